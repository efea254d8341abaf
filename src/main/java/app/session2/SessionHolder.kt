package app.session2

import app.account.SessionManager2
import app.config.SettingsSupplier
import app.helpers.createUnsafeLazy

class SessionHolder(val session: SessionManager2) {

    /**
     * The activity icons by their server name (SettingsSupplier(20)), built the first time
     * lazyValue is read.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val lazyValue: Lazy<Map<String, Int>> = createUnsafeLazy { SettingsSupplier(20).invoke() as Map<String, Int> }
    }

}

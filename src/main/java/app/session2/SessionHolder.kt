package app.session2

import app.account.SessionManager2
import app.config.SettingsSupplier
import app.helpers.createUnsafeLazy

class SessionHolder(val session: SessionManager2) {

    /**
     * One shared holder, created by SettingsSupplier(20) the first time lazyValue is read.
     */
    companion object {
        @JvmField
        val lazyValue: Lazy<SessionHolder> = createUnsafeLazy { SettingsSupplier(20).invoke() as SessionHolder }
    }

}

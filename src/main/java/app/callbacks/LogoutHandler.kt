/*
 * Reacts to logout by launching a session reset in the given scope and, for non-Firebase resets,
 * clearing the user ping settings. Login events are ignored.
 */
package app.callbacks

import app.account.AccountRepository
import app.account.SessionListener
import app.ping.SettingsManager
import com.peldarex.android.core.common.entity.ping.PingSettingsType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LogoutHandler(
    private val coroutineScope: CoroutineScope,
    val accountRepository: AccountRepository,
    private val pingSettings: SettingsManager,
) : SessionListener {
    override fun onLoggedIn() {}
    override fun onLoggedOut(resetFirebase: Boolean) {
        // The launch is not awaited, so the settings clear below can run before the reset
        // finishes.
        coroutineScope.launch {
            SessionResetJob(this@LogoutHandler).invoke()
        }
        // For example, onLoggedOut(false) clears user settings, while onLoggedOut(true) leaves
        // them.
        if (!resetFirebase) {
            pingSettings.clearSettings(PingSettingsType.USER_SETTINGS)
        }
    }
}

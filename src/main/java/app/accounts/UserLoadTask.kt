/*
 * Loads the account for a user id and shows its user; any failure goes to showLoadError on the
 * dispatcher.
 */
package app.accounts

import com.peldarex.android.ui.ShpUserProfileActivity
import kotlinx.coroutines.withContext

internal suspend fun ShpUserProfileActivity.loadUser(userId: String) {
    try {
        val accounts = userApi.loadAccount(userId)

        showUser(accounts.user)
    } catch (throwable: Throwable) {
        withContext(dispatcher) {
            showLoadError(throwable)
        }
    }
}

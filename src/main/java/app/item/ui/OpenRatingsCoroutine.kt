/*
 * Builds a coroutine that records a screen view for the ratings page. It picks the own-ratings or
 * other-user route by comparing the shown user with the signed-in account.
 */
package app.item.ui

import app.nav.routes.ConsentRoute
import app.payment.dropin.ScreenTracker
import com.peldarex.android.ui.item.UserRatingsActivity
import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
fun OpenRatingsCoroutine(activity: UserRatingsActivity): suspend CoroutineScope.() -> Unit {
    return ratings@{
        val account = try {
            activity.accountRepository.loadAccount()
        } catch (ex: Throwable) {
            // If the account can't be loaded, nothing is tracked.
            return@ratings
        }
        try {
            val user = activity.user
            // With no user set on the activity, no route is tracked.
            if (user != null) {
                if (user.isSameUser(account.user)) {
                    ScreenTracker.track(activity, ConsentRoute("ratings/me"))
                } else {
                    ScreenTracker.track(activity, ConsentRoute("ratings/other"))
                }
            }
        } catch (ignored: Throwable) {
        }
    }
}

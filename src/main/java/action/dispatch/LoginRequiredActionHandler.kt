/*
 * Sends logged-out users to LoginActivity carrying the action itself, and logged-in users to the
 * notification preferences screen. The login state is read from SessionManager2 on every call;
 * whichever intent is built is started, then the action is reported complete.
 */
package action.dispatch

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import app.account.SessionManager2
import app.resources5.ActionCompletionQueue
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.login.LoginContext
import com.peldarex.android.settings.NotificationPreferencesActivity
import com.peldarex.android.ui.login.LoginActivity

class LoginRequiredActionHandler(
    private val tracker: ActionCompletionQueue,
    private val session: SessionManager2
): ActionHandler {

    override fun handle(activity: Activity, action: PeldarexAction) {
                if (!session.loginState.isLoggedIn()) {
                    Intent(activity,
                            LoginActivity::class.java).apply {
                        putExtra("login_context", LoginContext.General as Parcelable)
                        // The whole action object goes into the extras, not just its params.
                        putExtra("extra-special-action-after-login", action)
                    }
                } else {
                        Intent(activity, NotificationPreferencesActivity::class.java).apply {
                            this.action = Intent.ACTION_VIEW
                        }
                }.also { activity.startActivity(it) }
                        .also { tracker.completeAction(action) }
    }

}

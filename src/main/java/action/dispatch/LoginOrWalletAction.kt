/*
 * Handles an action that needs a signed-in user. A logged-in session opens the wallet at once.
 * Otherwise the action is stored as deferred and the login screen starts with a slide-up
 * animation. In both branches the action is then marked complete on nextHandler.
 */
package action.dispatch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import app.account.SessionManager2
import app.resources10.AnimationResIds
import app.support.ItemActionHelper
import app.resources5.ActionCompletionQueue
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.wallet.WalletContext
import com.peldarex.android.ui.login.LoginActivity

class LoginOrWalletAction(
    val nextHandler: ActionCompletionQueue,
    val session: SessionManager2,
    val walletNavigator: ItemActionHelper
) : ActionHandler {

    override fun handle(activity: Activity, action: PeldarexAction) {
        if (session.loginState.isLoggedIn()) {
            // We open wallet
            val walletContext =
                WalletContext.from(action.params.getOrElse("from_context") { null } as String?)
            // WalletContext.from receives null when from_context is absent, and a present
            // non-String value would throw ClassCastException at the cast.
            walletNavigator.openWallet(activity, walletContext)

        } else {
            // We store deferred action
            nextHandler.storeDeferredAction(activity, action)

            // Start Login Screen
            val loginIntent = Intent(activity, LoginActivity::class.java)
            // The bundle carries the login screen's enter animation and, for the current screen,
            // the no-move exit animation, so the current screen stays in place underneath.
            val bundle: Bundle? = ActivityOptionsCompat
                .makeCustomAnimation(
                    activity,
                    AnimationResIds.decelerated_slide_up,
                    AnimationResIds.no_move_animation
                )
                .toBundle()
            activity.startActivity(loginIntent, bundle)
        }

        // In the logged-out branch this runs after storeDeferredAction, so the action is stored
        // before it is completed.
        nextHandler.completeAction(action)
    }
}

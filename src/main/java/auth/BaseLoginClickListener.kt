/*
 * Base for click listeners that send logged-out users to the login screen. requireLogin checks the
 * session; when logged out it broadcasts the current item to the host activity under
 * "set_initial_item", then builds a login intent and passes it to launchWithAnimation, which
 * starts it through the launcher with a slide-up transition.
 */
package auth

import provider.ActivityProvider as ShpBasicFunctions
import app.billing.ProductDetailsRequest
import app.resources5.MessageBroadcasts
import app.account.SessionManager2
import app.resources10.AnimationResIds
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.PeldarexActivity
import com.peldarex.android.ui.login.LoginActivity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import java.lang.ref.WeakReference

/** A View click listener that redirects to the login screen if the user is not logged in. */
abstract class BaseLoginClickListener(
    @JvmField val activityRef: WeakReference<ShpBasicFunctions>,
    fragmentRef: WeakReference<*>,
    val launcher: ActivityResultLauncher<Intent>?,
    val authState: SessionManager2,
) : View.OnClickListener {
    var view: View? = null
    var activity: PeldarexActivity? = null
    var item: Item? = null
    /**
     * The tag is "shp_" plus the simple class name; names over 26 characters keep their first 25,
     * so a 27-character name gives a 29-character tag.
     */
    val logger = ProductDetailsRequest(
        "shp_" + javaClass.simpleName.let {
            if (it.length > 26) {
                it.substring(0, 25)
            } else {
                it
            }
        },
    )

    /**
     * Returns true after starting the login flow for a logged-out user, false with no action when
     * logged in.
     */
    fun requireLogin(launcher: ActivityResultLauncher<Intent>?): Boolean {
        return if (!authState.loginState.isLoggedIn()) {
            // A failed broadcast is only logged, and login still proceeds.
            try {
                this.item?.let {
                    activityRef.get()?.let { activity ->
                        MessageBroadcasts.broadcastMessageWithObject(
                            activity.getHostActivity(),
                            "set_initial_item",
                            it,
                        )
                    }
                }
            } catch (e: Exception) {
                logger.logProductType()
            }

            val loginIntent = Intent(activityRef.get()?.getHostActivity(), LoginActivity::class.java)
            launchWithAnimation(launcher, loginIntent)
            true
        } else {
            false
        }
    }

    open fun launchWithAnimation(
        launcher: ActivityResultLauncher<Intent>?,
        intent: Intent,
    ) {
        val transition =
            activityRef.get()?.let { activity ->
                ActivityOptionsCompat.makeCustomAnimation(
                    activity.getHostActivity(),
                    AnimationResIds.decelerated_slide_up,
                    AnimationResIds.no_move_animation,
                )
            }
        // With no live activity there is no transition, so nothing is launched; a null launcher
        // also launches nothing.
        if (transition != null) {
            launcher?.launch(intent, transition)
        }
    }
}

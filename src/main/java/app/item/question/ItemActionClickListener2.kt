/*
 * A login-gated click listener whose behaviour is chosen by type. Type 0 opens EditItemActivity
 * for the bound item through the result launcher, using a slide animation. Any other type starts
 * the subscription purchase flow without an item. Both paths do nothing when requireLogin returns
 * true or when the host activity is gone. launchWithAnimation is overridden so that type 1 calls
 * launch directly instead of going through the base implementation.
 */
package app.item.question

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import app.account.SessionManager2
import app.iap.IAPActivity
import app.iap.ComposeSlideOverlays
import provider.ActivityProvider as ShpBasicFunctions
import auth.BaseLoginClickListener
import app.resources10.R
import com.peldarex.android.core.common.entity.iap.IAPFlowType
import com.peldarex.android.feature.listing.edit.EditItemActivity
import java.lang.ref.WeakReference

class ItemActionClickListener2(
    activity: WeakReference<*>,
    activity2: WeakReference<*>,
    resultLauncher: ActivityResultLauncher<Intent>,
    authState: SessionManager2,
    val type: Int
) : BaseLoginClickListener(activity as WeakReference<ShpBasicFunctions>, activity2, resultLauncher, authState) {

    /**
     * For type 1 the intent is launched with no options; every other type defers to the base
     * class.
     */
    override fun launchWithAnimation(launcher: ActivityResultLauncher<Intent>?, intent: Intent) {
        when(type) {
            1 -> launcher?.launch(intent)
            else -> super.launchWithAnimation(launcher, intent)
        }
    }

    // type 0 opens the item editor, any other type starts the subscription purchase flow
    override fun onClick(view: View?) {
        when(type) {
            0 -> {
                if (!requireLogin(this.launcher)) {
                    val activity = (this.activityRef.get() as ShpBasicFunctions?)?.getHostActivity() ?: return
                    // With no bound item, an empty string is sent as the "ItemId" extra.
                    val itemId: String = this.item?.id ?: ""

                    val intent = Intent(activity, EditItemActivity::class.java)
                    intent.putExtra("ItemId", itemId)
                    // The new screen slides in from the right while the current one exits to the
                    // left.
                    val activityOptionsCompat = ActivityOptionsCompat
                        .makeCustomAnimation(activity, R.anim.slide_in_from_right, R.anim.exit_to_left)

                    // Launching through the result launcher sends the editor's result back to that
                    // launcher's callback; a null launcher means nothing is launched.
                    this.launcher?.launch(intent, activityOptionsCompat)
                }
            }
            else -> {
                if (!requireLogin(this.launcher)) {
                    val activity = (this.activityRef.get() as ShpBasicFunctions?)?.getHostActivity() ?: return
                    // The purchase flow is started with no item, using the "subscription" source
                    // and the subscription activity constant.
                    ComposeSlideOverlays.startIAPFlowWithoutItem(
                        IAPFlowType.PURCHASE,
                        activity,
                        "subscription",
                        IAPActivity.SUBSCRIPTION_ACTIVITY
                    )
                }
            }
        }
    }
}

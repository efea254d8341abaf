/*
 * Acts as a one-argument function whose action id, fixed at construction, chooses the reaction.
 * Ids 0 to 2 show or hide settings views from a Boolean value, 3 and 4 open profile completion and
 * the subscription purchase flow, and 5 logs out and restarts the main screen. Any other id closes
 * the screen and shows a toast.
 */
package app.notifications

import android.content.Intent
import app.iap.IAPActivity
import app.iap.ComposeSlideOverlays
import app.resources5.MessageBroadcasts
import app.compat.setVisibleOrGone as showOrGone
import com.peldarex.android.core.common.entity.iap.IAPFlowType
import com.peldarex.android.settings.SettingsActivity
import com.peldarex.android.ui.profile.ProfileCompletionActivity
import com.peldarex.android.ui.tab.MainActivity

// Handles settings screen events; the action id selects what to do with the value.
class SettingsActionHandler(private val activity: SettingsActivity, private val actionId: Int) :
    (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when (actionId) {
      0 -> {
        // The value is cast to Boolean without a check, so a null or non-Boolean argument throws
        // here instead of changing visibility.
        activity.binding.settingsNotVerified.showOrGone(p1 as Boolean)
      }
      1 -> {
        activity.binding.settingsSubscribeHeader.showOrGone(p1 as Boolean)
      }
      2 -> {
        activity.binding.settingsUnsubscribeHeader.showOrGone(p1 as Boolean)
      }
      3 -> {
        activity.startActivity(Intent(activity, ProfileCompletionActivity::class.java))
      }
      4 -> {
        ComposeSlideOverlays.startIAPFlowWithoutItem(
            IAPFlowType.PURCHASE,
            activity,
            "subscription",
            IAPActivity.SUBSCRIPTION_ACTIVITY,
        )
      }
      5 -> {
        // The logout broadcast goes out before MainActivity starts. CLEAR_TOP closes the
        // activities above an existing MainActivity instead of stacking a new one on top.
        MessageBroadcasts.sendLocalBroadcast(activity, Intent("com.peldarex.android.LOGOUT"))
        val startup = Intent(activity, MainActivity::class.java)
        startup.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP,
        )
        startup
            .also { activity.startActivity(it) }
      }
      else -> {
        activity.finish()
        MessageBroadcasts.showMessageToast(activity, "Something went wrong please try again")
      }
    }
  }
}

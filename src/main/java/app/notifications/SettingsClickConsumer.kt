/*
 * Runs the click action for a settings entry as an RxJava Consumer, with the branch chosen by the
 * action id given at construction. Ids 0 to 7 open help, the love-us dialog, the privacy page, a
 * logout confirmation, saved locations, account settings, stored cards and notification
 * preferences. Any other id starts the subscription purchase flow.
 */
package app.notifications

import app.webview.WebViewIntents
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.iap.IAPActivity
import app.iap.ComposeSlideOverlays
import app.nav.routes.ScreenRoute
import app.payment.dropin.ScreenTracker
import app.resources10.StringResources
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.HelpCenterData
import com.peldarex.android.core.common.entity.iap.IAPFlowType
import com.peldarex.android.feature.buynow.storedcards.StoredCardsActivity
import com.peldarex.android.feature.location.savedlocations.SavedLocationsActivity
import com.peldarex.android.help.HelpActivity
import com.peldarex.android.settings.NotificationPreferencesActivity
import com.peldarex.android.settings.SettingsActivity
import com.peldarex.android.ui.myshpocktab.fragment.LoveUsDialogFragment
import com.peldarex.android.ui.settings.AccountSettingsActivity
import com.peldarex.android.ui.webview.ShpWebViewActivity
import io.reactivex.rxjava3.functions.Consumer
import app.callbacks.DialogClickListener

// Handles clicks on settings entries; the action id selects the target.
class SettingsClickConsumer(
    view: View,
    private val activity: SettingsActivity,
    private val actionId: Int,
) : Consumer<Unit> {
  override fun accept(p1: Unit) {
    when (actionId) {
      0 -> {
        // The help source comes from the launching intent's extra_go_to_subscription_store_source.
        // It falls back to "settings" when the extras or that key are missing, and it reaches
        // HelpActivity wrapped in HelpCenterData under help_center_data.
        val store =
            activity.intent.extras?.getString("extra_go_to_subscription_store_source")
                ?: "settings"
        val helpCenterData = HelpCenterData(source = store)
        activity.startActivity(
            Intent(activity, HelpActivity::class.java).apply {
              putExtra("help_center_data", helpCenterData)
            },
        )
      }
      1 -> {
        // The dialog is added through the activity's fragment manager with the tag love_us, and
        // the screen open is tracked right after with route 27.
        val dialog = LoveUsDialogFragment()
        dialog.show(activity.supportFragmentManager, "love_us")

        ScreenTracker.openScreen(
            activity,
            ScreenRoute(27),
        )
      }
      2 -> {
        activity.startActivity(WebViewIntents.create(activity, "TYPE_PRIVACY"))
      }
      3 -> {
        // Logging out does not happen here; only the positive button acts, through
        // DialogClickListener with the activity and 28. The negative button has a null listener,
        // so it only dismisses the dialog.
        val builder =
            MaterialAlertDialogBuilder(activity)
                .setTitle(StringResources.dialog_logout_title)
                .setMessage(StringResources.dialog_logout_text)
                .setPositiveButton(
                    StringResources.dialog_logout_button_logout,
                    DialogClickListener(activity, 28),
                )
                .setNegativeButton(StringResources.dialog_logout_button_cancel, null)
        builder.show()
      }
      4 -> {
        activity.startActivity(
            Intent(
                activity,
                SavedLocationsActivity::class.java,
            )
                .putExtras(bundleOf("extra_from_settings" to true)),
        )
      }
      5 -> {
        activity.startActivity(Intent(activity, AccountSettingsActivity::class.java))
      }
      6 -> {
        activity.startActivity(Intent(activity, StoredCardsActivity::class.java))
      }
      7 -> {
        activity.startActivity(Intent(activity, NotificationPreferencesActivity::class.java))
      }
      else -> {
        // The fallback does not reject unknown ids: any negative id or id above 7 starts the
        // subscription purchase flow with the source "subscription".
        ComposeSlideOverlays.startIAPFlowWithoutItem(
            IAPFlowType.PURCHASE,
            activity,
            "subscription",
            IAPActivity.SUBSCRIPTION_ACTIVITY,
        )
      }
    }
  }
}

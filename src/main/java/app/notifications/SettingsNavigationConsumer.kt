/*
 * Opens the screen behind a settings entry when the Consumer is called, with the branch picked by
 * the action id fixed at construction. Ids 0 to 6 show the rate dialog, the terms and
 * TYPE_IMPRESSUM pages, profile editing, profile completion, the KYC tier-1 screen and PayPal.
 * Every other id opens email settings.
 */
package app.notifications

import app.webview.WebViewIntents
import android.content.Intent
import android.widget.TextView
import androidx.core.os.bundleOf
import app.compat.orFalse
import app.resources10.RateDialogLauncher
import com.peldarex.android.core.common.entity.wallet.WalletContext
import com.peldarex.android.feature.profile.edit.EditProfileActivity
import com.peldarex.android.feature.wallet.tier1.KYCTier1Activity
import com.peldarex.android.paypal.PayPalConnectionActivity
import com.peldarex.android.paypal.settings.PayPalSettingsActivity
import com.peldarex.android.settings.SettingsActivity
import com.peldarex.android.settings.email.EmailSettingsActivity
import com.peldarex.android.ui.profile.ProfileCompletionActivity
import com.peldarex.android.ui.webview.ShpWebViewActivity
import io.reactivex.rxjava3.functions.Consumer

// Opens the screen behind a settings entry; the action id selects the target.
class SettingsNavigationConsumer(
    view: TextView,
    private val activity: SettingsActivity,
    private val actionId: Int,
) : Consumer<Unit> {
  override fun accept(p1: Unit) {
    when (actionId) {
      0 -> {
        RateDialogLauncher.showRateDialog(activity)
      }
      1 -> {
        activity.startActivity(WebViewIntents.create(activity, "TYPE_TERMS"))
      }
      2 -> {
        activity.startActivity(WebViewIntents.create(activity, "TYPE_IMPRESSUM"))
      }
      3 -> {
        activity.startActivity(EditProfileActivity.editProfileIntent(activity, origin = "settings"))
      }
      4 -> {
        activity.startActivity(
            Intent(activity, ProfileCompletionActivity::class.java),
        )
      }
      5 -> {
        activity.startActivity(
            Intent(activity, KYCTier1Activity::class.java)
                .putExtras(
                    bundleOf(
                        "extra_origin" to WalletContext.SETTINGS.origin,
                        "extra_edit_kyc" to false,
                        "extra_go_to_wallet" to false,
                    ),
                ),
        )
      }
      6 -> {
        // The account is read from the activity's view model at click time. A null account or a
        // null payPalConnected counts as false through orFalse and leads to
        // PayPalConnectionActivity, so only an explicit true opens PayPalSettingsActivity.
        val accountInfo = activity.viewModel.account
        if ((accountInfo?.payPalConnected).orFalse()) {
          activity.startActivity(
              Intent(activity, PayPalSettingsActivity::class.java),
          )
        } else {
          activity.startActivity(
              Intent(activity, PayPalConnectionActivity::class.java),
          )
        }
      }
      else -> {
        // Any id outside 0 to 6 ends up here, so an unexpected id opens email settings instead of
        // failing.
        activity.startActivity(
            Intent(activity, EmailSettingsActivity::class.java),
        )
      }
    }
  }
}

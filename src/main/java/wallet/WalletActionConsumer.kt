/*
 * Handles an Rx event on the wallet onboarding screen. Action 0 asks the activity to proceed. Any
 * other action closes onboarding and starts the KYC tier 1 screen with extras read from the
 * onboarding intent.
 */
package wallet

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.content.IntentCompat
import com.peldarex.android.core.common.entity.wallet.WalletContext
import com.peldarex.android.feature.wallet.onboarding.WalletOnboardingActivity
import com.peldarex.android.feature.wallet.tier1.KYCTier1Activity
import io.reactivex.rxjava3.functions.Consumer

public class WalletActionConsumer(
  view: View,
  public final val activity: WalletOnboardingActivity,
  public final val action: Int
) : Consumer<Unit> {

  override fun accept(value: Unit) {
    val activity = this.activity
    when (this.action) {
      0 -> {
        activity.proceed()
      }
      else -> {
        // Closes onboarding and opens the KYC tier 1 flow with the same extras
        activity.finish()
        // finish only schedules the close, so the intent is still read and the new activity
        // started afterwards.
        val intent = activity.getIntent()
        val fromContext = IntentCompat.getParcelableExtra(intent, "extra_from_context", WalletContext::class.java)
        // Without a from-context extra, the origin of WalletContext.WALLET is used.
        val origin = (fromContext ?: WalletContext.WALLET).origin
        val editKyc = activity.getIntent().getBooleanExtra("extra_edit_kyc", false)
        // When these extras are absent, edit KYC defaults to false and go to wallet to true.
        val goToWallet = activity.getIntent().getBooleanExtra("extra_go_to_wallet", true)
        activity.startActivity(
            Intent(activity, KYCTier1Activity::class.java)
                .putExtras(
                    bundleOf(
                        "extra_origin" to origin,
                        "extra_edit_kyc" to editKyc,
                        "extra_go_to_wallet" to goToWallet,
                    ),
                ),
        )
      }
    }
  }
}

package app.activityresult

import com.peldarex.android.feature.wallet.WalletActivity
import android.app.Activity
import com.peldarex.android.feature.dialog.DialogActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.ui.tab.fragment.discover.LocationQuickFilterBottomSheet
import com.peldarex.android.feature.dialog.postagetutorial.PostageTutorialActivity
import com.peldarex.android.feature.disputeflow.reportissue.ReportIssueActivity
import com.peldarex.android.feature.wallet.KYCTier2HelpCenterActivity
import com.peldarex.android.paypal.BillingAddressActivity
import com.peldarex.android.paypal.ShippingAddressActivity
import com.peldarex.android.shipping.BuyPostageLabelActivity
import app.paypal.BillingAddressUiUpdater

/**
 * One result callback for several screens; the type picks what the host does with the result.
 * Types without a branch leave the host as it is.
 */
class ActivityResultHandler<T>(val host: Any, val type: Int) : ActivityResultCallback<T> {

    override fun onActivityResult(result: T) {
        when (type) {
            // Whatever the label screen returns, the buy-postage screen is done.
            5 -> (host as BuyPostageLabelActivity).finish()
            // The tutorial passes the next screen's result on to its own caller.
            11 -> {
                val activityResult = result as ActivityResult
                (host as PostageTutorialActivity).setResult(activityResult.resultCode, activityResult.data)
            }
            // The place picked and saved in ChooseYourLocationActivity becomes the location sheet's location.
            8 -> {
                val activityResult = result as ActivityResult
                val data = activityResult.data
                if (activityResult.resultCode == Activity.RESULT_OK && data != null) {
                    IntentCompat.getParcelableExtra(data, "shp.chosen.location.address", Location::class.java)
                        ?.let { (host as LocationQuickFilterBottomSheet).onLocationSelected(it) }
                }
            }
            // A screen that the chat opened for a result (the report of an issue) reports success: the chat loads again.
            2 -> if ((result as ActivityResult).resultCode == Activity.RESULT_OK) (host as DialogActivity).refreshListener.onRefresh()
            // A sent report closes the report screen with success.
            14 -> {
                val activity = host as ReportIssueActivity
                if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
            // The billing country picked in CountrySelectionActivity becomes the selected one.
            15 -> {
                val activity = host as BillingAddressActivity
                val activityResult = result as ActivityResult
                val data = activityResult.data
                if (activityResult.resultCode == Activity.RESULT_OK && data != null) {
                    val country = IntentCompat.getParcelableExtra(data, "chosenCountry", Country::class.java)
                    if (country != null) {
                        activity.viewModel.selectedCountry.value = country
                        BillingAddressUiUpdater(activity, 3).invoke(country)
                    }
                }
            }
            // The country picked in CountrySelectionActivity comes back as "chosenCountry".
            19 -> {
                val activity = host as ShippingAddressActivity
                val activityResult = result as ActivityResult
                val data = activityResult.data
                if (activityResult.resultCode == Activity.RESULT_OK && data != null) {
                    val country = IntentCompat.getParcelableExtra(data, "chosenCountry", Country::class.java)
                    if (country != null) {
                        activity.countryCode = country.id
                        activity.countryName = country.name
                        activity.binding.countryText.setText(country.name)
                    }
                }
            }
            // The wallet loads again when a screen it opened (a transfer, an identity check) comes back.
            24 -> (host as WalletActivity).viewModel.refreshWallet(false)
            // The help centre screen closes once the flow it opened succeeded.
            23 -> {
                if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
                    (host as KYCTier2HelpCenterActivity).finish()
                }
            }
        }
    }
}

/*
 * Handles activity results for the tier-2 KYC screen; which fixes the expected result type at
 * construction, and a wrong pairing fails with a ClassCastException.
 */
package app.kyc

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import kotlin.collections.listOfNotNull as wrapUri
import app.util.CommonUtils.Companion.getErrors
import com.peldarex.android.feature.wallet.tier2.KYCTier2Activity
import kotlinx.coroutines.launch

internal class KycTier2ResultHandler(private val activity: KYCTier2Activity, private val which: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (which) {
            0 -> (result as ActivityResult).let {
                // Cancelled or failed results do nothing; on OK the KYC data is fetched again in
                // viewModelScope, posting LOADING first and ERROR with getErrors messages if the
                // fetch throws.
                if (Activity.RESULT_OK == it.resultCode) {
                    activity.viewModel.run {
                        viewModelScope.launch {
                            try {
                                tierViewState.postValue(StatusResult(LoadState.LOADING, null))
                                publishKycState(kycRepository.fetchKyc())
                            } catch (throwable: Throwable) {
                                tierViewState.postValue(StatusResult(LoadState.ERROR, errors = getErrors(throwable).toMutableList()))
                            }
                        }
                    }
                }
            }
            // A null Uri, such as from a dismissed picker, is ignored; otherwise the single Uri is
            // imported as a one-element list.
            1 -> (result as Uri?)?.run {
                activity.parentViewModel.importUris(wrapUri(this))
            }
            else -> if (result as Boolean) {
                // On capture success the stored camera Uri is imported; listOfNotNull turns a null
                // value into an empty list rather than a null entry.
                activity.parentViewModel.importUris(wrapUri(activity.cameraUri.value))
            }
        }
    }

}

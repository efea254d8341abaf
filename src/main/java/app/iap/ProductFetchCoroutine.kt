package app.iap

import app.util.CommonUtils
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import com.peldarex.android.core.common.entity.iap.RequiredIAP
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class ProductFetchCoroutine constructor(
    private val viewModel: SubscriptionViewModel,
    private val productId: String) {

    /**
     * Any throwable other than cancellation from the repository or from fetchProduct ends up
     * as an ERROR result, so fetch() throws to its caller only when cancelled.
     */
    suspend fun fetch() {
        val requiredIapRepo = viewModel.repository
        val purchaseResultLiveData = viewModel.purchaseResultLiveData

        try {
            // The repository call runs on its own dispatcher; postValue below may be called from
            // any thread.
            val requiredIAP: RequiredIAP = withContext(requiredIapRepo.dispatcher) {
                requiredIapRepo.fetchRequiredIAP(productId)
            }

            viewModel.fetchProduct(requiredIAP.productId)
            purchaseResultLiveData.postValue(StatusResult(LoadState.SUCCESS, requiredIAP))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            val error = CommonUtils.getErrors(e)
            purchaseResultLiveData.postValue(StatusResult<RequiredIAP>(LoadState.ERROR, errors = error.toList()))
        }
    }
}

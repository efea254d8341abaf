/*
 * Submits an offer through MakeOfferCoroutine on the chat repository's dispatcher and posts the
 * returned Item as SUCCESS. It then clears singleEventY and singleEventD. When the cached dialog
 * preferences hold a PayPal toggle and an account exists, it also starts setPayPalToggleTask. On
 * failure it runs ClearYStateCoroutine first and only then posts the extracted errors as ERROR.
 */
package app.address.input

import account.MakeOfferCoroutine
import androidx.lifecycle.viewModelScope
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.OfferDTO
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.dialog.CachedMakeOffer
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun ItemActionViewModel.makeOfferJob(
    offer: OfferDTO,
    cachedPrefs: CachedMakeOffer
) {
    try {
        val offerEvent: Item = withContext(chatRepository.dispatcher) {
            MakeOfferCoroutine(chatRepository, offer)
        }
        resultLiveData.postValue(StatusResult(LoadState.SUCCESS, offerEvent))
        singleEventY.value = null
        singleEventD.value = null
        val payPalOption = cachedPrefs.payPalToggle
        if (payPalOption != null) {
            if (account != null) {
                // This is launched, not awaited, so makeOfferJob returns without waiting for
                // setPayPalToggleTask to finish.
                viewModelScope.launch { setPayPalToggleTask(payPalOption) }
            }
        }
    } catch (throwable: Throwable) {
        withContext(dispatcher) { ClearYStateCoroutine(this@makeOfferJob, null).invoke(this, null) }
        val errors = CommonUtils.getErrors(throwable)
        resultLiveData.postValue(StatusResult(LoadState.ERROR, errors = ArrayList(errors)))
    }
}

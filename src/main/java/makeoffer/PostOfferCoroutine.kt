/*
 * Sends an offer through account.MakeOfferCoroutine and posts either the created item or the
 * extracted error list to offerResult. postValue lets it run on any thread.
 */
package makeoffer

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.OfferDTO

internal suspend fun MakeOfferViewModel.postOffer(
    offerDto: OfferDTO
) {
    try {
        offerResult.postValue(StatusResult(LoadState.SUCCESS, account.MakeOfferCoroutine(offerRepository, offerDto)))
    } catch (error: Throwable) {
        offerResult.postValue(StatusResult(LoadState.ERROR, errors = CommonUtils.getErrors(error).toList()))
    }
}

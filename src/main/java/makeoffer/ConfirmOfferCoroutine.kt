/*
 * Confirms an offer through account.RequestOfferCoroutine and then calls submitOffer. If either
 * step fails, the first extracted error's title and message go to errorEvent, or nothing is posted
 * when no errors are extracted.
 */
package makeoffer

import app.util.CommonUtils
import com.peldarex.android.core.common.entity.OfferDTO
import com.peldarex.android.core.common.error.PeldarexError
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun MakeOfferViewModel.confirmOffer(
    offerDto: OfferDTO
) {
    try {
        account.RequestOfferCoroutine(offerRepository, offerDto)
        submitOffer()
    } catch (error: Throwable) {
        // Rethrown so that coroutine cancellation is not reported as an offer error.
        if (error is CancellationException) throw error
        val errorObj = (CommonUtils.getErrors(error).firstOrNull() ?: return) as PeldarexError
        errorEvent.postValue(errorObj.title to errorObj.message)
    }
}

package makeoffer

import app.util.CommonUtils
import com.peldarex.android.core.common.entity.OfferDTO
import com.peldarex.android.core.common.error.PeldarexError

internal suspend fun MakeOfferViewModel.confirmOffer(
    offerDto: OfferDTO
) {
    try {
        account.RequestOfferCoroutine(offerRepository, offerDto)
        // Submission starts only after requestOffer returns, so any failure skips it.
        submitOffer()
    } catch (error: Throwable) {
        // Only the first parsed error is shown, as a title and message pair.
        val errorObj = CommonUtils.getErrors(error).first() as PeldarexError
        errorEvent.postValue(errorObj.title to errorObj.message)
    }
}

/*
 * Sends an edit request for the item through the item uploader and stores the result in
 * imagesState. On a failure other than cancellation, it extracts the errors and routes them. The
 * invalid field the tracker reports goes to sellerEvent and the car plate holder, and a photos
 * error reloads the photo section. The full list goes to the car and housing detail view models,
 * and an error state is posted last in every failure case.
 */
package app.listing.edit

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.cancellation.CancellationException
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.network.request.EditItemRequest
import app.core.handlers.ActionHandler

internal suspend fun SellItemViewModel.submitEditItemRequest(item: TransferItem) {
    try {
        val uploader = (itemRepository.target as ActionHandler).itemUploader.get()
        val request = EditItemRequest(uploader, pendingKey, uploader.imageUploader, uploader.extraStore)
        imagesState.value = request.sendWith(
            item,
            uploader.extraService,
        )
    } catch (e: Throwable) {
        // Rethrowing keeps coroutine cancellation working instead of turning it into an error
        // state.
        if (e is CancellationException) throw e
        val errors = CommonUtils.getErrors(e)
        if (errors.isNotEmpty()) {
            val invalidField: String? = tracker.findInvalidField(errors)
            if (invalidField != null) {
                val photos = photosViewModel
                // Only the photos field also clears the photo limit event.
                if (invalidField == "photos") {
                    photos.photoLimitEvent.value = null
                }
                sellerEvent.value = invalidField
                carDetailsViewModel?.plateStatusHolder?.value = invalidField
            }
            val photos = photosViewModel
            // A photos error triggers a reload of the photo section and is flagged on the error itself.
            val photosError = CommonUtils.findFieldError("photos", errors)
            if (photosError != null) {
                photos.reloadEvent.postValue(true)
                photosError.retryable = true
            }
            // At runtime the cast checks only that brands is a MutableLiveData; if it is not, the
            // exception escapes the catch and no error state is posted.
            carDetailsViewModel?.let {
                (it.brands as MutableLiveData<List<PeldarexError>>).value = errors
            }
            housingDetailsViewModel?.primaryHolder?.value = errors
        }
        // This is posted, while the field errors above are set directly. An empty error list
        // posts an error state with no field errors.
        imagesState.postValue(StatusResult(LoadState.ERROR, errors = errors.toMutableList()))
    }
}

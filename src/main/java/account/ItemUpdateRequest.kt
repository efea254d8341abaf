/*
 * Only the response type decides the result, and the Success body is never read. An ApiError is
 * rethrown through throwApiError. Every other response type becomes a PeldarexError with Message
 * display mode and Unknown kind.
 */
package account

import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import errors.throwApiError
import io.reactivex.rxjava3.internal.util.ExceptionHelper

/**
 * Sends a flag report for contentId with the reporter's comment and contact details.
 * Returns true on success. API errors and other failures throw, so false never comes back.
 */
suspend fun AddressRepository.ItemUpdateRequest(contentType: String,
                                            contentId: String,
                                            reason: String,
                                            comment: String,
                                            email: String,
                                            name: String,
                                            phone: String): Boolean {
    // The seven strings are passed positionally, so their order here must match the parameter
    // order of flag.
    val response = peldarexApi.flag(contentType, contentId, reason, comment, email, name, phone)
    when(response) {
        is NetworkResponse.Success ->  {
            return true
        }

        is NetworkResponse.ApiError -> {
            response.throwApiError()
        }

        else -> {
            val error = PeldarexError()
            error.withDisplayMode(ErrorDisplayMode.Message)
            error.withKind(ErrorKind.Unknown)
            error.message = "Unknown error"
            // This builds the same generic error as the other request functions, so the UI shows
            // every non-API failure with one message.
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }
    }
}

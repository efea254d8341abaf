/*
 * Sends a user's choice to the API's delistItem endpoint on the dispatcher of an
 * AddressRepository, passing userId as itemId and type as reason. A Success returns true, and any
 * other response throws.
 */
package account

import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import errors.throwApiError
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import kotlinx.coroutines.withContext

suspend fun AddressRepository.updateUserSettings(
    userId: String,
    type: String,
    value: String?,
): Boolean = withContext(dispatcher) {
    // takeIf gives null when its check fails, so type "ot" with value "   ", or any other type,
    // sends message = null.
    when (val response = peldarexApi.delistItem(
        itemId = userId,
        reason = type,
        // The value is only sent for the "ot" type and when it is not blank
        message = value.takeIf { type == "ot" && !value.isNullOrBlank() },
    )) {
        is NetworkResponse.Success -> true
        is NetworkResponse.ApiError -> throwApiError(response)
        else -> throw ExceptionHelper.wrapOrThrow(
            PeldarexErrorException(
                PeldarexError().apply {
                    displayMode = ErrorDisplayMode.Message
                    kind = ErrorKind.Unknown
                    message = "Unknown error"
                },
            ),
        )
    }
}

/*
 * Submits a payout request through a PhoneNumberForm's api on its dispatcher and reports success
 * as true. API errors go to throwApiError, and any other non-success response throws "Unknown
 * error".
 */
package account

import com.peldarex.android.core.common.entity.wallet.PayoutTransfer
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import errors.throwApiError
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import kotlinx.coroutines.withContext
import app.item.phone.PhoneNumberForm

suspend fun PhoneNumberForm.submitPayoutTransfer(
    payoutTransfer: PayoutTransfer
): Boolean = withContext(dispatcher) {
    // Each null tag is sent as "". The uuid and currency tags must be a String or null, or the
    // cast throws ClassCastException; the amount tag is turned into text with toString.
    when (val response = api.requestPayout(
        payoutTransfer.uuid.tag as String? ?: "",
        payoutTransfer.amount.tag?.toString() ?: "",
        payoutTransfer.currency.tag as String? ?: "",
        0,
    )) {
        is NetworkResponse.Success<*> -> true
        is NetworkResponse.ApiError<*> -> throwApiError(response)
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

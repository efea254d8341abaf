/*
 * Sends a payout request built from a PayoutTransfer's uuid, amount and currency tags, always with
 * preview set to 1.
 */
package account

import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.item.phone.PhoneNumberForm
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.wallet.PayoutTransfer
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import errors.throwApiError
import io.reactivex.rxjava3.internal.util.ExceptionHelper

/**
 * On success it returns an empty list and ignores the response body. Failures throw instead of
 * returning.
 */
suspend fun PhoneNumberForm.PayoutTransferRequest(transfer: PayoutTransfer): List<Account> {
    // A null tag becomes an empty string. A non-null uuid or currency tag that is not a String
    // fails the cast and throws ClassCastException.
    val response = api.requestPayout(
        uuid = transfer.uuid.tag as String? ?: "",
        countryCode = transfer.amount.tag?.toString() ?: "",
        currencyCode = transfer.currency.tag as String? ?: "",
        preview = 1,
    )
    when (response) {
        is NetworkResponse.Success<*> -> {
            return emptyList()
        }

        is NetworkResponse.ApiError<*> -> {
            response.throwApiError()
        }

        else -> {
            val error = PeldarexError()
            error.withDisplayMode(ErrorDisplayMode.Message)
            error.withKind(ErrorKind.Unknown)
            error.message = "Unknown error"
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }
    }
}

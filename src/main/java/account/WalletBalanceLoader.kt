/*
 * Loads the wallet balance through a PhoneNumberForm's api on its dispatcher and maps the result
 * to a WalletBalance. A Success with a null result and any unexpected response both throw "Unknown
 * error", and API errors go to throwApiError.
 */
package account

import com.peldarex.android.core.common.entity.wallet.WalletBalance
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import errors.throwApiError
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import kotlinx.coroutines.withContext
import app.item.phone.PhoneNumberForm

suspend fun PhoneNumberForm.loadWalletBalance(
): WalletBalance = withContext(dispatcher) {
    // The form's extra must be a RemoteMapper whose map returns a WalletBalance for this result.
    // Otherwise one of the two casts throws ClassCastException instead of the error below.
    when (val response = api.getWalletBalance()) {
        is NetworkResponse.Success -> response.body.result?.let {
            (extra as app.mapper.RemoteMapper).map(it) as WalletBalance
        } ?: throw ExceptionHelper.wrapOrThrow(
            PeldarexErrorException(
                PeldarexError().apply {
                    displayMode = ErrorDisplayMode.Message
                    kind = ErrorKind.Unknown
                    message = "Unknown error"
                },
            ),
        )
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

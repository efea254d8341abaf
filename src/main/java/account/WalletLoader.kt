/*
 * Loads one page of the wallet. The PhoneNumberForm's primary, secondary and tertiary members are
 * cast to the dispatcher, the API and the wallet mapper, so each must hold that type or the call
 * fails with ClassCastException.
 */
package account

import com.peldarex.android.core.common.entity.wallet.Wallet
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.RemoteInfo
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import errors.throwApiError
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import kotlinx.coroutines.withContext
import app.item.phone.PhoneNumberForm
import app.requests.RemoteWalletContainer
import app.network.api.PeldarexApi
import kotlinx.coroutines.CoroutineDispatcher
import wallet.mapper.WalletOrSubscriptionTierMapper

suspend fun PhoneNumberForm.loadWallet(
    page: Int
): Wallet = withContext(primary as CoroutineDispatcher) {
    // The requested page is passed through with a fixed second argument of 20. On Success the
    // result goes to the mapper together with the body's info (a default RemoteInfo() when null)
    // and the valid bank accounts and countries from the same body.
    when (val response = (secondary as PeldarexApi).getWallet(
        page,
        20,
    )) {
        is NetworkResponse.Success -> response.body.result?.let {
            (tertiary as WalletOrSubscriptionTierMapper).map(RemoteWalletContainer(
                 it,
                 response.body.info ?: RemoteInfo(),
                 response.body.validBankAccounts,
                 response.body.validCountries,
            )) as Wallet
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
                    // Any response other than Success or ApiError ends here.
                    displayMode = ErrorDisplayMode.Message
                    kind = ErrorKind.Unknown
                    message = "Unknown error"
                },
            ),
        )
    }
}

/*
 * Sends a billing and a shipping address to the account API in one request and turns the reply
 * into an updated Account. currentAddress fills every billing field and updatedAddress fills every
 * shipping field. The API client and mapper are not held as fields: update() takes them from the
 * RestrictionHandler each time it runs. A successful reply with a result is mapped together with
 * the held account. An API error is rethrown as its network exception, and every other outcome
 * throws a generic Unknown error.
 */
package account

import app.network.api.PeldarexApi
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.core.handlers.RestrictionHandler
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import app.mapper2.AccountMapper
import app.requests.RemoteAccountContainer
import app.error.toNetworkException as toException
import java.util.Locale

/**
 * All inputs are fixed at construction, so each call to update() sends the same request again.
 */
class AccountAddressUpdate(
    private val context: RestrictionHandler,
    private val userId: String,
    private val sessionToken: String,
    private val currentAddress: Address,
    private val updatedAddress: Address,
    private val account: Account
) {

    /**
     * Suspends for the network call, then either returns the mapped Account or throws; it never
     * returns null.
     */
    suspend fun update(): Account {
        // The API and mapper come from the handler's second and third slots. These casts throw
        // ClassCastException if either holds another type.
        val accountApi = context.second as PeldarexApi
        val repository = context.third as AccountMapper

        // Country codes are upper-cased with Locale.US so the result does not depend on the device
        // locale. Phone country codes lose a leading plus, so "+44" becomes "44".
        val response = accountApi.updateMerchantAddresses(
            itemId = userId, activityGroupId = sessionToken,
            billingEmail = currentAddress.email,
            billingName = currentAddress.name,
            billingStreet = currentAddress.street,
            billingSecondStreet = currentAddress.secondStreet,
            billingCity = currentAddress.city,
            billingPostCode = currentAddress.postcode,
            billingCountryCode = currentAddress.countryCode.uppercase(Locale.US),
            billingCountry = currentAddress.country,
            billingPhoneNumber = currentAddress.phoneNumber,
            billingPhoneCountryCode = currentAddress.phoneCountryCode.removePrefix("+"),
            shippingEmail = updatedAddress.email,
            shippingName = updatedAddress.name,
            shippingStreet = updatedAddress.street,
            shippingSecondStreet = updatedAddress.secondStreet,
            shippingCity = updatedAddress.city,
            shippingPostCode = updatedAddress.postcode,
            shippingCountryCode = updatedAddress.countryCode.uppercase(Locale.US),
            shippingCountry = updatedAddress.country,
            shippingPhoneNumber = updatedAddress.phoneNumber,
            shippingPhoneCountryCode = updatedAddress.phoneCountryCode.removePrefix("+")
        )

        // Only Success and ApiError are handled separately; any other NetworkResponse subtype
        // falls to the generic error branch.
        return when (response) {
            is NetworkResponse.Success -> {
                // A Success whose body has no result is treated as a failure, not as an unchanged
                // account.
                response.body.result?.let {
                    // The mapper's output is cast to Account, so a mapper that returns another
                    // type throws ClassCastException here.
                    repository.map(RemoteAccountContainer(account, it)) as Account
                }
                    ?: throw ExceptionHelper.wrapOrThrow(
                        PeldarexErrorException(
                            PeldarexError().apply {
                                // wrapOrThrow returns the exception to throw, wrapping it in a
                                // RuntimeException only if it is a checked exception.
                                displayMode = ErrorDisplayMode.Message
                                kind = ErrorKind.Unknown
                                message = "Unknown error"
                            }
                        )
                    )
            }
            is NetworkResponse.ApiError -> throw response.toException()
            else -> throw ExceptionHelper.wrapOrThrow(
                PeldarexErrorException(
                    PeldarexError().apply {
                        displayMode = ErrorDisplayMode.Message
                        kind = ErrorKind.Unknown
                        message = "Unknown error"
                    }
                )
            )
        }
    }
}

/*
 * Reads and submits wallet KYC data and uploads transfer documents through the Peldarex API.
 * fetchKyc maps the status reply with the KYC mapper. submitKyc sends identity fields, merges the
 * reply onto the stored account and saves it back through the account repository. confirmTransfer
 * loads the account once and uploads up to three documents in order on the injected dispatcher,
 * stopping at the first failure. A Success without a result and any unrecognised response become a
 * generic Unknown error, while API errors are rethrown as network exceptions.
 */
package account

import app.account.AccountRepository
import app.network.api.PeldarexApi
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.wallet.KYC
import com.peldarex.android.core.common.entity.wallet.TransferDocument
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.toRequestBodyMap
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import kotlinx.coroutines.withContext
import app.parcel.switchmap.RemoteEntityMapper
import app.mapper2.AccountMapper
import app.requests.RemoteAccountContainer
import app.requests.RemoteKYCContainer
import app.error.toNetworkException as toException

class WalletKycRepository(
    private val dispatcher: kotlinx.coroutines.CoroutineDispatcher,
    internal val peldarexApi: PeldarexApi,
    internal val accountRepository: AccountRepository,
    internal val accountStore: AccountMapper,
    private val kycMapper: RemoteEntityMapper
) {

    suspend fun fetchKyc(): KYC {
        val kycResponse = peldarexApi.getKycStatus()

        when (kycResponse) {
            is NetworkResponse.Success -> {
                // The KYC container also carries the body's valid bank accounts and valid
                // countries, so the mapper receives them alongside the result. The result itself
                // must be non-null.
                kycResponse.body.result?.let {
                    return kycMapper.map(
                        RemoteKYCContainer(
                            it,
                            kycResponse.body.validBankAccounts,
                            kycResponse.body.validCountries
                        )
                    ) as KYC

                }
                    ?: throw ExceptionHelper.wrapOrThrow(
                        PeldarexErrorException(
                            PeldarexError().apply {
                                displayMode = ErrorDisplayMode.Message
                                kind = ErrorKind.Unknown
                                message = "Unknown error"
                            }
                        )
                    )
            }
            is NetworkResponse.ApiError -> throw kycResponse.toException()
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

    /**
     * Loads the current account first so the reply can be merged onto it; the Account returned is
     * the one just saved.
     */
    suspend fun submitKyc(data: KYC): Account {
        val account = accountRepository.loadAccount()

        // Fields are sent as a request-body map keyed by snake_case names. The phone country code
        // is passed unchanged, unlike the phone number.
        val kycResponse = peldarexApi.uploadKycIdentity(
            mapOf(
                "street" to data.street,
                "house_number" to data.houseNumber,
                "postcode" to data.postcode,
                "city" to data.city,
                "country" to data.country,
                "country_code" to data.countryCode,
                "first_name" to data.firstName,
                "last_name" to data.lastName,
                "dob" to data.dateOfBirth,
                "email" to data.email,
                // Phone number is sent without its leading plus sign
                "phone" to data.phoneNumber.removePrefix("+"),
                "phone_country_code" to data.phoneCountryCode
            ).toRequestBodyMap()
        )

        // Every branch that does not produce a mapped result yields null here, and the trailing
        // elvis turns that into the Unknown error.
        return when (kycResponse) {
            is NetworkResponse.Success -> {
                kycResponse.body.result?.let {
                    // On success the merged account is saved through updateAccount, with false as
                    // its second argument, before it is returned.
                    accountStore
                        .map(RemoteAccountContainer(account = account, remoteUser = it))
                        .also { updatedAccount ->
                            accountRepository.updateAccount(updatedAccount, false)
                        }
                }
            }
            is NetworkResponse.ApiError -> throw kycResponse.toException()
            else -> null
        } ?: throw ExceptionHelper.wrapOrThrow(
            PeldarexErrorException(
                PeldarexError().apply {
                    displayMode = ErrorDisplayMode.Message
                    kind = ErrorKind.Unknown
                    message = "Unknown error"
                }
            )
        )
    }

    /**
     * A null document counts as verified (true) and nothing is uploaded. Otherwise the upload runs
     * on the injected dispatcher and its result is returned.
     */
    private suspend fun verifyDocument(document: TransferDocument?, isFront: Boolean, account: Account): Boolean =
        document?.let {
            withContext(dispatcher) {
                uploadTransferDocument(this@WalletKycRepository, it, isFront, account)
            }
        } ?: true

    /**
     * Uploads the front, then the back, then the selfie, and returns false as soon as one upload
     * fails; a null back or selfie passes. Example: front succeeds, back is null, selfie fails,
     * and the result is false.
     */
    suspend fun confirmTransfer(front: TransferDocument, back: TransferDocument?, selfie: TransferDocument?): Boolean {
        val account = accountRepository.loadAccount()

        val frontSuccess = verifyDocument(front, true, account)

        val backSuccess =
            if (frontSuccess) {
                verifyDocument(back, false, account)
            } else {
                return false
            }

        // The selfie is sent with isFront set to true.
        return if (backSuccess) verifyDocument(selfie, true, account) else false
    }
}

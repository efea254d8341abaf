/*
 * Sends account changes to the remote API and, for some calls, merges the returned user into the
 * locally stored account. Each public method first loads the stored account through
 * accountRepository in the caller's context, then makes the network call on the injected
 * dispatcher. The response is then sorted three ways: Success yields true, ApiError goes to
 * throwApiError, and any other kind is thrown as an unknown-error PeldarexErrorException. A
 * returned user is merged through accountMapper.map on a RemoteAccountContainer and saved with
 * updateAccount(..., false).
 */
package account

import app.network.api.PeldarexApi
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.RemoteUser
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import kotlinx.coroutines.withContext
import app.mapper2.AccountMapper
import errors.throwApiError
import app.account.AccountRepository
import app.requests.RemoteAccountContainer

class AccountRepository2(
    private val dispatcher: kotlinx.coroutines.CoroutineDispatcher,
    private val peldarexApi: PeldarexApi,
    private val accountRepository: AccountRepository,
    private val accountMapper: AccountMapper
) {
    /**
     * Change email address
     */
    suspend fun changeEmail(newEmail: String): Boolean {
        // Loaded before switching to the dispatcher, so this read happens on the caller's context;
        // only its userId is sent to unlockEmail.
        val account = accountRepository.loadAccount()
        return withContext(dispatcher) {
            when (val response = peldarexApi.unlockEmail(account.userId, newEmail)) {
                is NetworkResponse.Success -> true
                is NetworkResponse.ApiError -> throwApiError(response)
                else -> {
                    // Any response that is neither Success nor ApiError lands here and is thrown
                    // as an Unknown error shown as a message, after RxJava's
                    // ExceptionHelper.wrapOrThrow.
                    val error = PeldarexError()
                    error.displayMode = ErrorDisplayMode.Message
                    error.kind = ErrorKind.Unknown
                    error.message = "Unknown error"
                    throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
                }
            }
        }
    }
    /**
     * Sends a user update for [emailAddress] in the buy now context.
     * The dispute context also carries [flagId]; the stored account is updated from the result.
     */
    suspend fun sendEmailNotification(
        emailAddress: String,
        isDispute: Boolean,
        flagId: String
    ): Boolean {
        val account = accountRepository.loadAccount()
        // With isDispute true the map holds update_type, to_email, context=buy_now_dispute and
        // flag_id; with false it holds three keys, context=buy_now_sell, and flagId is dropped.
        val requestParams = mapOf(
            Pair("update_type", "uuea"),
            Pair("to_email", emailAddress)
        ).let { params ->
            if (isDispute) params + mapOf(
                Pair("context", "buy_now_dispute"),
                Pair("flag_id", flagId)
            ) else {
                params + mapOf(
                    Pair("context", "buy_now_sell")
                )
            }
        }
        return withContext(dispatcher) {
            when (val response = peldarexApi.updateUser(requestParams)) {
                is NetworkResponse.Success -> {
                    // A null result skips both the mapping and the save, yet the method still
                    // returns true.
                    response.body.result
                        ?.let { accountMapper.map(RemoteAccountContainer(account, it)) }
                        ?.let { accountRepository.updateAccount(it, false) }
                    true
                }
                is NetworkResponse.ApiError -> throwApiError(response)
                else -> {
                    val error = PeldarexError()
                    error.displayMode = ErrorDisplayMode.Message
                    error.kind = ErrorKind.Unknown
                    error.message = "Unknown error"
                    throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
                }
            }
        }
    }

    companion object {
        /**
         * Does the same merge and save as the success branch of sendEmailNotification, but without
         * switching dispatcher, so it runs entirely on the caller's context.
         */
        internal suspend fun syncAccount(
            repository: AccountRepository2,
            remoteUser: RemoteUser
        ) {
            val account = repository.accountRepository.loadAccount()
            val updatedAccount = repository.accountMapper.map(RemoteAccountContainer(account, remoteUser))
            repository.accountRepository.updateAccount(updatedAccount, false)
        }
    }
}

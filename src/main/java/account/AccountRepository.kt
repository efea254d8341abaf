/*
 * Turns network responses into Account values and loads the signed-in account for the profile
 * screens. toAccount maps a successful RemoteUser result through accountMapper and turns every
 * other response into a thrown error; the fetchAccount extension in this package calls it.
 * observeAccount reads the stored account through the application's dependency component, then
 * fetches that user by id on the given dispatcher and emits the combined profile account.
 */
package account

import app.requests.RemoteAccountContainer
import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.mapper2.AccountMapper
import app.network.api.PeldarexApi as ApiService
import app.error.throwApiError
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.RemoteUser
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import app.account.AccountRepository as StoredAccountRepository
import com.peldarex.android.PeldarexApplication
import com.peldarex.elisa.core.entity.Account as ProfileAccount
import di.AppComponent
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxMaybe
import users.UserService

class AccountRepository(
    val dispatcher: Dispatcher,
    val peldarexApi: ApiService,
    private val accountMapper: AccountMapper,
) {
    /**
     * This is a member extension, so a caller needs an AccountRepository in scope as receiver, as
     * fetchAccount has, which is also how accountMapper is reached.
     */
    fun NetworkResponse<*>.toAccount(): Account {
        if (this is NetworkResponse.Success) {
            // A checked cast: a non-null result of another type throws ClassCastException instead
            // of a PeldarexError.
            val result = body.result as RemoteUser?
            if (result != null) {
                // account is null because only the remote user is known here; updateUserBio passes
                // an existing account instead.
                val accountContainer = RemoteAccountContainer(
                    account = null,
                    remoteUser = result,
                )
                return accountMapper.map(accountContainer)
            }

            // A Success whose result is null ends with the same generic Unknown error as an
            // unrecognised response type.
            val error = PeldarexError()
            error.type = ErrorDisplayMode.Message
            error.reason = ErrorKind.Unknown
            error.message = "Unknown error"
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }
        if (this is NetworkResponse.ApiError) {
            // Should throwApiError return, control falls through to the generic error below.
            throwApiError(this)
        }

        val error = PeldarexError()
        error.type = ErrorDisplayMode.Message
        error.reason = ErrorKind.Unknown
        error.message = "Unknown error"
        throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
    }

    /**
     * The signed-in account as the profile screens read it: the stored account with its user loaded
     * again from users/{id}/. Emits once; with no signed-in user it completes without a value.
     */
    fun observeAccount(): Observable<ProfileAccount> = rxMaybe(dispatcher) {
        // The stored-account repository is looked up from the application's component on every
        // call.
        val component = PeldarexApplication.instance.generatedComponent() as AppComponent
        val stored = (component.accountRepositoryProvider.get() as StoredAccountRepository).loadAccount()
        val userId = stored.user.id
        // The check is on an empty id, not null; getUser(...).await() suspends on the dispatcher,
        // and its failure becomes the Observable's error.
        if (userId.isEmpty()) null
        else ProfileAccount(id = stored.id, email = stored.email, user = UserService(peldarexApi).getUser(userId).await().user)
    }.toObservable()
}

/*
 * Sends account settings to the remote API one request at a time and turns each reply into an
 * Account. Each setter runs on the injected dispatcher, calls one PeldarexApi endpoint with a
 * companion key and a value, and passes the response to toAccount, which either maps it or throws.
 * Boolean settings go out through toFlag, while the two level setters send their string unchanged.
 * The class also holds one in-memory account that storeAccount replaces and getAccount returns.
 */
package account

import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.network.entity.RemoteUser
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import errors.throwApiError
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import kotlinx.coroutines.withContext
import app.mapper2.AccountMapper
import app.network.api.PeldarexApi
import app.requests.RemoteAccountContainer
import kotlinx.coroutines.CoroutineDispatcher

class AccountRemoteSource(
    private val dispatcher: CoroutineDispatcher,
    private val peldarexApi: PeldarexApi,
    private val mapper: AccountMapper,
) {

    private fun Boolean.toFlag() = if (this) {
        "1"
    } else {
        "0"
    }

    /**
     * Only a Success whose body carries a non-null result yields an Account. A Success with a null
     * result and any response that is neither Success nor ApiError both end in the same "Unknown
     * error" exception, so callers cannot tell those two cases apart.
     */
    private fun NetworkResponse<PeldarexResponse<RemoteUser>>.toAccount(): Account {
        return when (this) {
            is NetworkResponse.Success -> body.result?.let {
                // The first argument of the container is always null here, so only the remote user
                // is handed to the mapper.
                mapper.map(RemoteAccountContainer(null, it))
            } ?: throw ExceptionHelper.wrapOrThrow(
                PeldarexErrorException(
                    PeldarexError().apply {
                        // The error is shown as a message of unknown kind, and wrapOrThrow hands
                        // back an unchecked form of the exception for the throw to raise.
                        displayMode = ErrorDisplayMode.Message
                        kind = ErrorKind.Unknown
                        message = "Unknown error"
                    },
                ),
            )
            is NetworkResponse.ApiError -> throwApiError(this)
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

    /**
     * Sends the flag under USER_NOTIFICATION_KEY. As in every setter here, the caller suspends
     * while the request runs on the injected dispatcher.
     */
    suspend fun userNotificationUpdate(enabled: Boolean) = withContext(dispatcher) {
        peldarexApi.updateNewsletterSetting(
            USER_NOTIFICATION_KEY,
            enabled.toFlag(),
        ).toAccount()
    }

    /**
     * This is the only setter that uses USER_STATUS_KEY.
     */
    suspend fun userStatusUpdate(enabled: Boolean) = withContext(dispatcher) {
        peldarexApi.updateEmailNotifications(
            USER_STATUS_KEY,
            enabled.toFlag(),
        ).toAccount()
    }

    /**
     * This setter and each one after it send USER_FLAG_KEY. For example, enabled = false goes out
     * as "0".
     */
    suspend fun userFlagUpdate(enabled: Boolean) = withContext(dispatcher) {
        peldarexApi.updateEmailPromoSetting(
            USER_FLAG_KEY,
            enabled.toFlag(),
        ).toAccount()
    }

    suspend fun userFlagRequest(enabled: Boolean) = withContext(dispatcher) {
        peldarexApi.updateUaEmailSetting(
            USER_FLAG_KEY,
            enabled.toFlag(),
        ).toAccount()
    }

    suspend fun updateEnoc(enabled: Boolean) = withContext(dispatcher) {
        peldarexApi.updateEnocSetting(USER_FLAG_KEY, enabled.toFlag()).toAccount()
    }

    suspend fun updateTipsAndTricks(enabled: Boolean) = withContext(dispatcher) {
        peldarexApi.updatePushTipsSetting(USER_FLAG_KEY, enabled.toFlag()).toAccount()
    }

    suspend fun updateDiscountAndPromotion(enabled: Boolean) = withContext(dispatcher) {
        peldarexApi.updatePushPromoSetting(USER_FLAG_KEY, enabled.toFlag()).toAccount()
    }

    suspend fun updateSearchNotification(enabled: Boolean) = withContext(dispatcher) {
        peldarexApi.updatePushLatestSearchSetting(USER_FLAG_KEY, enabled.toFlag()).toAccount()
    }

    suspend fun updateNotificationLevel(level: String) = withContext(dispatcher) {
        peldarexApi.updateNLevelSetting(USER_FLAG_KEY, level).toAccount()
    }

    suspend fun updateAdsPersonalisation(level: String) = withContext(dispatcher) {
        peldarexApi.updateAdsPersonalisationSetting(USER_FLAG_KEY, level).toAccount()
    }

    /** The account that the last [storeAccount] kept, or an empty one before any. */
    private var storedAccount = Account()

    fun getAccount(): Account = storedAccount

    /**
     * Replaces the held account in memory only; nothing is sent to the server.
     */
    fun storeAccount(account: Account) {
        storedAccount = account
    }

    private companion object {

        const val USER_NOTIFICATION_KEY = "uunl"
        const val USER_FLAG_KEY = "uus"

        const val USER_STATUS_KEY = "uuen"
    }
}

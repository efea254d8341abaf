/*
 * Sends the given field values to updateUser and, on success, passes any returned result to the
 * owner's syncAccount. On success it returns an empty list. API errors and any other response kind
 * end in a thrown exception.
 */
package account

import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import errors.throwApiError
import io.reactivex.rxjava3.internal.util.ExceptionHelper

class SubmitUserDataRequest(
    private val owner: AccountRepository2,
    private val values: Map<String, Any?>
) {
    suspend fun submit(): List<Account> {

        val api = owner.api
        when (val response = api.updateUser(values)) {
            is NetworkResponse.Success -> {
                // A success with a null result skips the sync but still returns normally.
                response.body.result?.let {
                    owner.syncAccount(it)
                }

                // Callers get no accounts in this list, even when a sync took place.
                return emptyList()
            }

            is NetworkResponse.ApiError -> {
                response.throwApiError()
            }

            else -> {
                throw ExceptionHelper.wrapOrThrow(
                    PeldarexErrorException(
                        PeldarexError().apply {
                            type = ErrorDisplayMode.Message
                            reason = ErrorKind.Unknown
                            message = "Unknown error"
                        }
                    )
                )
            }
        }
    }
}

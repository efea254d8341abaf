/*
 * Converts the server's sign-up reply into a SignUpResponse as the map step of the Single built by
 * SignUpRepository.signUp. It first hands any server errors to ErrorUtils, then requires a result
 * and delegates to SignUpRepository.buildResponse. The variant value only picks a branch of the
 * when, and both branches run the same steps.
 */
package app.dispatch

import app.error.ErrorUtils
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import com.peldarex.android.core.common.entity.SignUpResponse
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.RemoteSignUpResponse
import com.peldarex.android.core.network.entity.PeldarexResponse
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.util.ExceptionHelper

internal class SignUpResponseMapper(
    private val owner: SignUpRepository,
    private val variant: Int,
) : Function<PeldarexResponse<RemoteSignUpResponse>, SignUpResponse> {
    /**
     * Runs on the successful emission of the upstream Single; an exception thrown here turns that
     * Single into an error.
     */
    override fun apply(item: PeldarexResponse<RemoteSignUpResponse>): SignUpResponse = when (variant) {
        0 -> {
            val response = item
            // If throwErrors returns without throwing, execution goes on to the result check and
            // isSuccess false is passed into buildResponse.
            if (!response.isSuccess) {
                val errors = response.getErrors()
                ErrorUtils.throwErrors(errors)
            }
            // A missing result becomes a generic unknown-error PeldarexError. wrapOrThrow turns it
            // into a RuntimeException so it reaches the Single's error path.
            val remote = response.result ?: throw ExceptionHelper.wrapOrThrow(
                PeldarexErrorException(
                    PeldarexError().apply {
                        type = ErrorDisplayMode.Message
                        reason = ErrorKind.Unknown
                        message = "Unknown error"
                    },
                ),
            )
            // buildResponse also starts saving the account, so this mapping step has a side effect
            // beyond conversion.
            SignUpRepository.Companion.buildResponse(
                owner,
                response.isSuccess,
                remote,
                response.uiDict,
            )
        }

        else -> {
            val response = item
            if (!response.isSuccess) {
                val errors = response.getErrors()
                ErrorUtils.throwErrors(errors)
            }
            val remote = response.result ?: throw ExceptionHelper.wrapOrThrow(
                PeldarexErrorException(
                    PeldarexError().apply {
                        type = ErrorDisplayMode.Message
                        reason = ErrorKind.Unknown
                        message = "Unknown error"
                    },
                ),
            )
            SignUpRepository.Companion.buildResponse(
                owner,
                response.isSuccess,
                remote,
                response.uiDict,
            )
        }
    }
}

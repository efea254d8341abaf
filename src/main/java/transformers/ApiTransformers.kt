package transformers

import app.error.ErrorUtils
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.PeldarexResponse
import io.reactivex.rxjava3.core.SingleTransformer

/**
 * Transformers that unwrap API responses the way the chat service maps its responses: the errors
 * of a failed response are thrown, a response without a result ends in the "Unknown error"
 * exception.
 */
object ApiTransformers {

    /** The posted rating's outcome (ratings/ answers a Boolean). */
    @JvmField
    val ratingResponse: SingleTransformer<PeldarexResponse<Boolean>, Boolean> =
        SingleTransformer { upstream -> upstream.map { unwrap(it) } }

    private fun <T : Any> unwrap(response: PeldarexResponse<T>): T {
        if (!response.isSuccess) {
            ErrorUtils.throwErrors(response.getErrors())
        }
        return response.result ?: throw PeldarexErrorException(
            PeldarexError().apply {
                displayMode = ErrorDisplayMode.Message
                reason = ErrorKind.Unknown
                message = "Unknown error"
            },
        )
    }
}

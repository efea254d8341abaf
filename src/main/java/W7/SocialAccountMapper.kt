/*
 * Maps a merge response in an Rx chain, usually through the shared INSTANCE. A successful response
 * passes through unchanged, while a failed one throws PeldarexErrorException, so the stream ends
 * in onError instead of emitting.
 */
package W7

import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.PeldarexResponse
import io.reactivex.rxjava3.functions.Function

/** Passes a successful merge answer on and turns a failed one into its first error. */
class SocialAccountMapper : Function<PeldarexResponse<Any>, PeldarexResponse<Any>> {

    override fun apply(response: PeldarexResponse<Any>): PeldarexResponse<Any> {
        if (response.isSuccess) return response
        // A failed response with no errors still throws, with empty title and message rather than
        // null.
        val first = response.getErrors().firstOrNull()
        throw PeldarexErrorException(PeldarexError().apply {
            title = first?.title.orEmpty()
            message = first?.message.orEmpty()
        })
    }

    companion object {
        @JvmField
        val INSTANCE = SocialAccountMapper()
    }
}

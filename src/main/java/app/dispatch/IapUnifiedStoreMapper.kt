package app.dispatch

import app.core.handlers.ActionHandler
import app.error.ErrorUtils
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.resources5.Mapper
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.network.entity.iap.RemoteUnifiedStore
import com.peldarex.android.core.network.entity.iap.RemoteUnifiedStoreContainer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.util.ExceptionHelper

/**
 * Maps the store server's unified-store answer through the mappers that the store's API holder
 * keeps (ActionHandler kind 4: second the IAP status mapper, third the unified store mapper).
 * Kind 0 gives the IapUnifiedStore (with the answer's ui dict and layout), any other kind the
 * IAP status that came with it. A failed answer throws its errors; a missing result or status
 * is the unknown error.
 */
class IapUnifiedStoreMapper(private val owner: ActionHandler, private val kind: Int) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any): Any {
        val response = input as PeldarexResponse<RemoteUnifiedStore>
        if (!response.isSuccess) {
            ErrorUtils.throwResponseErrors(response.getErrors())
        }
        val result = response.result ?: throw unknownError()
        return when (kind) {
            0 -> (owner.third as Mapper<Any, Any>).map(
                RemoteUnifiedStoreContainer(result, response.uiDict, response.uiLayout)
            )
            else -> (owner.second as Mapper<Any, Any>).map(result.status ?: throw unknownError())
        }
    }

    companion object {
        @JvmStatic
        fun unknownError(): RuntimeException {
            val error = PeldarexError()
            error.setType(ErrorDisplayMode.Message)
            error.setReason(ErrorKind.Unknown)
            error.message = "Unknown error"
            return ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }
    }
}

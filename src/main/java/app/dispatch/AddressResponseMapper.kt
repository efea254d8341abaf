/*
 * Converts an address response for an RxJava pipeline, choosing by kind: kind 0 hands the whole
 * response to RestrictionHandler.toAddressSuggestions, and any other kind checks success and then
 * maps the detail result through the converter's third component into an Address.
 */
package app.dispatch

import app.core.handlers.RestrictionHandler
import app.mapper.EntityMapper
import app.error.ErrorUtils
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.RemoteAddressSuggestionDetail
import com.peldarex.android.core.network.entity.PeldarexResponse
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.util.ExceptionHelper

class AddressResponseMapper(
    @JvmField val converter: RestrictionHandler,
    @JvmField val kind: Int
) : Function<Any, Any> {

    override fun apply(input: Any): Any {
        return when (kind) {
            // Kind 0 does no success check of its own before delegating.
            0 -> RestrictionHandler.toAddressSuggestions(converter, input as PeldarexResponse<*>)
            else -> {
                val response = (input as PeldarexResponse<RemoteAddressSuggestionDetail?>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                val result = response.result
                if (result != null) {
                    // converter.third must be an EntityMapper, or this cast fails.
                    val entityMapper = converter.third as EntityMapper
                    // The mapper's output is cast to Address, so a mapper that returns another
                    // type fails here.
                    entityMapper.map(result) as Address
                } else {
                    // A successful response with no result becomes an Unknown error with Message
                    // display, wrapped by ExceptionHelper.wrapOrThrow so that apply can throw it.
                    val error = PeldarexError()
                    error.setType(ErrorDisplayMode.Message)
                    error.setReason(ErrorKind.Unknown)
                    error.message = "Unknown error"
                    throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
                }
            }
        }
    }
}

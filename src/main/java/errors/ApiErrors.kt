package errors

import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import core.toPeldarexErrors
import io.reactivex.rxjava3.internal.util.ExceptionHelper

/**
 * The errors that the server sent with an API error response, mapped to PeldarexErrors.
 */
fun NetworkResponse.ApiError<*>.toErrorException(): RuntimeException =
    ExceptionHelper.wrapOrThrow(PeldarexErrorException(toPeldarexErrors(body.getErrors())))

/**
 * Throws the exception that toErrorException builds.
 */
fun NetworkResponse.ApiError<*>.throwApiError(): Nothing = throw toErrorException()

@JvmName("throwApiErrorOf")
fun throwApiError(response: NetworkResponse.ApiError<*>): Nothing = response.throwApiError()

package app.error

import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import core.toPeldarexErrors

/**
 * The errors that the server sent with an API error response, as the exception that callers and
 * error handlers expect.
 */
fun NetworkResponse.ApiError<*>.toNetworkException(): PeldarexErrorException =
    PeldarexErrorException(toPeldarexErrors(body.getErrors()))

fun throwApiError(response: NetworkResponse.ApiError<*>): Nothing = throw response.toNetworkException()

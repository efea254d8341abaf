package app.network

import app.callbacks4.TaskCallback
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.PeldarexResponse
import java.io.IOException
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * Wraps a call of the API so that it never fails: a successful body becomes Success, an error body
 * read with [errorConverter] becomes ApiError with the HTTP code, an IOException NetworkError and
 * anything else UnknownError. Every response envelope that arrives is handed to [monitor] first.
 */
class PeldarexCall(
    private val delegate: Call<Any>,
    private val errorConverter: Converter<ResponseBody, *>,
    private val monitor: TaskCallback
) : Call<NetworkResponse<PeldarexResponse<*>>> {

    override fun enqueue(callback: Callback<NetworkResponse<PeldarexResponse<*>>>) {
        delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                callback.onResponse(this@PeldarexCall, Response.success(toNetworkResponse(response)))
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                callback.onResponse(this@PeldarexCall, Response.success(toNetworkResponse(t)))
            }
        })
    }

    override fun execute(): Response<NetworkResponse<PeldarexResponse<*>>> {
        val result = try {
            toNetworkResponse(delegate.execute())
        } catch (e: Exception) {
            toNetworkResponse(e)
        }
        return Response.success(result)
    }

    /**
     * A 2xx without a body, or an error body that can't be read as an envelope, is an UnknownError.
     */
    private fun toNetworkResponse(response: Response<Any>): NetworkResponse<PeldarexResponse<*>> {
        if (response.isSuccessful) {
            val body = response.body() as PeldarexResponse<*>? ?: return NetworkResponse.UnknownError(null)
            monitor.notifyResponse(body)
            return NetworkResponse.Success(body)
        }
        val errorBody = response.errorBody() ?: return NetworkResponse.UnknownError(null)
        val body = try {
            errorConverter.convert(errorBody) as PeldarexResponse<*>?
        } catch (e: Exception) {
            return NetworkResponse.UnknownError(e)
        } ?: return NetworkResponse.UnknownError(null)
        monitor.notifyResponse(body)
        return NetworkResponse.ApiError(body, response.code())
    }

    private fun toNetworkResponse(t: Throwable): NetworkResponse<PeldarexResponse<*>> {
        return if (t is IOException) NetworkResponse.NetworkError(t) else NetworkResponse.UnknownError(t)
    }

    override fun clone(): Call<NetworkResponse<PeldarexResponse<*>>> =
        PeldarexCall(delegate.clone(), errorConverter, monitor)

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}

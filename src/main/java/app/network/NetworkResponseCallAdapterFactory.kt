package app.network

import app.callbacks4.TaskCallback
import app.core.handlers.RestrictionHandler
import com.peldarex.android.core.network.entity.NetworkResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Adapts the API's suspend functions that return NetworkResponse<PeldarexResponse<T>>: Retrofit
 * asks for a Call of that type, and the adapter (a kind 18 RestrictionHandler) wraps the call into a
 * PeldarexCall. Error bodies are read with the same converter as successful ones. Other return
 * types are left to the other factories.
 */
class NetworkResponseCallAdapterFactory(private val monitor: TaskCallback) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) {
            return null
        }
        val callType = getParameterUpperBound(0, returnType)
        if (getRawType(callType) != NetworkResponse::class.java || callType !is ParameterizedType) {
            return null
        }
        val bodyType = getParameterUpperBound(0, callType)
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, bodyType, annotations)
        return RestrictionHandler(bodyType, 18, errorConverter, monitor)
    }
}

package app.dispatch

import app.core.handlers.ActionHandler
import app.error.ErrorUtils
import app.resources5.Mapper
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.network.entity.iap.RemoteUnifiedStore
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a store server answer through the mappers that the store's API holder keeps (ActionHandler
 * kind 4: second the IAP status mapper, fourth the premium store mapper). Kind 0 maps the managed
 * subscriptions to the PremiumStore; any other kind maps the answer to a bought or submitted
 * product (a unified store) to its IAP status. A failed answer throws its errors; a missing result
 * or status is the unknown error.
 */
class PremiumStoreMapper(private val owner: ActionHandler, private val kind: Int) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any): Any {
        val response = input as PeldarexResponse<*>
        if (!response.isSuccess) {
            ErrorUtils.throwResponseErrors(response.getErrors())
        }
        val result = response.result ?: throw IapUnifiedStoreMapper.unknownError()
        return when (kind) {
            0 -> (owner.fourth as Mapper<Any, Any>).map(result)
            else -> (owner.second as Mapper<Any, Any>).map(
                (result as RemoteUnifiedStore).status ?: throw IapUnifiedStoreMapper.unknownError()
            )
        }
    }
}

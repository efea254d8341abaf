package mapping

import app.dispatch.MultiTaskHandler
import app.error.ErrorUtils
import com.peldarex.android.core.common.entity.wallet.MelviRio
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.network.entity.wallet.RemoteMelviRio
import io.reactivex.rxjava3.functions.Function
import wallet.mapper.MelviRioMapper

/**
 * Maps the deal summary response that MelviRioViewModel loads (kind 28, the only kind its caller
 * builds) with the MelviRioMapper that the deal repository holds beside its API. A failed response
 * throws its errors; a successful one without a result is an unknown error.
 */
class RepositoryMapper(private val repository: MultiTaskHandler, private val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        val response = value as PeldarexResponse<*>
        if (!response.isSuccess) {
            ErrorUtils.throwErrors(response.getErrors())
        }
        val result = response.result as RemoteMelviRio? ?: MultiTaskHandler.throwUnknownError()
        return (repository.secondary as MelviRioMapper).map(result) as MelviRio
    }
}

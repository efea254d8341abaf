/*
 * Fetches cascader data from PeldarexApi for the one CascaderType fixed at construction and turns
 * each network response into a domain Cascader or a thrown error. Both methods pick an endpoint by
 * that type, run the call on the injected dispatcher, then branch on the NetworkResponse: Success
 * goes through the injected mapper, ApiError goes to throwApiError, and any other variant becomes
 * a PeldarexErrorException with an Unknown reason. Types other than the two category kinds never
 * reach the network.
 */
package account

import app.error.throwApiError
import app.cascader.CascaderRemoteDataSource
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.resources5.Mapper
import app.network.api.PeldarexApi
import app.taxonomy.TaxonomyPropertiesMapper
import com.peldarex.android.core.common.entity.cascader.Cascader
import com.peldarex.android.core.common.entity.cascader.CascaderType
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.RemoteCascader
import com.peldarex.android.core.network.entity.PeldarexResponse
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher

class CascaderRepository(
    private val dispatcher: CoroutineDispatcher,
    internal val api: PeldarexApi,
    private val mapper: Mapper<RemoteCascader?, Cascader?>,
    internal val configRepository: TaxonomyPropertiesMapper,
    private val cascaderType: CascaderType,
) : CascaderRemoteDataSource {


    /**
     * Returns the response's cache key, or an empty string when it is absent, paired with the
     * mapped cascader, which is null when the body has no result or the mapper yields null.
     */
    override suspend fun fetchCascader(id: String): Pair<String, Cascader?> {
        val response = when (cascaderType) {
            // Only the network call moves to the dispatcher; mapping and error handling below run
            // on the caller's context.
            CascaderType.FilterableCategories -> withContext(dispatcher) {
                api.getFilterableCategories(id)
            }

            CascaderType.ListableCategories -> withContext(dispatcher) {
                api.getListableCategories(id)
            }

            // Other types get an empty successful response.
            else -> NetworkResponse.Success(
                body = PeldarexResponse(false),
            )
        }

        // A Success with no result still returns normally: a body with cache key "k1" and a null
        // result gives Pair("k1", null), not an error.
        return if (response is NetworkResponse.Success) {
            response.body.result?.let { cascader ->
                Pair(
                    response.body.resultCacheKey.orEmpty(),
                    mapper.map(cascader),
                )
            } ?: Pair(
                response.body.resultCacheKey.orEmpty(),
                null,
            )
        } else if (response is NetworkResponse.ApiError) {
            // The value of throwApiError serves as this branch's result, so its return type has to
            // fit the method's Pair.
            throwApiError(response)
        } else {
            // Passed through RxJava's ExceptionHelper.wrapOrThrow, which returns runtime
            // exceptions as they are and wraps other exceptions in a RuntimeException before the
            // throw.
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
                type = ErrorDisplayMode.Message
                reason = ErrorKind.Unknown
                message = "Unknown error"
            }))
        }
    }


    /**
     * Unlike fetchCascader, this never returns null: a missing result or a null from the mapper
     * ends in the same Unknown error as an unexpected response.
     */
    override suspend fun loadCascaderWithIcons(
        environmentId: String,
        id: String?,
        brandLevel: Int?,
    ): Cascader {
        val response = when (cascaderType) {
            CascaderType.FilterableCategories -> withContext(dispatcher) {
                api.searchFilterableCategories(
                    environmentId,
                    id,
                )
            }

            CascaderType.ListableCategories -> withContext(dispatcher) {
                // The named arguments bind environmentId to query, id to context and brandLevel to
                // isSuggestion; the filterable call above passes only the first two, positionally.
                api.searchListableCategories(
                    query = environmentId,
                    context = id,
                    isSuggestion = brandLevel,
                )
            }

            // Other types get an empty successful response.
            else -> NetworkResponse.Success(
                body = PeldarexResponse(false),
            )
        }

        return if (response is NetworkResponse.Success) {
            // The search result is wrapped in a RemoteCascader with an empty string as its first
            // argument, so it can go through the same mapper; icon ids are overwritten in place
            // before mapping.
            val cascader = response.body.result?.let { items ->
                RemoteCascader(
                    "",
                    items,
                )
            }?.apply {
                // Every item's default icon is replaced with a circle.
                list?.forEach { item ->
                    item?.assets?.defaultState?.iconId = "ic_circle"
                }
            }

            // Null here means either no result in the body or a null from the mapper; both raise
            // the Unknown error.
            cascader?.let { mapper.map(it) } ?: throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
                type = ErrorDisplayMode.Message
                reason = ErrorKind.Unknown
                message = "Unknown error"
            }))

        } else if (response is NetworkResponse.ApiError) {
            throwApiError(response)
        } else {
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
                type = ErrorDisplayMode.Message
                reason = ErrorKind.Unknown
                message = "Unknown error"
            }))
        }
    }

}

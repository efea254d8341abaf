/*
 * Fetches a taxonomy's properties under the given filters and maps the result through the
 * repository's configRepository. A success with a non-null result yields the mapped
 * TaxonomyProperties. An ApiError is turned into an exception by toErrorException. Any other
 * response, including a success with no result, throws a generic unknown error.
 */
package account

import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import com.peldarex.android.core.common.entity.cascader.TaxonomyProperties
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import errors.toErrorException
import io.reactivex.rxjava3.internal.util.ExceptionHelper

class FetchTaxonomyProperties(
    private val repository: CascaderRepository,
    private val taxonomyId: String,
    private val filters: HashMap<String, String>
) {
    suspend operator fun invoke(): TaxonomyProperties {
        val response = repository.api.getCategoryProperties(taxonomyId, filters)

        // wrapOrThrow returns a RuntimeException unchanged and wraps a checked exception, so the
        // type actually thrown depends on what PeldarexErrorException extends.
        return when (response) {
            is NetworkResponse.Success -> response.body.result?.let { taxonomyPropertiesDTO ->
                repository.configRepository.map(taxonomyPropertiesDTO)
            } ?: throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
                type = ErrorDisplayMode.Message
                reason = ErrorKind.Unknown
                message = "Unknown error"
            }))

            is NetworkResponse.ApiError -> throw response.toErrorException()

            else -> throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
                type = ErrorDisplayMode.Message
                reason = ErrorKind.Unknown
                message = "Unknown error"
            }))
        }
    }
}

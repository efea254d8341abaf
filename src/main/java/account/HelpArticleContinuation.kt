/*
 * Fetches a help article by id and returns it as a HelpArticle built from its category, html and
 * action. A Success without a result throws the same Unknown error as an unexpected response kind,
 * and an ApiError goes to handleApiError.
 */
package account

import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.error.throwApiError as handleApiError
import com.peldarex.android.core.common.entity.article.HelpArticle
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import io.reactivex.rxjava3.internal.util.ExceptionHelper

suspend fun HelpArticleContinuation(repository: AddressRepository, articleId: String): HelpArticle {
    val networkResponse = repository.peldarexApi.getHelpArticle(articleId, null)
    when (networkResponse) {
        is NetworkResponse.Success -> {
            // A missing html becomes an empty string, while category and action are passed through
            // unchanged. The run branch is reached only when result is null, since the let always
            // yields a HelpArticle.
            return networkResponse.body.result?.let { r -> HelpArticle(r.category, r.html ?: "", r.action); }?: run {
                throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
                    type = ErrorDisplayMode.Message
                    reason = ErrorKind.Unknown
                    message = "Unknown error"
                }));
            }
        }
        is NetworkResponse.ApiError -> {
            handleApiError(networkResponse)
        }
        else -> {
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
                type = ErrorDisplayMode.Message
                reason = ErrorKind.Unknown
                message = "Unknown error"
            }));
        }
    }

}

/*
 * Calls the API's declineOffer with item, seller and activity ids and an optional locale tag, and
 * turns the reply into an Item. The result is first built into an item model using the whole
 * response body and the source tag, and the owner's mapper then converts that model. A success
 * without a result, an API error, or any other response kind each end in a thrown exception.
 */
package account

import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import errors.throwApiError
import mapping.toItemModel
import io.reactivex.rxjava3.internal.util.ExceptionHelper

class FetchItemRequest(
    private val owner: ItemRemoteRepository,
    private val itemId: String,
    private val sellerId: String,
    private val activityId: String,
    private val localeTag: String?,
    private val sourceTag: String
) {
    suspend fun fetch(): Item {

        // The API and the mapper used later both come from the same owning repository.
        val api = owner.api
        return when (
            val response = api.declineOffer(
                itemId,
                sellerId,
                activityId,
                localeTag
            )
        ) {
            is NetworkResponse.Success -> {
                val remote = response.body.result
                // A success with no result is treated as an unknown error, so fetch never returns
                // a partial item.
                if (remote == null) {
                    throw ExceptionHelper.wrapOrThrow(
                        PeldarexErrorException(
                            PeldarexError().apply {
                                type = ErrorDisplayMode.Message
                                reason = ErrorKind.Unknown
                                message = "Unknown error"
                            }
                        )
                    )
                }

                // toItemModel gets the full response body as well as the result, so it can read
                // fields outside result.
                owner.mapper.toItem(
                    remote.toItemModel(response.body, sourceTag)
                )
            }

            is NetworkResponse.ApiError -> {
                response.throwApiError()
            }

            else -> {
                throw ExceptionHelper.wrapOrThrow(
                    PeldarexErrorException(
                        PeldarexError().apply {
                            type = ErrorDisplayMode.Message
                            reason = ErrorKind.Unknown
                            message = "Unknown error"
                        }
                    )
                )
            }
        }
    }
}

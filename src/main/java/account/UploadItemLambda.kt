/*
 * Sends the prepared title, description and media parts through the uploader's API, then turns the
 * reply into an Item with the uploader's mapper. When ItemMultipartUploader builds it, it runs
 * inside that class's withContext block, on its dispatcher. A Success without a result, and any
 * response that is neither Success nor ApiError, raise an unknown-error PeldarexErrorException,
 * while an ApiError is rethrown through StringUtils.handleApiError.
 */
package account

import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import adyen.ach.ids.StringUtils
import converter.toRemoteItemContainer
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadItemLambda(
    private val uploader: ItemMultipartUploader,
    private val titleBody: RequestBody,
    private val descriptionBody: RequestBody,
    private val mediaPart: MultipartBody.Part,
    private val uploadId: String?,
) {
    suspend operator fun invoke(): Item {
        // The parts are passed as title, then description, then media. ItemMultipartUploader
        // builds all three, so changing its field names or media types changes what this call
        // sends.
        val response = uploader.peldarexApi.sendChatImage(titleBody, descriptionBody, mediaPart)

        if (response is NetworkResponse.Success) {
            return (response.body.result
                ?: throw ExceptionHelper.wrapOrThrow(
                    PeldarexErrorException(
                        PeldarexError().apply {
                            type = ErrorDisplayMode.Message
                            reason = ErrorKind.Unknown
                            message = "Unknown error"
                        }
                    )
                )).let {
                // The raw result is wrapped with the full response body and uploadId (empty when
                // null), and the container goes to the mapper.
                uploader.mapper.map(it.toRemoteItemContainer(response.body, uploadId.orEmpty()))
            }
        }
        if (response is NetworkResponse.ApiError) {
            throw StringUtils.handleApiError(response)
        }
        // This is reached for any response kind besides Success and ApiError.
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

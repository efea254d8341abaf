/*
 * Uploads a multipart request made of a request body, a metadata body and a file part through
 * sendPrivateMessageImage. It then turns the response into an Item with repository.toItem, which
 * also receives the upload id.
 */
package account

import com.peldarex.android.core.common.entity.item.Item
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadMultipart(
    private val repository: ItemResponseMapper,
    private val requestBody: RequestBody,
    private val metadataBody: RequestBody,
    private val filePart: MultipartBody.Part,
    private val uploadId: String
) {
    suspend operator fun invoke(): Item {
        val response = repository.peldarexApi.sendPrivateMessageImage(
            requestBody, metadataBody, filePart
        )
        // The upload id is never sent to the server; it only reaches toItem along with the
        // response.
        return repository.toItem(response, uploadId)
    }
}

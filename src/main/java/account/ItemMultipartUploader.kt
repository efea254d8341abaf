/*
 * Builds multipart request parts from an item's title, description and image bytes, and hands them
 * to UploadItemLambda, which sends them and maps the reply to an Item. UploadItemLambda reads the
 * API and the mapper through this uploader, which is why both are public.
 */
package account

import app.mapper2.RemoteItemMapper
import app.network.api.PeldarexApi
import com.peldarex.android.core.common.entity.item.Item
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.CoroutineDispatcher

class ItemMultipartUploader(
    private val dispatcher: CoroutineDispatcher,
    val peldarexApi: PeldarexApi,
    val mapper: RemoteItemMapper
) {
    suspend fun uploadImage(
        description: String,
        title: String,
        uploadId: String?,
        imageBytes: ByteArray
    ): Item {
        val descriptionBody =
            description.toRequestBody("text/plain".toMediaType())
        val titleBody =
            title.toRequestBody("text/plain".toMediaType())
        val imageBody = imageBytes.toRequestBody("image/jpeg".toMediaType())
        // The image goes under the form field "media" with file name "media". It is labelled as
        // JPEG whatever its bytes hold, and the two text fields are labelled plain text.
        val mediaPart = MultipartBody.Part.createFormData("media", "media", imageBody)

        // The request bodies are built on the caller's context, and only the network call and
        // mapping run on the injected dispatcher.
        return withContext(dispatcher) {
            UploadItemLambda(this@ItemMultipartUploader, titleBody, descriptionBody, mediaPart, uploadId).invoke()
        }
    }
}

package app.dispatch

import api.UploadApi as ApiService
import com.peldarex.android.core.common.entity.ItemImageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds a single ApiService, exposed to Java as a plain field.
 */
class ServiceHolder(@JvmField val service: ApiService) {

    /**
     * Adds one image to its item at the position stored on it, as the item's media 0; true when the
     * server accepts it. Network failures count as false.
     */
    suspend fun upload(image: ItemImageData): Boolean {
        val fields = linkedMapOf(
            "media[0][id]" to "media",
            "media[0][pos]" to image.position.toString(),
            "media[0][action]" to "add",
        ).mapValues { it.value.toRequestBody(MultipartBody.FORM) }
        val media = MultipartBody.Part.createFormData("media", "media", image.file.asRequestBody("image/jpeg".toMediaType()))
        return withContext(Dispatchers.IO) {
            runCatching { service.uploadImage(image.itemId, fields, media).blockingGet().isSuccess }.getOrDefault(false)
        }
    }
}

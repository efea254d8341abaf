package com.peldarex.android.core.network

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * convet a string to a Request Body to be sent as a form.
 */
fun String.toFormRequestBody(): RequestBody =
    this.toRequestBody(MultipartBody.FORM)

/**
 * Plain concatenation with no separator added: "media/" and "42" give "media/42". The base must
 * carry any trailing slash.
 */
fun buildMediaUrl(baseMediaUrl: String, mediaId: String): String {
  return baseMediaUrl + mediaId
}

fun Map<String, String>.toRequestBodyMap() =
    toMap().mapValues { it.value.toFormRequestBody() }

/**
 * Both the form field name and the file name are "media".
 */
fun ByteArray.toJpegMediaPart(): MultipartBody.Part {
  val requestBody = this.toRequestBody("image/jpeg".toMediaType())
  return MultipartBody.Part.createFormData("media", "media", requestBody)
}

/**
 * convet a string to a Request Body.
 */
fun String.toPlainTextRequestBody(): RequestBody =
    this.toRequestBody("text/plain".toMediaType())

/**
 * The upload parts above under the names that the senders call.
 */
object MultipartFactory {

    @JvmStatic
    fun createTextBody(text: String): RequestBody = text.toPlainTextRequestBody()

    @JvmStatic
    fun createImagePart(bytes: ByteArray): MultipartBody.Part = bytes.toJpegMediaPart()

    @JvmStatic
    fun buildFormBody(fields: Map<String, String>): Map<String, RequestBody> = fields.toRequestBodyMap()
}

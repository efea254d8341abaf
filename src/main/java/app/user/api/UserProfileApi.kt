/*
 * Builds profile-update requests and turns their responses into User values. Both update calls
 * wrap their text fields as plain-text request bodies and can re-encode a picture file into a JPEG
 * multipart part through createAvatarPart. They send these through the injected service and map
 * each reply with toUser. toUser either maps the RemoteUser of a successful reply through the
 * injected mapper or throws, so errors surface as failures of the returned Single.
 */
package app.user.api

import app.mapper2.UserMapper
import app.network.api.PeldarexApi2
import app.compat.ViewUtils2
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.RemoteUser
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.network.toPlainTextRequestBody
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.requests.RemoteUserContainer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import app.error.ErrorUtils
import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UserProfileApi(
    val peldarexService: PeldarexApi2,
    val userMapper: UserMapper
) {

    /**
     * A successful response with a RemoteUser result yields the mapped User. A successful response
     * without one throws an Unknown-kind error shown as a message. A response that did not succeed
     * has its errors passed to ErrorUtils.throwErrors.
     */
    fun toUser(response: PeldarexResponse<*>): User {
        if (response.isSuccess) {
            val user = response.result as RemoteUser?
            if (user != null) {
                val remoteUserContainer = RemoteUserContainer(null, user)
                return this.userMapper.map(remoteUserContainer) as User
            }
            // A successful response without a user is reported as an unknown error
            val error = PeldarexError()
            error.displayMode = ErrorDisplayMode.Message
            error.kind = ErrorKind.Unknown
            error.message = "Unknown error"
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }
        ErrorUtils.throwErrors(response.getErrors())
        throw NullPointerException()
    }

    fun createAvatarPart(file: File): MultipartBody.Part {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val b: Bitmap? = ViewUtils2.decodeScaledBitmap(file, 900, 900, 0)
        // If decoding returns null, nothing is compressed, so the byte array and the uploaded file
        // are both empty.
        b?.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        // The JPEG bytes are copied into a temporary file because the request body is built from a
        // file. deleteOnExit removes that file only when the JVM exits.
        val curFile = File.createTempFile("avatar", ".jpeg")
        val fos = FileOutputStream(curFile)
        fos.use {
            fos.write(byteArray)
            fos.flush()
        }
        curFile.deleteOnExit()
        val avatarBody = curFile.asRequestBody("image/jpeg".toMediaType())
        return MultipartBody.Part.createFormData("avatar", "avatar.jpg", avatarBody)
    }

    fun updateAvatar(profileImage: File?, userId: String): Single<User> {
        val userIdBody = userId.toPlainTextRequestBody()
        // A null file sends no image part.
        val imagePart = if (profileImage != null) createAvatarPart(profileImage) else null
        return peldarexService.updateUser(userIdBody, imagePart).map { toUser(it) }
    }

    fun updateUserWithAvatar(
        profileImage: File?,
        userId: String,
        name: String,
        bio: String?
    ): Single<User> {
        val nameBody = name.toPlainTextRequestBody()
        // A null bio sends no bio part, and a null picture sends no avatar part.
        val bioBody = bio?.toPlainTextRequestBody()
        val avatar = if (profileImage != null) createAvatarPart(profileImage) else null
        return peldarexService.updateProfilePicture(userId, nameBody, bioBody, avatar)
            .map { toUser(it) }
    }
}

/*
 * Turns a sign-up request into the network call for its sign-up type and converts the server reply
 * into a SignUpResponse. signUp builds the request parameters, calls the matching PeldarexApi2
 * method and maps the Single through SignUpResponseMapper, which calls buildResponse.
 * buildResponse maps any returned user to an Account and launches a coroutine on coroutineScope to
 * store it, so saving runs alongside the emitted response rather than before it.
 */
package app.dispatch

import app.account.AccountRepository
import app.mapper2.AccountMapper
import app.network.api.PeldarexApi2
import app.requests.RemoteAccountContainer
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.SignUpResponse
import com.peldarex.android.core.common.entity.SignUpType
import com.peldarex.android.core.common.entity.UiDict
import com.peldarex.android.core.common.entity.UserSignupData
import com.peldarex.android.core.network.entity.RemoteSignUpResponse
import com.peldarex.android.core.network.entity.RemoteUser
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream

class SignUpRepository(
    val coroutineScope: CoroutineScope,
    val peldarexService: PeldarexApi2,
    val accountRepository: AccountRepository,
    private val accountCreator: AccountMapper,
) {

    /**
     * All request preparation, including reading the avatar file, runs when signUp is called, not
     * when the Single is subscribed, so a file read error is thrown straight to the caller instead
     * of arriving as a Single error.
     */
    fun signUp(type: SignUpType, userSignupData: UserSignupData): Single<SignUpResponse> =
        when (type) {
            SignUpType.EMAIL -> {
                val email: String? = userSignupData.email
                // Each text field becomes a text/plain part, and a null field is sent as a null
                // part rather than an empty string.
                val body = if (email != null) email.toRequestBody(
                    "text/plain".toMediaType()
                ) else null
                val firstName: String? = userSignupData.firstName
                val body1 =
                    if (firstName != null) firstName.toRequestBody(
                        "text/plain".toMediaType()
                    ) else null
                val lastName: String? = userSignupData.lastName
                val body2 = if (lastName != null) lastName.toRequestBody(
                    "text/plain".toMediaType()
                ) else null
                val password: String? = userSignupData.password
                val body3 =
                    if (password != null) password.toRequestBody(
                        "text/plain".toMediaType()
                    ) else null
                val userConsent: Boolean? = userSignupData.userConsent
                // Consent is sent as "1" for true and "0" for false, and stays null when no answer
                // was given.
                val body4 = userConsent?.let {
                    if (it) "1".toRequestBody(
                        "text/plain".toMediaType()
                    ) else "0".toRequestBody(
                        "text/plain".toMediaType()
                    )
                }
                val profilePicPath: String? = userSignupData.profilePicPath
                val bodyProfilePicPart =
                    profilePicPath?.let { path ->
                        val file = File(path)
                        // The whole file is loaded into memory at its current length: a 2048-byte
                        // file gives a 2048-byte array, and readFully throws EOFException if fewer
                        // bytes can be read.
                        val fileBytes = ByteArray(file.length().toInt())
                        // use closes the DataInputStream, which closes the buffered and file
                        // streams beneath it, even when readFully fails.
                        DataInputStream(BufferedInputStream(FileInputStream(file))).use {
                            it.readFully(fileBytes)
                        }
                        val requestFile = fileBytes.toRequestBody(
                            "image/jpeg".toMediaType(),
                        )
                        // The image goes in the form field avatar with the fixed file name avatar
                        // and type image/jpeg, whatever the source file's real format.
                        MultipartBody.Part.createFormData("avatar", "avatar", requestFile)
                    }
                peldarexService.signUpWithEmail(
                    email = body,
                    password = body3,
                    firstName = body1,
                    lastName = body2,
                    termsConsent = body4,
                    image = bodyProfilePicPart
                ).map(
                    SignUpResponseMapper(this, 0),
                )
            }

            SignUpType.FACEBOOK -> {
                val userConsent: Boolean? = userSignupData.userConsent
                val str = userConsent?.let {
                    if (it) "1" else "0"
                }

                peldarexService.signUpWithFacebook(
                    userSignupData.fbToken,
                    str
                ).map(SignUpResponseMapper(this, 1))
            }

            SignUpType.GOOGLE -> {
                val userConsent: Boolean? = userSignupData.userConsent
                val str = userConsent?.let {
                    if (it) "1" else "0"
                }

                peldarexService.signUpWithGoogle(
                    userSignupData.googleAccessToken,
                    userSignupData.googleServerToken,
                    str,
                ).map(SignUpResponseMapper(this, 1))
            }

            SignUpType.APPLE -> {
                val userConsent: Boolean? = userSignupData.userConsent
                val str = userConsent?.let {
                    if (it) "1" else "0"
                }

                // Name and email are forwarded from userSignupData as they are, nulls included.
                peldarexService.signUpWithApple(
                    userSignupData.appleAccessToken,
                    userSignupData.firstName,
                    userSignupData.lastName,
                    userSignupData.email,
                    str
                ).map(SignUpResponseMapper(this, 0))
            }
        }

    companion object {
        fun buildResponse(
            owner: SignUpRepository,
            success: Boolean,
            response: RemoteSignUpResponse,
            uiDict: UiDict?,
        ): SignUpResponse {
            // A null list of missing fields becomes an empty mutable list, so the response always
            // carries a list.
            val list = response.fieldsMissing?.toMutableList() ?: mutableListOf()
            val user: RemoteUser? = response.user
            var account: Account? = null
            if (user != null) {
                // The remote user is passed to the mapper together with a newly constructed
                // Account.
                account = owner.accountCreator.map(RemoteAccountContainer(Account(), user))
            }
            val result = account
            if (result != null) {
                // The save is launched and not awaited, so the response returns at once and a
                // failure inside updateAccount does not reach the Single.
                owner.coroutineScope.launch { owner.accountRepository.updateAccount(result, true) }
            }
            return SignUpResponse(success, list, result, uiDict)
        }
    }
}

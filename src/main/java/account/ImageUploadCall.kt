/*
 * Uploads one image file with item form fields in a single multipart request and maps a successful
 * response to an Item. execute either returns that Item or throws: ApiError responses go to
 * throwApiError, and every other outcome reaches the generic Unknown error at the end.
 */
package account

import app.maps.mergeMaps
import app.error.throwApiError
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.toRequestBodyMap
import converter.toRemoteItemContainer
import core.toPeldarexActions
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ImageUploadCall(
    private val repository: TransferItemUploader,
    private val transferItem: TransferItem,
    private val imageFile: File
) {
    suspend fun execute(): Item {
        // Fixed entries for media slot 0 are merged with the analytics values for the transfer
        // item; how duplicate keys resolve depends on mergeMaps.
        val requestBodyMap = mergeMaps(listOf(
            mapOf(
                "media[0][id]" to "media",
                "media[0][pos]" to "0",
                "media[0][action]" to "add"
            ),
            repository.analytics.buildItemValues(transferItem)
        )).toRequestBodyMap()

        // The file is always labelled image/jpeg whatever its contents, and is sent with part name
        // and filename media.
        val fileRequestBody = imageFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val multiPartBody = MultipartBody.Part
            .createFormData("media", "media", fileRequestBody)

        val networkResponse = repository.peldarexApi.createItemWithImage(
            requestBodyMap,
            multiPartBody)

        if (networkResponse is NetworkResponse.Success) {
            val remoteItem = networkResponse.body.result
            if (remoteItem != null) {
                // The account is loaded only on this path, since its userId is needed to build the
                // item container.
                val account = repository.accountRepository.loadAccount()

                // The on_success entries replace the container's actions; when the body has no
                // actions map, null is passed to toPeldarexActions.
                return repository.mapper.map(
                    remoteItem.toRemoteItemContainer(
                        networkResponse.body,
                        account.userId
                    ).copy(actions = toPeldarexActions(networkResponse.body.actions?.get("on_success")).toMutableList())
                )
            }
        }

        // A Success with a null result skips both branches and ends at the generic Unknown error.
        if (networkResponse is NetworkResponse.ApiError) {
            throwApiError(networkResponse)
        }

        val peldarexError = PeldarexError().apply {
            type = ErrorDisplayMode.Message
            reason = ErrorKind.Unknown
            message = "Unknown error"
        }

        throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(peldarexError))
    }
}

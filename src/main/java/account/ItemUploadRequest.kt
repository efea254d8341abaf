/*
 * Updates an existing item from a TransferItem and returns the item mapped from the server's
 * reply. The item's values are sent as multipart form fields. When an image file is given, it is
 * attached as one JPEG part. A successful reply is combined with the current account's userId and
 * the server's on_success actions before itemMapper turns it into an Item.
 */
package account

import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.mapper2.SellingItemParamsMapper
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.RemoteItem
import com.peldarex.android.core.network.toFormRequestBody
import core.toPeldarexActions
import errors.throwApiError
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import converter.toRemoteItemContainer
import mapping.toParamMap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

suspend fun ItemUploader.ItemUploadRequest(
    itemId: String,
    item: TransferItem,
    imageFile: File?,
): Item {
    // The constructor argument 4 is passed through unchanged; buildItemValues produces the field
    // values that are sent.
    val params = SellingItemParamsMapper(4).buildItemValues(item)

    // Each parameter value becomes its own form request body, keyed by the same name.
    val paramsMultipart = params.toParamMap().mapValues { it.value.toFormRequestBody() }
    // The part is always named "media" with filename "media" and labelled image/jpeg, whatever the
    // file holds.
    val multipart: MultipartBody.Part? = imageFile?.let {
        MultipartBody.Part.createFormData("media", "media", it.asRequestBody("image/jpeg".toMediaType()))
    }

    // Having no file picks the endpoint without an image, so a null imageFile leaves the item's
    // images untouched on this call.
    val response = if (multipart == null) peldarexApi.updateItem(itemId, paramsMultipart) else peldarexApi.updateItemWithImage(
        itemId = itemId,
        partMap = paramsMultipart,
        image = multipart,
    )

    when (response) {
        is NetworkResponse.Success -> {
            // A Success with no result item cannot be mapped, so it is treated as an unknown
            // error.
            val remoteItem: RemoteItem = response.body.result
                ?: run {
                    val error = PeldarexError()
                    error.withDisplayMode(ErrorDisplayMode.Message)
                    error.withKind(ErrorKind.Unknown)
                    error.message = "Unknown error"
                    throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
                }

            // The account is loaded only after a usable reply, to supply the userId that the item
            // container needs.
            val account: Account = accountRepository.loadAccount()

            // Any actions set by the container conversion are replaced with the actions under the
            // "on_success" key of the reply.
            return itemMapper.map(
                remoteItem.toRemoteItemContainer(response.body, account.userId)
                    .copy(actions = toPeldarexActions(response.body.actions?.get("on_success")).toMutableList())
            )
        }

        is NetworkResponse.ApiError -> {
            response.throwApiError()
        }

        else -> {
            val error = PeldarexError()
            error.withDisplayMode(ErrorDisplayMode.Message)
            error.withKind(ErrorKind.Unknown)
            error.message = "Unknown error"
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }
    }
}

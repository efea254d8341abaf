/*
 * Sends a listing to the backend in one shared flow: sendWith stores the item, validates it, lets
 * the subclass send it, then starts a service to upload the remaining images. Subclasses pick the
 * backend call and the images to upload, and both read the item field, so they depend on sendWith
 * having set it first. Validation failures are thrown as a PeldarexErrorException instead of being
 * returned as a status.
 */
package com.peldarex.android.core.network.request

import account.TransferServices
import account.ValidateItemLambda
import android.content.Context
import android.content.Intent
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources5.ImageUploader
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.ItemImageData
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.TransferImage
import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.android.core.common.entity.item.validateItemLocally
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.feature.listing.image_upload.ItemImageUploaderService
import imageupload.AppContext

abstract class SellingItemRemoteRequest(
    private val imageUploader: ImageUploader,
    private val imageToRemoteMapper: Mapper<Any, Any>
) {

    /**
     * Set by sendWith before any subclass hook runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: TransferItem

    suspend fun sendWith(sellingItem: TransferItem, previewRequest: TransferServices): StatusResult<Item> {
        item = sellingItem

        // Remote validation runs first, its errors are appended after the local ones
        val remoteErrors = ValidateItemLambda(item, previewRequest).invoke()
        val localErrors = item.validateItemLocally() + remoteErrors

        // Any error, local or remote, skips the backend call entirely and is thrown as one
        // exception.
        if (localErrors.isEmpty()) {
            val itemResult: Item = sendRequestToBackend()

            // Images go up only after the backend returns the item, because each one is mapped
            // with the new item's id.
            uploadOtherImages(itemResult.id, imagesToUploadOnSuccess())

            return StatusResult(LoadState.SUCCESS, itemResult)
        } else {
            throw PeldarexErrorException(ArrayList(localErrors))
        }
    }

    @Throws(PeldarexErrorException::class)
    abstract suspend fun sendRequestToBackend(): Item

    private fun uploadOtherImages(sellingItemId: String, newImages: List<TransferImage>) {
        val itemsImages: List<ItemImageData> = newImages.map {
            imageToRemoteMapper.map(Pair(sellingItemId, it)) as ItemImageData
        }

        // imageUploader must be an AppContext here, or the cast throws ClassCastException.
        val context: Context = (imageUploader as AppContext).context

        Intent(context, ItemImageUploaderService::class.java)
            .apply {
                putParcelableArrayListExtra(
                    "extra_item_images", ArrayList(
                        itemsImages
                    )
                )
            }.apply {
                context.startService(this)
            }
    }

    abstract fun imagesToUploadOnSuccess(): List<TransferImage>
}

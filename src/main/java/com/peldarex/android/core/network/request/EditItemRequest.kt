/*
 * Edits an existing listing through the shared sendWith flow: once validation passes, the item is
 * uploaded under the injected itemId, and the images chosen here are then queued for background
 * upload.
 */
package com.peldarex.android.core.network.request

import account.ItemUploader
import app.resources5.ImageUploader
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.TransferImage
import javax.inject.Inject

class EditItemRequest @Inject constructor(
    private val editItemApi: ItemUploader,
    private val itemId: String,
    imageUploader: ImageUploader,
    mapper: Mapper<Any, Any>
) : SellingItemRemoteRequest(imageUploader, mapper) {

    override fun imagesToUploadOnSuccess(): List<TransferImage> =
        item.getNewImagesToUploadAfterCreation().toList()

    override suspend fun sendRequestToBackend(): Item =
        editItemApi.uploadItem(itemId, item)
}

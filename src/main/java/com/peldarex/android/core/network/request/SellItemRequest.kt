/*
 * Creates a new listing through the shared sendWith flow: once validation passes, the item goes to
 * uploadAndCreateItem, and the images the item lists for after creation are then queued for
 * background upload under the new item's id.
 */
package com.peldarex.android.core.network.request

import account.TransferItemUploader
import app.resources5.ImageUploader
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.TransferImage
import com.peldarex.android.core.common.error.PeldarexErrorException
import javax.inject.Inject

class SellItemRequest @Inject constructor(
    private val sellItemApi: TransferItemUploader,
    imageUploader: ImageUploader,
    mapper: Mapper<Any, Any>
) : SellingItemRemoteRequest(imageUploader, mapper) {

    override fun imagesToUploadOnSuccess(): List<TransferImage> =
        item.getImagesToUploadAfterCreation().toList()

    @Throws(PeldarexErrorException::class)
    override suspend fun sendRequestToBackend(): Item =
        sellItemApi.uploadAndCreateItem(item)

}

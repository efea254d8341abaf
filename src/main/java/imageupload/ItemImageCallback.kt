package imageupload

import com.peldarex.android.core.common.entity.ItemImageData
import com.peldarex.android.feature.listing.image_upload.ItemImageUploaderService

/**
 * Runs after the image at [index] is uploaded: the service goes on with the next image of [images].
 */
class ItemImageCallback(
    private val service: ItemImageUploaderService,
    private val images: ArrayList<ItemImageData>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        service.uploadImageAt(images, index + 1)
    }
}

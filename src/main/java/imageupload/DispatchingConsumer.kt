package imageupload

import com.peldarex.android.core.common.entity.ItemImageData
import com.peldarex.android.feature.listing.image_upload.ItemImageUploaderService
import io.reactivex.rxjava3.functions.Consumer

/**
 * Success of one image upload: the result is broadcast for the image's item and position, then
 * [next] runs.
 */
class DispatchingConsumer(
    private val service: ItemImageUploaderService,
    private val image: ItemImageData,
    private val index: Int,
    private val next: () -> Unit,
) : Consumer<Any> {
    override fun accept(result: Any) {
        ItemImageUploaderService.sendUploadResultBroadcast(service, true, image.itemId, index)
        next()
    }
}

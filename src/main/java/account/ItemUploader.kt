/*
 * Coordinates an item update. It resolves the file for the item's first new image, then runs
 * ItemUploadRequest on the injected dispatcher. The public dependencies exist so the
 * ItemUploadRequest extension can reach the API, mapper and account repository.
 */
package account

import app.account.AccountRepository
import app.callbacks.CallbackDispatcher2
import app.mapper2.RemoteEntityMapper2
import app.mapper2.RemoteItemMapper
import app.network.api.PeldarexApi
import app.resources5.ImageUploader
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.TransferItem
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher

class ItemUploader(
    private val dispatcher: CoroutineDispatcher,
    val peldarexApi: PeldarexApi,
    val imageUploader: ImageUploader,
    val itemMapper: RemoteItemMapper,
    private val imageResizer: CallbackDispatcher2,
    val accountRepository: AccountRepository,
    val extraService: TransferServices,
    val extraStore: RemoteEntityMapper2,
) {
    /**
     * The image is resolved in the caller's context before switching. Only the network request and
     * its mapping run on dispatcher.
     */
    suspend fun uploadItem(itemId: String, transferItem: TransferItem): Item {
        val firstImage = transferItem.getFirstNewImageToUpload()
        val file = imageResizer.resolveImageFile(firstImage)
        return withContext(dispatcher) {
            // The resolved file's directory property is what is passed as the image to upload.
            ItemUploadRequest(itemId, transferItem, file.directory)
        }
    }
}

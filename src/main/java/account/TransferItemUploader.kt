/*
 * Resolves the first image of a TransferItem to a file, then runs ImageUploadCall with this
 * uploader, the item and that file on the injected dispatcher, and returns the resulting Item.
 * Both steps must succeed, in that order. If resolveImageFile gives a null directory, or the call
 * yields a null Item, the method throws a PeldarexErrorException with code 0, ClientSide kind and
 * the unknown_error string resource. The itemValidator property only exposes the injected
 * TransferServices.
 */
package account

import app.account.AccountRepository
import app.bridge.ActionRouter
import app.callbacks.CallbackDispatcher2
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.mapper2.RemoteEntityMapper2
import app.mapper2.RemoteItemMapper
import app.network.api.PeldarexApi
import app.resources5.ImageUploader
import app.resources5.StringResourceIds
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Оркестратор загрузки фото + создания объявления.
 */
class TransferItemUploader(
    private val dispatcher: CoroutineDispatcher,
    val peldarexApi: PeldarexApi,
    val imageUploader: ImageUploader,
    private val imageUploadSource: CallbackDispatcher2, // для resolveImageFile
    val mapper: RemoteItemMapper,
    val accountRepository: AccountRepository,
    val services: TransferServices,
    val analytics: ActionRouter,
    val settings: RemoteEntityMapper2,
) {
    /** The validation services the sell request previews the item with. */
    val itemValidator: TransferServices get() = services

    /**
     * Загружает фото из [TransferItem.firstImageToUpload], создаёт объявление, возвращает [Item].
     *
     * Бросает [PeldarexErrorException], если файл фото не найден или объявление не создано.
     */
    @Throws(PeldarexErrorException::class)
    suspend fun uploadAndCreateItem(transferItem: TransferItem): Item {
        // The file is the directory property of the resolved value. Resolving it runs on the
        // calling coroutine's context, before the switch to the dispatcher, so a missing file
        // fails without any upload being attempted.
        val imageFile = imageUploadSource.resolveImageFile(transferItem.getFirstImageToUpload()).directory
            ?: throw PeldarexErrorException(
                PeldarexError(
                    0,
                    ErrorDisplayMode.Message,
                    ErrorKind.ClientSide,
                    messageResId = StringResourceIds.unknown_error,
                )
            )

        val item: Item? = withContext(dispatcher) {
            ImageUploadCall(this@TransferItemUploader, transferItem, imageFile).execute()
        }
        // A null item gets the same error as a missing file, so the error alone does not show
        // which step failed.
        return item
            ?: throw PeldarexErrorException(
                PeldarexError(
                    0,
                    ErrorDisplayMode.Message,
                    ErrorKind.ClientSide,
                    messageResId = StringResourceIds.unknown_error,
                )
            )
    }
}

/*
 * Holds the dispatcher, API and item mapper used by the item suspend extensions, and turns their
 * API responses into Items. Callers bring the companion's toItem into scope with
 * with(ItemRepository) and pass in the repository. The companion can reach that repository's
 * private mapper.
 */
package account

import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import app.error.throwApiError
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.mapper2.RemoteItemMapper
import app.network.api.PeldarexApi
import converter.toRemoteItemContainer
import app.requests.RemoteItemContainer
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.RemoteItem
import io.reactivex.rxjava3.internal.util.ExceptionHelper

public class ItemRepository(dispatcher: Dispatcher, peldarexApi: PeldarexApi, mapper: RemoteItemMapper) {

    internal val dispatcher: Dispatcher
    val api: PeldarexApi
    private val mapper: RemoteItemMapper

    internal companion object {

        /**
         * A success with a RemoteItem result is wrapped in a container with an empty user id and
         * then mapped. A null result, or any non-success other than ApiError, throws an Unknown
         * PeldarexErrorException, while an ApiError goes to throwApiError.
         */
        public fun NetworkResponse<*>.toItem(repository: ItemRepository): Item {
            return when (this) {
                is NetworkResponse.Success -> {
                    val body = body
                    val remoteItem = (body.result as RemoteItem?) ?: run {
                        val error = PeldarexError()
                        error.displayMode = ErrorDisplayMode.Message
                        error.kind = ErrorKind.Unknown
                        error.message = "Unknown error"
                        throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
                    }
                    val itemContainer = remoteItem.toRemoteItemContainer(body, "")
                    // The mapper's result is cast to Item, so a mapper returning another type
                    // throws ClassCastException.
                    repository.mapper.map(itemContainer) as Item
                }
                is NetworkResponse.ApiError -> throwApiError(this)
                else -> {
                    val error = PeldarexError()
                    error.displayMode = ErrorDisplayMode.Message
                    error.kind = ErrorKind.Unknown
                    error.message = "Unknown error"
                    throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
                }
            }
        }
    }

    /** Maps an item container to an item with this repository's mapper. */
    fun buildItem(itemContainer: RemoteItemContainer): Item = mapper.map(itemContainer) as Item

    /**
     * This is the only assignment of the three properties, and it runs at construction.
     */
    init {
        this.dispatcher = dispatcher
        this.api = peldarexApi
        this.mapper = mapper
    }
}

package follow

import android.content.Context
import app.discover4.DiscoverRepository2
import app.resources10.StringResources
import app.resources5.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Follows an item from a notification action: the item goes on the user's watchlist, and a toast
 * tells whether that worked.
 */
class FollowUseCase(private val repository: DiscoverRepository2) {

    suspend fun followItem(context: Context, itemId: String) {
        val followed = try {
            repository.addToWatchlist(itemId)
        } catch (e: Exception) {
            false
        }
        withContext(Dispatchers.Main) {
            context.showToast(if (followed) StringResources.followed_item else StringResources.unknown_error)
        }
    }
}

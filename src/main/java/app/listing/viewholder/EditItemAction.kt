/*
 * Runs as a suspend call on a caller-owned ItemViewHolder. It reads the holder's current item id
 * and seller id, fetches fresh details through loadItemApi, and then branches on them. The dialog
 * and the toast are switched onto the holder's dispatcher with withContext. The activity start is
 * not switched, so it runs in whatever context invoke was called from.
 */
package app.listing.viewholder

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.resources10.StringResources
import app.resources5.MessageBroadcasts
import com.peldarex.android.feature.listing.edit.EditItemActivity
import kotlinx.coroutines.withContext

// Reloads the item and opens EditItemActivity when it can still be edited; otherwise shows the
// "editing not possible" dialog. Any failure shows an unknown-error toast.
class EditItemAction(private val viewHolder: ItemViewHolder) {

    suspend operator fun invoke() {
        try {
            val itemDetail = viewHolder.loadItemApi.fetchItems(
                viewHolder.item.id,
                viewHolder.item.sellerUserId
            )

            // Editing is blocked if the update activities are null or empty, or if the item is
            // sold; a sold item is blocked even when it still lists activities. If fetchItems
            // returns null, the !! throws, and the catch below shows the unknown-error toast.
            val editingNotPossible = itemDetail!!.allowedActivities.getUpdateItemActivities().isNullOrEmpty() || itemDetail.itemSold

            if (editingNotPossible) {
                withContext(viewHolder.dispatcher) {
                    viewHolder.showEditingNotPossibleDialog()
                }
            } else {
                val context = viewHolder.binding.root.context
                val intent = Intent(context, EditItemActivity::class.java).apply {
                    putExtra("ItemId", viewHolder.item.id)
                }

                ContextCompat.startActivity(context, intent, bundleOf())
            }
        } catch (ignored: Throwable) {
            withContext(viewHolder.dispatcher) {
                MessageBroadcasts.showToast(viewHolder.binding.root.context, StringResources.unknown_error)
            }
        }
    }
}

/*
 * A RecyclerView row holder that also carries the collaborators the action classes read from it:
 * repositories, the lifecycle scope, the dispatcher for UI work, and the binding whose root
 * context is used for dialogs, toasts and activity starts. The row's data lives in mutable fields
 * assigned after construction. The holder shows the editing-not-possible dialog for EditItemAction
 * and offers a TextView drawable helper.
 */
package app.listing.viewholder

import account.AddressRepository
import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.binding2.MultiStateItemBinding
import app.discover4.DiscoverRepository
import app.discover4.DiscoverRepository2
import app.item.question.ItemActionClickListener
import app.item.question.WatchlistItemHandler
import app.resources10.StringResources
import app.watchlist3.WatchlistClickListener
import app.watchlist3.WatchlistErrorHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.elisa.core.util.Sharesheet as ShareSheet
import kotlinx.coroutines.CoroutineDispatcher
import android.widget.TextView
import android.content.Intent
import java.lang.ref.WeakReference

class ItemViewHolder(
    containerView: ConstraintLayout,
    val fragmentListener: WatchlistErrorHandler,
    val activity: WeakReference<Activity?>,
    val activityResultLauncher: ActivityResultLauncher<Intent>,
    val markItemAsAvailable: WatchlistClickListener,
    val shareSheet: ShareSheet,
    val user: User,
    val watchlistApi: DiscoverRepository2,
    val loadItemApi: DiscoverRepository,
    val relistItemApi: AddressRepository,
    val coroutineScope: LifecycleCoroutineScope,
    val dispatcher: CoroutineDispatcher,
) : RecyclerView.ViewHolder(containerView) {

    /**
     * Built once per holder from the container view; every action reaches its Context through
     * binding.root.
     */
    val binding: MultiStateItemBinding = MultiStateItemBinding.bindListingItem(containerView)
    /**
     * Must be assigned before any action runs, because EditItemAction reads item.id and
     * item.sellerUserId; otherwise access throws UninitializedPropertyAccessException.
     */
    lateinit var item: Item
    var itemState: WatchlistItemHandler? = null
    var stateHolder: ItemActionClickListener? = null
    var itemPosition: Int = 0

    /**
     * EditItemAction calls this inside withContext(dispatcher). The dialog's only button is a
     * negative one that just dismisses it.
     */
    fun showEditingNotPossibleDialog() {
        MaterialAlertDialogBuilder(binding.root.context)
            .setTitle(StringResources.editing_not_possible)
            .setMessage(StringResources.turn_down_offer_to_edit)
            .setNegativeButton(StringResources.Got_it) { d, _ -> d.dismiss() }
            .show()
    }

    companion object {
        // Sets a start drawable looked up by resource name; does nothing if it is not found.
        fun TextView.setDrawableByName(name: String) {
            // A blank name returns before getIdentifier runs, so no lookup is done.
            if (name.isEmpty()) return
            // getIdentifier returns 0 when this package has no drawable with that name, which is
            // why the next line checks for 0 before applying anything.
            val resId = context.resources.getIdentifier(name, "drawable", context.packageName)
            if (resId != 0) {
                // The drawable goes in the start slot, which is left in left-to-right layouts and
                // right in right-to-left ones. The zeros leave the top, end and bottom slots
                // empty, removing any drawables set there earlier.
                setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
            }
        }
    }

}

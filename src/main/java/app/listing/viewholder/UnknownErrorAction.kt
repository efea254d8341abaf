package app.listing.viewholder

import app.resources10.StringResources
import app.resources5.MessageBroadcasts

// Shows an unknown-error toast after a failed relist call.
class UnknownErrorAction(private val viewHolder: ItemViewHolder) {

    /**
     * Same unknown-error toast as EditItemAction's failure path.
     */
    operator fun invoke() {
        MessageBroadcasts.showToast(viewHolder.binding.root.context, StringResources.unknown_error)
    }
}

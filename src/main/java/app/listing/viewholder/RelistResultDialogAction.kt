/*
 * Called by RelistItemAction inside withContext on the holder's dispatcher, with the Boolean that
 * relistItem returned. It runs synchronously and only builds UI from the holder's binding context.
 */
package app.listing.viewholder

import app.resources10.StringResources
import app.resources5.MessageBroadcasts
import com.google.android.material.dialog.MaterialAlertDialogBuilder

// Shows the relist success dialog, or an unknown-error toast when relisting failed.
class RelistResultDialogAction(
    private val success: Boolean,
    private val viewHolder: ItemViewHolder
) {

    operator fun invoke() {
        if (success) {
            // Back or outside taps can close this dialog, and the OK button has a null listener,
            // so it only closes the dialog.
            MaterialAlertDialogBuilder(viewHolder.binding.root.context)
                .setTitle(StringResources.relist_successful_title)
                .setMessage(StringResources.your_product_will_be_relisted_and_available)
                .setCancelable(true)
                .setPositiveButton(StringResources.OK, null)
                .show()
        } else {
            // A false result shows the same toast that UnknownErrorAction shows for a thrown
            // exception.
            MessageBroadcasts.showToast(viewHolder.binding.root.context, StringResources.unknown_error)
        }
    }
}

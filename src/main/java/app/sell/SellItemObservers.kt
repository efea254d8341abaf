package app.sell

import androidx.lifecycle.Observer

/**
 * Observers of the sell form's child view models: kind 0 the photos, kind 1 the car details. Any
 * change saves the draft of the listing.
 */
class SellItemObservers(
    val target: ListingViewModel,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> target.saveTransferItem()
            else -> target.saveTransferItem()
        }
    }
}

package errors

import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import app.compat.setVisible
import app.resources10.DrawableResources
import com.peldarex.android.core.customviews.StateTextView
import com.peldarex.android.ui.item.fragment.ItemDescriptionFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * A failed shipping quote request of the item description ([fragment]): the delivery row stops
 * loading and its title gets back the delivery icon and the down arrow, so the row can be tapped
 * again. Nothing happens once the fragment's view is gone.
 */
class ErrorConsumer(private val fragment: ItemDescriptionFragment) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        val row = fragment.binding?.itemDeliveryProvidersLayout ?: return
        (row.secondChild as ProgressBar).setVisible(false)
        val title = row.firstChild as StateTextView
        val context = fragment.requireActivity()
        title.setStartIcon(ContextCompat.getDrawable(context, DrawableResources.ic_delivery))
        title.setEndIcon(ContextCompat.getDrawable(context, DrawableResources.ic_arrow_down))
    }
}

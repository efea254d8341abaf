package subscribers

import android.animation.ValueAnimator
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.animation.AnimatorUpdater
import app.compat.setVisible
import app.item.description.DeliveryProvidersAdapter
import app.resources10.DrawableResources
import com.peldarex.android.ExpandableLayout
import com.peldarex.android.core.common.entity.item.ItemShippingPriceQuote
import com.peldarex.android.core.customviews.StateTextView
import com.peldarex.android.ui.item.fragment.ItemDescriptionFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumes a result that a screen subscribed to; [kind] picks the screen. Kind 24 shows the
 * item's shipping quotes in the item description's delivery row ([target], an
 * ItemDescriptionFragment): the row's progress hides, its title gets back the delivery icon and an
 * up arrow, the quotes fill the providers list and the row expands to show them. Nothing happens
 * once the fragment's view is gone.
 */
class ResultConsumer(
    private val target: Any,
    private val kind: Int,
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            24 -> {
                val fragment = target as ItemDescriptionFragment
                @Suppress("UNCHECKED_CAST")
                val quotes = value as List<ItemShippingPriceQuote>
                val row = fragment.binding?.itemDeliveryProvidersLayout ?: return
                (row.secondChild as ProgressBar).setVisible(false)
                val title = row.firstChild as StateTextView
                val context = fragment.requireActivity()
                title.setStartIcon(ContextCompat.getDrawable(context, DrawableResources.ic_delivery))
                title.setEndIcon(ContextCompat.getDrawable(context, DrawableResources.ic_arrow_up))

                val adapter = DeliveryProvidersAdapter()
                adapter.providers.addAll(quotes)
                (row.thirdChild as RecyclerView).adapter = adapter

                // The row grows from its current height to the height its content asks for.
                val expandable = row.rootLayout as ExpandableLayout
                expandable.measure(
                    View.MeasureSpec.makeMeasureSpec(expandable.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val animator = ValueAnimator.ofFloat(expandable.height.toFloat(), expandable.measuredHeight.toFloat())
                animator.duration = expandable.expandCollapseDuration.toLong()
                animator.addUpdateListener(AnimatorUpdater(expandable, 7))
                animator.start()
            }
        }
    }
}

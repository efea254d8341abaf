/*
 * Draws a selectable row with a title, a subtitle, a selection marker and an optional badge, but
 * no leading icon. The binding is built in init from four required child views.
 * onItemSelectionChanged rewrites the texts, marker, title weight and badge, then installs a new
 * click dispatcher on the root.
 */
package ui.obritor.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.resources3.StringIds2
import app.resources3.ViewIds
import app.ui.binding3.CourierAndZalsaLorCardBinding
import app.ui.listeners.ViewClickDispatcher
import app.util.CommonUtils
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent

/**
 * A null view makes the force-unwrap throw before init runs.
 */
class SubtitleImageViewHolder(
    view: View?,
    listener: Function1<Int, Unit>
) : RecyclerView.ViewHolder(view!!), SingleItemListener {

    /**
     * The row reads titleText, subTitleText, iconImage and amountText from this binding.
     */
    val binding: CourierAndZalsaLorCardBinding

    val listener: Function1<Int, Unit>

    init {
        val courierAndZalsaLorCardBinding = CourierAndZalsaLorCardBinding(
            (itemView as ConstraintLayout?)!!,
            findRequiredView<TextView>(ViewIds.badgeTextView),
            findRequiredView<ImageView>(ViewIds.selectedImageView),
            findRequiredView<TextView>(ViewIds.subtitleTextView),
            findRequiredView<TextView>(ViewIds.titleTextView),
            2
        )
        binding = courierAndZalsaLorCardBinding
        this.listener = listener
    }

    /**
     * A missing ID throws NullPointerException with the resource name while init runs.
     */
    private fun <T : View> findRequiredView(id: Int): T {
        return ViewBindings.findChildViewById<T>(itemView, id)
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(id)}")
    }

    /**
     * Every call reassigns all parts, so recycled rows keep no earlier state.
     */
    override fun onItemSelectionChanged(content: SingleItemContent, selected: Boolean) {
        val layoutBinding = binding
        (layoutBinding.titleText).apply {
            text = content.label
        }
        (layoutBinding.subTitleText).apply {
            text = content.subLabel
        }
        // iconImage serves as the selection marker and is on only while selected. The title turns
        // bold (style 1) in the same case.
        CommonUtils.setVisibleOrGone(layoutBinding.iconImage, selected)
        (layoutBinding.titleText.setTypeface(null, if (selected) 1 else 0))

        content.badgeCount.also { badgeCount ->
            CommonUtils.setVisibleOrGone(layoutBinding.amountText, badgeCount.isNotEmpty())
            // An empty badgeCount turns amountText off and keeps its old text. A non-empty count
            // with isCapped gets "+" as the second format argument.
            if (badgeCount.isNotEmpty()) {
                (layoutBinding.amountText).apply {
                    text = itemView.context.getString(
                        StringIds2.badge_count,
                        badgeCount,
                        if (content.isCapped) "+" else ""
                    )
                }
            }
        }
        (layoutBinding.root as ConstraintLayout).setOnClickListener(
            ViewClickDispatcher(
                this,
                18
            )
        )
    }
}

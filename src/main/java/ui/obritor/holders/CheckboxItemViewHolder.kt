/*
 * Draws one selectable row of a grouped input sheet, with an icon, a label, a checkbox and an
 * optional badge count. The constructor resolves four required child views and wraps them in a
 * LayoutBinding. onItemSelectionChanged then redraws every part from a SingleItemContent and the
 * selected flag, and installs a new click dispatcher on the root. Selection is not stored in the
 * holder; each call brings its own flag.
 */
package ui.obritor.holders

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.LayoutBinding
import app.resources3.StringIds2
import app.resources3.ViewIds
import app.ui.listeners.ViewClickDispatcher
import app.util.CommonUtils
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent

/**
 * The view is force-unwrapped, so passing null throws at construction.
 */
class CheckboxItemViewHolder(
    view: View?,
    listener: Function1<Int, Unit>
) : RecyclerView.ViewHolder(view!!), SingleItemListener {

    /**
     * onItemSelectionChanged casts firstView as the badge TextView, secondView as the icon
     * ImageView, thirdView as the CheckBox and fourthView as the label TextView.
     */
    val binding: LayoutBinding
    val listener: Function1<Int, Unit>

    init {
        val layoutBinding = LayoutBinding(
            (itemView as ConstraintLayout?)!!,
            findRequiredView(ViewIds.badgeTextView),
            findRequiredView(ViewIds.imageAsset),
            findRequiredView(ViewIds.selectedCheckBox),
            findRequiredView(ViewIds.titleTextView),
            7
        )
        binding = layoutBinding
        this.listener = listener
    }

    /**
     * Throws NullPointerException carrying the resource name, so a layout missing an ID fails in
     * init.
     */
    private fun <T : View> findRequiredView(id: Int): T {
        return ViewBindings.findChildViewById<T>(itemView, id)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    itemView.resources.getResourceName(id)
                }"
            )
    }

    /**
     * Every part of the row is rewritten on each call, so a recycled holder shows nothing left
     * over from an earlier item. Each call also sets a new ViewClickDispatcher, built with this
     * holder, as the root's click listener.
     */
    override fun onItemSelectionChanged(content: SingleItemContent, selected: Boolean) {
        val layoutBinding = binding
        // SelectionIcons chooses between the default and selected icon IDs by the selected flag. A
        // null result turns the icon view off instead of leaving the old drawable.
        val imageCompat = SelectionIcons.forState(
            (layoutBinding.secondView as ImageView).context, content.defaultIconId, content.selectedIconId, selected
        )
        (layoutBinding.secondView as ImageView).apply {
            if (imageCompat != null) {
                CommonUtils.setVisibleOrGone(this, true)
                setImageDrawable(imageCompat)
            } else {
                CommonUtils.setVisibleOrGone(this, false)
            }
        }
        (layoutBinding.fourthView as TextView).apply {
            text = content.label
        }
        (layoutBinding.thirdView as CheckBox).apply {
            isChecked = selected
        }
        (layoutBinding.fourthView as TextView).setTypeface(null, if (selected) 1 else 0)
        content.badgeCount.also { badgeCount ->
            CommonUtils.setVisibleOrGone(layoutBinding.firstView as TextView, badgeCount.isNotEmpty())
            // For example, a badgeCount of "99" with isCapped true passes "99" and "+" to
            // badge_count. An empty badgeCount turns the badge off and keeps its old text.
            if (badgeCount.isNotEmpty()) {
                (layoutBinding.firstView as TextView).apply {
                    text = itemView.context.getString(
                        StringIds2.badge_count,
                        badgeCount,
                        if (content.isCapped) "+" else ""
                    )
                }
            }
        }
        (layoutBinding.rootView as ConstraintLayout).setOnClickListener(
            ViewClickDispatcher(
                this,
                15
            )
        )
    }

}

/*
 * Draws a selectable row like the checkbox item, with a subtitle line added under the label. The
 * binding is built in a property initializer from five required child views. itemView is already
 * set by the superclass constructor at that point, so the lookups can run. onItemSelectionChanged
 * rewrites the icon, label, subtitle, checkbox, label weight and badge from the given content. It
 * then sets a new click dispatcher on the root.
 */
package ui.obritor.holders

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.resources3.StringIds2
import app.resources3.ViewIds
import app.ui.binding3.LayoutBinding
import app.ui.listeners.ViewClickDispatcher
import app.util.CommonUtils
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent

/**
 * Force-unwrapping the view makes a null argument throw before any binding work.
 */
class CheckboxSubtitleViewHolder(
    view: View?,
    listener: Function1<Int, Unit>
) : RecyclerView.ViewHolder(view!!), SingleItemListener {

    /**
     * onItemSelectionChanged uses firstView as the badge, secondView as the subtitle, thirdView as
     * the label, fourthView as the icon and fifthView as the CheckBox.
     */
    val binding: LayoutBinding = LayoutBinding(
        (itemView as ViewGroup),
        findRequiredView<View>(ViewIds.badgeTextView),
        findRequiredView<View>(ViewIds.imageAsset),
        findRequiredView<View>(ViewIds.selectedCheckBox),
        findRequiredView<View>(ViewIds.subtitleTextView),
        findRequiredView<View>(ViewIds.titleTextView),
        5
    )

    val listener: Function1<Int, Unit> = listener

    /**
     * Any missing ID throws NullPointerException with its resource name while the binding property
     * is initialised.
     */
    private fun <T : View> findRequiredView(id: Int): T {
        return ViewBindings.findChildViewById<T>(itemView, id)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    itemView.resources.getResourceName(
                        id
                    )
                }"
            )
    }

    /**
     * Everything is reassigned on each call, so recycled rows carry no earlier state. A fresh
     * ViewClickDispatcher built with this holder replaces the root's click listener.
     */
    override fun onItemSelectionChanged(content: SingleItemContent, selected: Boolean) {
        val layoutBinding = binding
        // The icon is chosen from the default and selected IDs by the selected flag. A null icon
        // turns the view off.
        val imageCompat = SelectionIcons.forState(
            (layoutBinding.fourthView as ImageView).context, content.defaultIconId, content.selectedIconId, selected
        )
        (layoutBinding.fourthView as ImageView).apply {
            if (imageCompat != null) {
                CommonUtils.setVisibleOrGone(this, true)
                setImageDrawable(imageCompat)
            } else {
                CommonUtils.setVisibleOrGone(this, false)
            }
        }

        (layoutBinding.thirdView as TextView).apply {
            text = content.label
        }

        (layoutBinding.secondView as TextView).apply {
            // The subtitle's visibility is never toggled, so an empty subLabel leaves an empty
            // line in the layout.
            text = content.subLabel
        }

        (layoutBinding.fifthView as CheckBox).apply {
            isChecked = selected
        }

        (layoutBinding.thirdView as TextView).setTypeface(null, if (selected) 1 else 0)

        // The badge is turned on only for a non-empty count. A capped count gets "+" as the second
        // format argument, so "50" with isCapped gives "50" and "+".
        content.badgeCount.also { badgeCount ->
            CommonUtils.setVisibleOrGone(layoutBinding.firstView as TextView, badgeCount.isNotEmpty())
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

        (layoutBinding.root as ConstraintLayout).setOnClickListener(
            ViewClickDispatcher(
                this,
                16
            )
        )
    }
}

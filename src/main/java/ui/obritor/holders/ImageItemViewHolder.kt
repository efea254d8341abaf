/*
 * Draws a selectable row whose selection is shown by a separate check image instead of a checkbox,
 * along with an icon, a label and an optional badge. The binding is built from four required child
 * views when the holder is created. onItemSelectionChanged redraws all of them from a
 * SingleItemContent and the selected flag, and sets a new click dispatcher on the root.
 */
package ui.obritor.holders

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.resources3.StringIds2
import app.resources3.ViewIds
import app.ui.listeners.ViewClickDispatcher
import app.util.CommonUtils
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent
import viewbinding.ImageItemBinding

/**
 * A null view throws at once because of the force-unwrap.
 */
class ImageItemViewHolder(
    view: View?,
    listener: Function1<Int, Unit>
) : RecyclerView.ViewHolder(view!!), SingleItemListener {

    /**
     * Initialised in a property initializer, after the superclass has set itemView. Each missing
     * child ID throws here.
     */
    val binding =
        ImageItemBinding(
            (itemView as ConstraintLayout?)!!,
            findRequiredView(ViewIds.badgeTextView),
            findRequiredView(ViewIds.imageAsset),
            findRequiredView(ViewIds.selectedImageView),
            findRequiredView(ViewIds.titleTextView)
        )

    val listener: Function1<Int, Unit> = listener

    /**
     * Throws NullPointerException naming the resource, so layout errors appear at construction.
     */
    private fun <T : View> findRequiredView(id: Int): T {
        return ViewBindings.findChildViewById<T>(itemView, id) ?: throw NullPointerException(
            "Missing required view with ID: ${
                itemView.resources.getResourceName(
                    id
                )
            }"
        )
    }

    /**
     * Each call rewrites every view and replaces the root's click listener with a
     * ViewClickDispatcher built with this holder.
     */
    override fun onItemSelectionChanged(content: SingleItemContent, selected: Boolean) {
        val itemBinding = binding
        // The default or selected icon is picked by the flag. When none resolves, the icon view is
        // switched off.
        val imageCompat = SelectionIcons.forState(
            (itemBinding.imageView as ImageView).context, content.defaultIconId, content.selectedIconId, selected
        )

        (itemBinding.imageView as ImageView).apply {
            if (imageCompat != null) {
                CommonUtils.setVisibleOrGone(this, true)
                setImageDrawable(imageCompat)
            } else {
                CommonUtils.setVisibleOrGone(this, false)
            }
        }
        (itemBinding.titleText as TextView).apply {
            text = content.label
            // Bold for the selected row and normal otherwise.
            setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        }
        (itemBinding.selectedImageView as ImageView).apply {
            // The check image's visibility follows selected directly.
            CommonUtils.setVisibleOrGone(this, selected)
        }
        content.badgeCount.also { badgeCount ->
            (itemBinding.badgeText as TextView).apply {
                CommonUtils.setVisibleOrGone(this, badgeCount.isNotEmpty())
                // The badge text is set only when badgeCount is non-empty. For example, "12" with
                // isCapped false formats badge_count with "12" and "".
                if (badgeCount.isNotEmpty()) {
                    text = itemView.context.getString(
                        StringIds2.badge_count,
                        badgeCount,
                        if (content.isCapped) "+" else ""
                    )
                }
            }

        }
        (itemBinding.root as ConstraintLayout).setOnClickListener(
            ViewClickDispatcher(
                this, 17
            )
        )
    }

}

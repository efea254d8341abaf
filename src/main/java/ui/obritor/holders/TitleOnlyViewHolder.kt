/*
 * Draws a row with nothing but a label. The binding holds just the root and the title view. Each
 * onItemSelectionChanged sets the label and installs a new ViewClickDispatcher on the root, and it
 * ignores the selected flag, so selected and unselected rows look the same.
 */
package ui.obritor.holders

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.resources3.ViewIds
import app.ui.listeners.ViewClickDispatcher
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent
import viewbinding.EntryViewBinding

/**
 * Passing a null view throws at construction through the force-unwrap.
 */
class TitleOnlyViewHolder
    (view: View?, listener: Function1<Int, Unit>) :
    RecyclerView.ViewHolder(view!!), SingleItemListener {

    // Built in a property initializer. A missing title ID throws NullPointerException with its
    // resource name.
    val binding : EntryViewBinding = EntryViewBinding(
        (itemView as ConstraintLayout?)!!,
        findRequiredView(ViewIds.titleTextView),
        0
    )


    val listener: Function1<Int, Unit>

    init {
        this.listener = listener
    }

    private fun <T : View> findRequiredView(id: Int): T {
        return ViewBindings.findChildViewById<T>(itemView, id)
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(id)}")
    }

    // The root's click listener is replaced on every call, so only the latest dispatcher stays
    // attached.
    override fun onItemSelectionChanged(content: SingleItemContent, selected: Boolean) {
        val layoutBinding = binding
        (layoutBinding.label).apply {
            text = content.label
        }
        (layoutBinding.root as ConstraintLayout).setOnClickListener(
            ViewClickDispatcher(
                this,
                19
            )
        )
    }
}

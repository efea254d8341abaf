/*
 * Binds a report reason row, checking that the layout has a chevron image and a title text view
 * before building the binding.
 */
package reportreason

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.reportissue2.ReportIssueCallback
import app.resources10.ViewIds
import viewbinding.EntryViewBinding

class ReportReasonViewHolder(view: View, val onCtaClick: ReportIssueCallback) : RecyclerView.ViewHolder(view) {
    val binding: EntryViewBinding

    init {
        // Both the chevron and the title must be present in the item layout.
        var id = ViewIds.chevronImageView
        var titleView: TextView? = null
        // The title is looked up only if the chevron exists; when the chevron is missing, id still
        // holds the chevron's id, so the error names the chevron.
        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
            id = ViewIds.titleTextView
            titleView = ViewBindings.findChildViewById<TextView>(view, id)
        }
        if (titleView == null) {
            val viewName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(viewName))
        }
        // The root must be a ConstraintLayout, otherwise the cast throws.
        this.binding = EntryViewBinding(view as ConstraintLayout, titleView, 1)
    }
}

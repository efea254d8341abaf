/*
 * Shows a single footer row whose click runs onFooterClick, at most once per two seconds.
 * onCreateViewHolder inflates the footer layout, checks that its two required children exist, and
 * wraps the root in a SavedLocationViewHolder that carries a LayoutOnlyBinding. onBindViewHolder
 * reads that binding's root and subscribes to its clicks. SwipeToDeleteCallback refuses to swipe
 * this holder type.
 */
package app.dispatch2

import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.LayoutOnlyBinding
import app.resources.LayoutIds
import app.resources2.ViewIds
import db.disposeWith
import java.util.concurrent.TimeUnit

/**
 * Adapter for one fixed footer row. A click runs onFooterClick.
 */
public class FooterAdapter(val onFooterClick: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * There is always exactly one row, so position is never read when binding.
     */
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val root: View = (holder as SavedLocationViewHolder).binding.rootLayout
        val unit = TimeUnit.MILLISECONDS
        val owner = root.context as? LifecycleOwner
        // throttleFirst passes one click and drops the rest for 2000 ms: taps at 0, 500 and 2100
        // ms call onFooterClick at 0 and 2100.
        val disposable = root.clicks().throttleFirst(2000L, unit).subscribe {
            onFooterClick()
        }
        // owner is null when the row's context is not a LifecycleOwner.
        disposable.disposeWith(owner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(LayoutIds.saved_location_footer_row, parent, false)
        var id = ViewIds.addAnotherLocation
        // The text view is checked first, then the icon. id holds the last one looked up, so the
        // exception names the first missing child.
        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
            id = ViewIds.icon
            if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                val layout = view as ConstraintLayout
                val binding = LayoutOnlyBinding(layout, 1)
                val footerHolder = SavedLocationViewHolder(layout)
                footerHolder.binding = binding
                return footerHolder
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}

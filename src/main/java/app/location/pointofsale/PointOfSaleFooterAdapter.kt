/*
 * Shows a single footer row whose clicks are passed on to a MultiTaskHandler, at most one every
 * two seconds. The row is inflated from pos_footer_row and checked for its add-another-location
 * text view. It is then wrapped in a LayoutOnlyBinding kept on the holder, which onBindViewHolder
 * reads to attach the click stream.
 */
package app.location.pointofsale

import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.LayoutOnlyBinding
import app.dispatch.MultiTaskHandler
import app.resources.LayoutIds
import app.resources2.ViewIds
import app.rx.bindToLifecycle
import java.util.concurrent.TimeUnit

class PointOfSaleFooterAdapter(val onFooterClick: PointOfSaleActions):
    RecyclerView.Adapter<FooterViewHolder>() {
    override fun getItemCount(): Int {
        // Exactly one row, whatever data the list holds.
        return 1
    }

    override fun onBindViewHolder(holder: FooterViewHolder, position: Int) {
        // throttleFirst lets the first click through and drops any others for 2000 ms. A new
        // subscription is made on every bind. It is tied to the row's context when that context is
        // a LifecycleOwner, and null is passed otherwise.
        holder.binding.root.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(MultiTaskHandler(27, holder.binding.root, this)).bindToLifecycle(holder.binding.root.context as? LifecycleOwner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FooterViewHolder {
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(
                LayoutIds.pos_footer_row,
                parent, false
            )

        // The footer layout must contain the "add another location" text view
        val addAnotherLocation = ViewIds.addAnotherLocation
        // Fails at once, naming the missing view's resource, when the layout lacks the required
        // text view.
        if (ViewBindings.findChildViewById<TextView>(view, addAnotherLocation) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(addAnotherLocation))
        }
        // The layout's root must be a ConstraintLayout, or this cast throws.
        val layout = view as ConstraintLayout
        val binding = LayoutOnlyBinding(layout, 0)

        return FooterViewHolder(
            layout
        ).also {
            it.binding = binding
        }
    }
}

/*
 * Shows a list of location suggestions, each row with a primary and a secondary line, and reports
 * a tapped Location to onClick. onCreateViewHolder checks the inflated row layout before wrapping
 * it in a binding. onBindViewHolder fills in the text and replaces the row's click subscription.
 * Subscriptions are tracked per holder, so rebinding a row never stacks them.
 */
package app.location.suggestion

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.peldarex.android.core.common.entity.settings.Location
import app.databinding.TextLayoutBinding
import db.asLifecycleDisposableFor
import location.R
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class LocationSuggestionAdapter(private val onClick: (Location) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list must hold Location objects, because onBindViewHolder casts each item and any other
     * element throws ClassCastException when it is bound.
     */
    var items: List<*> = emptyList<Any>()

    // The current click subscription of each view holder, disposed when the holder is bound again.
    private val clickDisposables = HashMap<RecyclerView.ViewHolder, Disposable>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        with(viewHolder as LocationSuggestionViewHolder) {
            val location = items[position] as Location
            binding.titleText.text = location.primaryLine
            binding.subtitleText.text = location.secondaryLine

            // The subscription is tied to this owner's lifecycle; the cast gives null when the
            // row's context is not a LifecycleOwner.
            val owner = itemView.context as? LifecycleOwner
            // Taps within 2000 ms of the first one are dropped, so a double tap calls onClick
            // once.
            // Disposed before the new subscription: disposing clears the row's click listener.
            clickDisposables.remove(viewHolder)?.dispose()
            itemView.clicks()
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe { onClick(location) }
                .also { clickDisposables[viewHolder] = it }
                .asLifecycleDisposableFor(owner)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.location_suggestion_row, parent, false)
        // Every child view of the row is required, as with a generated view binding
        var id = R.id.icon
        // id is moved forward before each lookup, so the exception below names the first view that
        // was missing.
        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
            id = R.id.locationSuggestionInformation
            if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                id = R.id.primaryLine
                val primaryLine = ViewBindings.findChildViewById<TextView>(view, id)
                if (primaryLine != null) {
                    id = R.id.secondaryLine
                    val secondaryLine = ViewBindings.findChildViewById<TextView>(view, id)
                    if (secondaryLine != null) {
                        // The icon and the information container are checked for but not passed
                        // into the binding.
                        val binding = TextLayoutBinding(view as ConstraintLayout, primaryLine, secondaryLine, 0)
                        return LocationSuggestionViewHolder(binding, onClick)
                    }
                }
            }
        }
        // This is reached when any lookup fails. For example, if icon exists but
        // locationSuggestionInformation does not, id still holds locationSuggestionInformation and
        // that resource name is reported.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}

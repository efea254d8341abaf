/*
 * Lists saved locations as clickable rows. submitList, or a caller assigning locations directly,
 * replaces the list. onCreateViewHolder inflates a row, checks every required child and wraps them
 * in a FormBinding inside a LocationViewHolder. onBindViewHolder hands each holder its location,
 * with highlight and selection flags, to the private bind. bind fills the texts, icon and badges
 * and resubscribes the row's throttled click to onClick. clickSubscriptions is shared across
 * binds, so a recycled row view keeps only one live click subscription.
 */
package app.dispatch2

import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.FormBinding
import app.resources.FlushRunnable
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources2.DrawableIds
import app.resources.LayoutIds
import app.resources2.StringResourceIds
import app.resources2.ViewIds
import app.compat.setVisibleOrGone
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.core.common.entity.settings.LocationPreset
import java.util.concurrent.TimeUnit
import db.disposeWith
import io.reactivex.rxjava3.disposables.Disposable

class LocationAdapter(
    val onClick: (Location) -> Unit,
    val highlightFirst: Boolean,
    val selectedId: String?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this list does not redraw anything by itself; callers follow it with
     * notifyDataSetChanged, as SavedLocationsCallback does.
     */
    var locations: List<Location> = emptyList()

    // The current click subscription of each row view, replaced on every bind.
    private val clickSubscriptions = mutableMapOf<View, Disposable>()

    /**
     * Takes the saved locations screen's state: a SUCCESS result's locations replace the list,
     * which is then redrawn. Loading and error results leave the list as it is.
     */
    @Suppress("UNCHECKED_CAST")
    fun submitList(state: Any?) {
        // A null state returns with no change, and a value that is not a StatusResult throws
        // ClassCastException.
        val result = state as StatusResult<*>? ?: return
        if (result.state == LoadState.SUCCESS) {
            // A SUCCESS with null data yields an empty list, so every row is cleared rather than
            // kept.
            locations = (result.data as List<Location>?).orEmpty()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = locations.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as LocationViewHolder
        // Only position 0 is highlighted, and only when highlightFirst is set. A row counts as
        // selected when its id equals selectedId, so a null selectedId selects no row.
        vh.bind(locations[position], highlight = highlightFirst && position == 0, selection = locations[position].id == selectedId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(LayoutIds.saved_location_row, parent, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = ViewIds.checkIcon
        val checkIcon = ViewBindings.findChildViewById<ImageView>(view, id)
        if (checkIcon != null) {
            id = ViewIds.foreground
            val foreground = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
            if (foreground != null) {
                id = ViewIds.icon
                val icon = ViewBindings.findChildViewById<ImageView>(view, id)
                if (icon != null) {
                    id = ViewIds.isDefault
                    val isDefault = ViewBindings.findChildViewById<TextView>(view, id)
                    if (isDefault != null) {
                        id = ViewIds.label
                        val label = ViewBindings.findChildViewById<TextView>(view, id)
                        if (label != null) {
                            id = ViewIds.locationSuggestionInformation
                            // This container must exist, but it is not passed to the binding.
                            if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                val root = view as FrameLayout
                                id = ViewIds.primaryLine
                                val primaryLine = ViewBindings.findChildViewById<TextView>(view, id)
                                if (primaryLine != null) {
                                    id = ViewIds.secondaryLine
                                    val secondaryLine = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (secondaryLine != null) {
                                        val binding = FormBinding(root, checkIcon, foreground, icon, isDefault, label, root,
                                            primaryLine, secondaryLine)
                                        return LocationViewHolder(binding, onClick)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    private fun LocationViewHolder.bind(
        location: Location,
        highlight: Boolean,
        selection: Boolean,
    ) {
        this.location = location
        // A null label shows as empty text, and the label is used only for OTHER presets.
        val label = location.label ?: ""

        val triple = with(binding.headerView.context) {
            // The when covers each preset. Named presets use their localized name and icon, while
            // OTHER shows the location's label with a pin. first is the text and second the
            // drawable.
            when (location.preset) {
                LocationPreset.HOME -> {
                    Pair(getString(StringResourceIds.home), ContextCompat.getDrawable(this, DrawableIds.ic_address_home))
                }
                LocationPreset.WORK -> {
                    Pair(getString(StringResourceIds.work), ContextCompat.getDrawable(this, DrawableIds.ic_address_work))
                }
                LocationPreset.PARTNER -> {
                    Pair(getString(StringResourceIds.partner), ContextCompat.getDrawable(this, DrawableIds.ic_address_partner))
                }
                LocationPreset.OTHER -> {
                    Pair(label, ContextCompat.getDrawable(this, DrawableIds.ic_address_pin))
                }
            }
        }

        (binding.actionView as ImageView).setImageDrawable(triple.second)
        (binding.inputView as TextView).text = triple.first
        (binding.iconView as TextView).text = location.primaryLine
        (binding.contentView as TextView).text = location.secondaryLine
        // The default badge shows only for the default location, and the footer view only for the
        // selected one.
        binding.closeView.setVisibleOrGone(location.default)
        binding.footerView.setVisibleOrGone(selection)

        // Clicks are throttled and the subscription is tied to the hosting lifecycle
        val root: View = binding.headerView
        val unit = TimeUnit.MILLISECONDS
        val owner = root.context as? LifecycleOwner
        val disposable = root.clicks().throttleFirst(2000L, unit).subscribe { onClick(location) }
        // put returns the subscription this view got from an earlier bind. Disposing it stops a
        // recycled row from also firing onClick for the location it showed before.
        clickSubscriptions.put(root, disposable)?.dispose()
        disposable.disposeWith(owner)

        if (highlight) {
            // A highlighted row gets FlushRunnable with this holder after 500 ms on the main
            // thread, once per bind, so rebinding position 0 runs it again.
            Handler(Looper.getMainLooper()).postDelayed(FlushRunnable(this, 13), 500)
        }
    }
}

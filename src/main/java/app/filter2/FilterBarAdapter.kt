/*
 * Shows each Filter as a Material Chip whose text, colours, close icon and optional icon come from
 * its trigger, and passes taps on the chip or its close icon to onItemClick. Setting items,
 * directly or through submitData, replaces the whole list and redraws every row. Each bind
 * disposes the holder's previous click subscription before making a new one, so a recycled holder
 * only reports its current item. Each new subscription is also given to bindDisposable with the
 * chip's context as a LifecycleOwner, or null when the context is not one.
 */
package app.filter2

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.ResultHandler
import app.compat.ViewUtils2
import app.image.ImageLoader
import app.resources10.R
import app.rx.bindDisposable
import app.views.inflate
import com.google.android.material.chip.Chip
import com.jakewharton.rxbinding4.view.clicks
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class FilterBarAdapter(
    val iconLoader: ImageLoader,
    val onItemClick: (Filter) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Filter> = listOf()

    /**
     * One live click subscription per holder; onBindViewHolder swaps it out on every bind.
     */
    private val clickDisposables = mutableMapOf<RecyclerView.ViewHolder, Disposable>()

    /** Shows [filters] in place of the current chips; the lifecycle is the observing view's. */
    fun submitData(lifecycle: Lifecycle, filters: List<Filter>) {
        items = filters
        // Rebinds every visible row with no diffing, so all chips are restyled and resubscribed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only makes FilterChipViewHolder, so this cast holds for every row.
        holder as FilterChipViewHolder
        val item = items[position]
        val binding = holder.binding.content as Chip
        binding.text = item.trigger.label
        ViewUtils2.applyColorRes(
            binding,
            if (item.trigger.style == Filter.Trigger.Style.Selected)
                R.color.white
            else R.color.dark_green_200)
        // Pairs each state set in holder.stateSets with the colour at the same index of the chosen
        // array.
        binding.chipBackgroundColor = ColorStateList(
            holder.stateSets,
            if (item.trigger.style == Filter.Trigger.Style.Selected)
                holder.transparentColors
            else holder.strokeColors
        )
        binding.isSelected = item.trigger.style == Filter.Trigger.Style.Selected
        binding.isCloseIconVisible = item.trigger.showChevron
        if (item.trigger.style == Filter.Trigger.Style.Selected) {
            binding.closeIcon?.setTint(ContextCompat.getColor(binding.context, R.color.white))
        } else {
            binding.closeIcon?.setTint(ContextCompat.getColor(binding.context, R.color.dark_green_200))
        }
        if (item.trigger.icon != ImageAssetDTO.NONE) {
            // The icon is requested only when the trigger has one.
            iconLoader.loadIcon(binding, item.trigger.icon, 24, ResultHandler(binding, 23))
        }
        val owner = binding.context as? LifecycleOwner
        // Without this, a recycled holder would still call onItemClick with the item it showed
        // before.
        clickDisposables.remove(holder)?.dispose()
        // Taps at 0, 500 and 2100 ms trigger onItemClick at 0 and 2100 only, because throttleFirst
        // drops taps within two seconds of the last one passed; the close icon below is not
        // throttled.
        val disposable = binding.clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe {
                onItemClick(item)
            }
        clickDisposables[holder] = disposable
        bindDisposable(disposable, owner)
        binding.setOnCloseIconClickListener {
            onItemClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = FilterChipViewHolder(inflate(R.layout.filter_bar_item_view, parent))
        return viewHolder
    }
}

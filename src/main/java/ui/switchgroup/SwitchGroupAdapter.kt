/*
 * Shows switch items as SwitchRow views in a RecyclerView and diffs list updates with
 * SwitchGroupDiffCallback. Creating a holder inflates the row layout and wraps it in a binding.
 * Binding copies the item's checked state and texts into the row and hooks its toggle. A toggle
 * writes the new state into the item itself, then passes that item to the adapter's listener.
 */
package ui.switchgroup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.resources3.LayoutIds
import app.resources3.ViewIds
import app.ui.binding4.LayoutViewBinding
import com.peldarex.android.core.customviews.SwitchRow
import com.peldarex.android.core.customviews.switchgroup.SwitchGroupItem

internal class SwitchGroupAdapter(
        val checkListener: (SwitchGroupItem) -> Unit
) : ListAdapter<SwitchGroupItem, SwitchGroupViewHolder>(SwitchGroupDiffCallback()) {

    override fun onBindViewHolder(holder: SwitchGroupViewHolder, position: Int) {
        val item = getItem(position)

        (holder.binding.child as SwitchRow).apply {
            setChecked(item.isChecked)
            setTitleText(item.title)
            setSubtitleText(item.subtitle)
            setOnCheckedChange { checked ->
                item.isChecked = checked
                holder.onCheckChanged(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwitchGroupViewHolder {
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(LayoutIds.view_switch_group_viewholder, parent, false)
        val switchRow = ViewIds.switchRow
        // A layout without the switch row fails here, with the resource name in the message.
        val row = ViewBindings.findChildViewById<SwitchRow>(view, switchRow)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(switchRow))
        val binding = LayoutViewBinding(view as LinearLayout, row, 7)

        return SwitchGroupViewHolder(binding, checkListener)
    }
}

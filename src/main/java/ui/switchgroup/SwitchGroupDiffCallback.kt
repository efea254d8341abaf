/*
 * Two items count as the same row when their ids match, and skip a rebind only when the items are
 * equal.
 */
package ui.switchgroup

import androidx.recyclerview.widget.DiffUtil
import com.peldarex.android.core.customviews.switchgroup.SwitchGroupItem

internal class SwitchGroupDiffCallback : DiffUtil.ItemCallback<SwitchGroupItem>() {

    override fun areItemsTheSame(oldItem: SwitchGroupItem, newItem: SwitchGroupItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: SwitchGroupItem, newItem: SwitchGroupItem): Boolean {
        return oldItem == newItem
    }
}

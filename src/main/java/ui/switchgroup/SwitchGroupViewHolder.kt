package ui.switchgroup

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.core.customviews.switchgroup.SwitchGroupItem
import app.ui.binding4.LayoutViewBinding

/**
 * Holds a single switch row of a switch group
 */
internal class SwitchGroupViewHolder constructor(
        val binding: LayoutViewBinding,
        val onCheckChanged: (SwitchGroupItem) -> Unit
) : RecyclerView.ViewHolder(binding.root as LinearLayout)

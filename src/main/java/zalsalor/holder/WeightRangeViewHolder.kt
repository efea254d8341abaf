/*
 * Holds one weight range row and, when the row is tapped, passes the range last assigned to
 * selectedWeightRange to the bottom sheet.
 */
package zalsalor.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.GenericViewBinding
import com.peldarex.android.core.common.entity.zalsaLor.SelectDataItem
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.SelectDataBottomSheet

class WeightRangeViewHolder(
    containerView: TextView,
    val bottomSheet: SelectDataBottomSheet
) : RecyclerView.ViewHolder(containerView) {

    val binding = GenericViewBinding(containerView, 5)

    var selectedWeightRange: SelectDataItem.WeightRange? = null

    init {
        containerView.setOnClickListener { view -> onClick(view) }
    }

    private fun onClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // A tap before any range has been assigned does nothing.
        selectedWeightRange?.let { weightRange ->
            bottomSheet.selectItem(weightRange)
        }
    }
}

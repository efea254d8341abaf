package zalsalor.holder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.CourierAndZalsaLorCardBinding
import com.peldarex.android.core.common.entity.zalsaLor.SelectDataItem
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.SelectDataBottomSheet

/**
 * View holder for a package format row. A click on the row reports the bound format to the
 * bottom sheet.
 */
class PackageFormatViewHolder(
    containerView: ConstraintLayout,
    val bottomSheet: SelectDataBottomSheet
) : RecyclerView.ViewHolder(containerView) {

    val binding = CourierAndZalsaLorCardBinding.bindWithCheckImage(containerView)

    /**
     * Null until the row is bound. Clicks before then do nothing.
     */
    var selectedPackageFormat: SelectDataItem.PackageFormat? = null

    init {
        binding.rootView.setOnClickListener { view -> onClick(view) }
    }

    private fun onClick(@Suppress("UNUSED_PARAMETER") view: View) {
        selectedPackageFormat?.let { packageFormat ->
            bottomSheet.selectItem(packageFormat)
        }
    }
}

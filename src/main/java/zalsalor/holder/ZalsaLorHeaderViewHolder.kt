/*
 * Wraps a header view as a RecyclerView row, with a generic binding and no click handling of its
 * own.
 */
package zalsalor.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.GenericViewBinding
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorHeaderView

/**
 * View holder for a [ZalsaLorHeaderView].
 */
class ZalsaLorHeaderViewHolder(containerView: ZalsaLorHeaderView) :
    RecyclerView.ViewHolder(containerView) {

    val binding = GenericViewBinding(containerView, 3)
}

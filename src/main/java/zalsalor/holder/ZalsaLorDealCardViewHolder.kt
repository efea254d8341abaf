/*
 * Wraps a deal card view as a RecyclerView row, with a generic binding and no click handling of
 * its own.
 */
package zalsalor.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.GenericViewBinding
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorDealCardView

/**
 * View holder for a [ZalsaLorDealCardView].
 */
class ZalsaLorDealCardViewHolder(containerView: ZalsaLorDealCardView) :
    RecyclerView.ViewHolder(containerView) {

    val binding = GenericViewBinding(containerView, 2)
}

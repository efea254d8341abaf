/*
 * Submits a dispute reason through the activity's view model and event handler when accept is
 * called: index 0 reports the item as not received, and any other index reports it as damaged.
 */
package app.reportissue2

import android.widget.TextView
import com.peldarex.android.core.common.entity.DisputeReason
import com.peldarex.android.feature.disputeflow.reportissue.ReportIssueActivity
import io.reactivex.rxjava3.functions.Consumer

internal class DamagedOrNotReceivedConsumer(
  undoButton: TextView,
  private val activity: ReportIssueActivity,
  private val index: Int
) : Consumer<Unit> {

  override fun accept(unit: Unit) {
    // index is fixed at construction, so each instance always sends the same reason.
    when (index) {
      0 -> activity.viewModel.submitReason(DisputeReason.ITEM_NOT_RECEIVED, activity.eventHandler)
      else -> activity.viewModel.submitReason(DisputeReason.ITEM_IS_DAMAGED, activity.eventHandler)
    }
  }
}

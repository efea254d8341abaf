/*
 * Handles two-argument callbacks for several unrelated screens, and the constructor index fixes
 * both the target's type and what the two arguments mean. Index 0 opens an article screen for a
 * dispute reason, 1 forwards to an interstitial activity, 2 stores a checkbox state, 3 asks to
 * confirm a transfer, and any other index records a report-reason pick. A target or argument of
 * the wrong type throws ClassCastException.
 */
package app.reportissue2

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.resources7.StringResources
import app.wallet.transfer.TransferDialogClickListener
import com.criteo.publisher.CriteoInterstitialActivity
import com.criteo.publisher.adview.MraidOrientation
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.DisputeReason
import com.peldarex.android.core.common.entity.ReportIssueData
import com.peldarex.android.core.common.entity.ReportReason
import com.peldarex.android.dialog.PayPalAddressInputActivity
import com.peldarex.android.feature.disputeflow.article.ReportIssueArticleActivity
import com.peldarex.android.feature.disputeflow.reportissue.ReportIssueActivity
import com.peldarex.android.feature.wallet.transfer.TransferActivity
import com.peldarex.android.report.reason.ReportItemFragment

/**
 * Two-argument callbacks of several screens, selected by index.
 */
class ReportIssueCallback(
  private val target: Any,
  private val index: Int
) : (Any?, Any?) -> Any? {

  override fun invoke(first: Any?, second: Any?): Any? {
    when (index) {
      0 -> {
        val articleId = first as String
        val result = second as DisputeReason
        val activity = target as ReportIssueActivity
        // With no ReportIssueData extra nothing is launched. Otherwise the chosen reason is
        // written into that same object before it is bundled, so the article screen receives it.
        val data = activity.additionalExtra as ReportIssueData?
        data?.let {
          data.disputeReason = result
          val context = activity.viewModel.context
          val bundle = bundleOf("article_id" to articleId, "context" to context, "EXTRA_REPORT_ISSUE_DATA" to data)
          activity.resultLauncher.launch(
            Intent(activity, ReportIssueArticleActivity::class.java).apply {
              putExtras(bundle)
            }
          )
        }
      }
      1 -> {
        val visible = first as Boolean
        val orientation = second as MraidOrientation
        // This is the only branch that returns its own result; every other branch returns Unit.
        return CriteoInterstitialActivity.b(target as CriteoInterstitialActivity, visible, orientation)
      }
      2 -> {
        first as View
        val checked = second as Boolean
        (target as PayPalAddressInputActivity).viewModel.billingAddressResult.value = checked
      }
      3 -> {
        val amount = first as String
        val account = second as String
        val activity = target as TransferActivity
        // The amount and the account fill the placeholders of the send_value string, in that
        // order.
        val message = activity.getString(StringResources.send_value, amount, account)
        // Because the dialog is not cancelable, a back press or an outside tap does not dismiss
        // it; the Confirm and Cancel listeners are told apart by indexes 1 and 2, and the activity
        // keeps the dialog.
        val dialog = MaterialAlertDialogBuilder(activity).setTitle(StringResources.confirm_transfer_title)
          .setMessage(message).setCancelable(false)
          .setPositiveButton(StringResources.Confirm, TransferDialogClickListener(activity, 1))
          .setNegativeButton(android.R.string.cancel, TransferDialogClickListener(activity, 2)).create()
        activity.alertDialog = dialog
        dialog.show()
      }
      else -> {
        val reason = first as ReportReason
        val position = second as Int
        val viewModel = (target as ReportItemFragment).reasonViewModel
        // Node reasons go to nodeSelected and leaf reasons to reasonSelected, each paired with the
        // tapped position.
        if (reason.isNode()) {
          viewModel.nodeSelected.postValue(Pair(reason, position))
        } else {
          viewModel.reasonSelected.postValue(Pair(reason, position))
        }
      }
    }
    return Unit
  }
}

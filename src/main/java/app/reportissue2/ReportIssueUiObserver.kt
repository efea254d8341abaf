/*
 * Pushes single values into the report-issue activity's views, and the constructor index picks the
 * handler. Index 0 fills the payment summary from an item, 1 loads the item image, 2 toggles the
 * content by loading state, 3 shows an error dialog, and any other index sets the headline. The
 * value passed in must have the type its branch casts to, or a ClassCastException is thrown.
 */
package app.reportissue2

import android.view.View
import app.callbacks.DialogClickListener
import app.resources4.StringResources
import app.util.CommonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.ReportIssueData
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.feature.disputeflow.reportissue.ReportIssueActivity

/**
 * Reacts to changes in the UI model.
 */
class ReportIssueUiObserver(
  private val activity: ReportIssueActivity,
  private val index: Int
) : (Any?) -> Unit {

  override fun invoke(value: Any?) {
    when (index) {
      // A null item is ignored, so the views keep what they showed before.
      0 -> {
        val item = value as Item?
        if (item != null) {
          val summary = activity.binding.summary
          summary.itemTitle.text = item.title
          val soldBy = activity.getString(StringResources.Sold_by)
          summary.sellerName.text = String.format(soldBy, item.sellerUsername)
          // Without a ReportIssueData extra the lookup falls back to an empty id. If no buyer's
          // dialog or payment summary is found, only the title and the seller line change.
          val activityGroupId = (activity.additionalExtra as ReportIssueData?)?.activityGroupId
          val buyersDialog = item.getBuyersDialogWithId(activityGroupId ?: "")
          val paymentSummary = buyersDialog?.paymentSummary
          if (paymentSummary != null) {
            // A row whose detail is null is skipped rather than cleared, so a label and amount set
            // by an earlier item stay on screen.
            paymentSummary.item?.let { detail ->
              val itemSummary = activity.binding.summary
              itemSummary.itemLabel.text = detail.label
              itemSummary.itemAmount.text = detail.formattedAmount
            }
            // Discount views are hidden first and made visible again only when the row has a
            // discount.
            hideAll(activity.binding.summary.itemDiscountAnimation, activity.binding.summary.itemDiscountLabel, activity.binding.summary.itemDiscountAmount)
            // Shown only when the item row has a discount; the animation is set straight to its
            // final progress of 1.0 instead of being played.
            paymentSummary.item?.discount?.let { discount ->
              val itemSummary = activity.binding.summary
              val animation = itemSummary.itemDiscountAnimation
              animation.visibility = View.VISIBLE
              val label = itemSummary.itemDiscountLabel
              label.visibility = View.VISIBLE
              val amount = itemSummary.itemDiscountAmount
              amount.visibility = View.VISIBLE
              animation.progress = 1.0f
              label.text = discount.label
              amount.text = discount.formattedAmount
            }
            paymentSummary.buyerProtection?.let { detail ->
              val itemSummary = activity.binding.summary
              itemSummary.buyerProtectionLabel.text = detail.label
              itemSummary.buyerProtectionAmount.text = detail.formattedAmount
            }
            hideAll(activity.binding.summary.buyerProtectionDiscountAnimation, activity.binding.summary.buyerProtectionDiscountLabel, activity.binding.summary.buyerProtectionDiscountAmount)
            paymentSummary.buyerProtection?.discount?.let { discount ->
              val itemSummary = activity.binding.summary
              val animation = itemSummary.buyerProtectionDiscountAnimation
              animation.visibility = View.VISIBLE
              val label = itemSummary.buyerProtectionDiscountLabel
              label.visibility = View.VISIBLE
              val amount = itemSummary.buyerProtectionDiscountAmount
              amount.visibility = View.VISIBLE
              animation.progress = 1.0f
              label.text = discount.label
              amount.text = discount.formattedAmount
            }
            paymentSummary.shipping?.let { detail ->
              val itemSummary = activity.binding.summary
              itemSummary.shippingLabel.text = detail.label
              itemSummary.shippingAmount.text = detail.formattedAmount
            }
            hideAll(activity.binding.summary.shippingDiscountAnimation, activity.binding.summary.shippingDiscountLabel, activity.binding.summary.shippingDiscountAmount)
            // Every row follows the same pattern. If one item had a shipping discount and the next
            // has none, the hideAll call above leaves the three shipping discount views GONE.
            paymentSummary.shipping?.discount?.let { discount ->
              val itemSummary = activity.binding.summary
              val animation = itemSummary.shippingDiscountAnimation
              animation.visibility = View.VISIBLE
              val label = itemSummary.shippingDiscountLabel
              label.visibility = View.VISIBLE
              val amount = itemSummary.shippingDiscountAmount
              amount.visibility = View.VISIBLE
              animation.progress = 1.0f
              label.text = discount.label
              amount.text = discount.formattedAmount
            }
            paymentSummary.total?.let { detail ->
              val itemSummary = activity.binding.summary
              itemSummary.totalLabel.text = detail.label
              itemSummary.totalAmount.text = detail.formattedAmount
            }
          }
        }
      }
      1 -> {
        val url = value as String?
        if (url != null) {
          // Center-crops the image, then rounds its corners with a radius of 10 pixels, and Glide
          // cross-fades it into itemImage; a null URL leaves the old image in place.
          val options = RequestOptions().centerCrop().transform(CenterCrop(), RoundedCorners(10))
          Glide.with(activity).load(url).transition(DrawableTransitionOptions.withCrossFade()).apply(options)
            .into(activity.binding.summary.itemImage)
        }
      }
      2 -> {
        val loading = value as Boolean
        // Both containers are visible only when loading is false, so true hides the whole form and
        // its bottom bar.
        CommonUtils.setVisibleOrGone(activity.binding.contentContainer, !loading)
        CommonUtils.setVisibleOrGone(activity.binding.bottomContainer, !loading)
      }
      3 -> {
        val error = value as Boolean
        // A false value does nothing; true builds a dialog with only an OK button, keeps it in
        // activity.dialog and shows it.
        if (error) {
          val message = activity.getString(StringResources.unknown_error)
          val dialog = MaterialAlertDialogBuilder(activity).setTitle(StringResources.report_issue)
            .setMessage(message).setNeutralButton(android.R.string.ok, DialogClickListener(activity, 12)).create()
          activity.dialog = dialog
          dialog.show()
        }
      }
      else -> {
        // A null or empty headline falls back to the buy-now headline string.
        val headline = value as String?
        activity.binding.headline.text =
          if (headline.isNullOrEmpty()) activity.getString(StringResources.buynow_headline) else headline
      }
    }
  }

  /**
   * Sets each given view to GONE, which also takes it out of the layout.
   */
  private fun hideAll(vararg views: View) {
    views.forEach { it.visibility = View.GONE }
  }
}

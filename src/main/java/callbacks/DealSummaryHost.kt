package callbacks

import android.content.Intent
import androidx.core.os.bundleOf
import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.core.common.entity.item.FBSButton
import com.peldarex.android.core.common.entity.item.RatingItem
import com.peldarex.android.core.common.entity.wallet.WalletContext
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity
import melvirio.MelviRioViewModel
import navigation.ImageLoader

/**
 * The deal summary's host jobs, done on its own screen (ActivityInjector case 24 sets it): reloading
 * the summary, rating the deal, the deal's chat (where issues are reported) and the wallet.
 */
class DealSummaryHost(private val activity: MelviRioActivity) : DealSummaryCallbacks {
  private val viewModel get() = activity.viewModel

  override fun rateDeal(rating: Int, feedback: String) {
    viewModel.rating = rating
    MelviRioViewModel.sendReview(viewModel, feedback)
  }

  // The app-update and subscription dialogs and the promotion grid that call these are emitted by
  // nothing in the built screen; they change nothing here.
  override fun setIgnoreVersionCode(versionCode: Int) = Unit

  override fun subscribeToCurrentRegion() = Unit

  override fun subscribeToCurrentCategory() = Unit

  override fun openPromoteDialog(button: FBSButton, item: Chat.ItemDetails?, iconType: Int) = Unit

  /** The deal's chat. */
  override fun openMessages() {
    activity.startActivity(Intent(activity, DialogActivity::class.java)
        .putExtras(bundleOf("item_id" to viewModel.itemId, "ag_id" to viewModel.dialogId)))
  }

  /**
   * The item arrived as expected: the rating screen for the deal, naming its other side, through the
   * screen's result launcher, so that the summary reloads on return.
   */
  override fun openDiscountRating(prompted: Boolean) {
    val other = viewModel.stateLiveData.value?.data?.otherParty
    val item = RatingItem(itemId = viewModel.itemId, itemTitle = viewModel.item?.title.orEmpty(), dialogId = viewModel.dialogId,
        otherUserId = other?.id.orEmpty(), otherUserName = other?.name.orEmpty())
    activity.dialogResultLauncher.launch(ImageLoader.createIntent(activity, item, null, true, null))
  }

  override fun enterPriceAlertEmail(price: String, error: String?) = loadMelviRio()

  override fun updateWalletContext(walletContext: WalletContext?) = activity.resourceHelper.openWallet(activity, walletContext)

  // An issue is escalated or reported from the deal's chat (its issue_report sheet).
  override fun shareDeal(share: Boolean) = openMessages()

  override fun saveDeal(saved: Boolean?) = openMessages()

  override fun updateMelviRio() = loadMelviRio()

  override fun loadMelviRio() = viewModel.loadMelviRio()
}

/*
 * Routes a single callback value from the transactional help center screen to one fixed action,
 * chosen by the integer mode given at construction. Modes 0–4 open another screen: help, a help
 * article, block or report user, the reporting flow, or deal cancellation. Mode 5 shows an error
 * dialog, mode 6 fills the item header, and modes 7 and 8 fill the two option lists; any other
 * mode finishes the activity. The body runs inside activity.run, so unqualified members such as
 * the launchers, view model, binding and callbackAdapter belong to the activity. Each mode casts
 * p1 to the type it expects without checking it, so a mismatched value throws ClassCastException.
 */
package app.helpcenter

import app.compat.ViewUtils2
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources.Dimens
import app.resources.StringResources
import app.util.CommonUtils
import app.location.pointofsale.DismissClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.HelpArticleWebViewData
import com.peldarex.android.core.common.deal.DealState
import com.peldarex.android.core.common.entity.BlockReportUserBundle
import com.peldarex.android.core.common.entity.HelpCenterData
import com.peldarex.android.core.common.entity.TransactionalHelpCenterContentData
import com.peldarex.android.core.common.entity.TransactionalHelpCenterData
import com.peldarex.android.core.common.entity.TransactionalHelpCenterInfoPartData
import com.peldarex.android.core.common.entity.item.BlockReportType
import com.peldarex.android.core.common.entity.item.ContextualMenuItem
import com.peldarex.android.feature.dialog.CancelTransactionalDealData
import com.peldarex.android.feature.dialog.txnhelpcenter.TransactionalHelpCenterActivity
import com.peldarex.android.feature.usersupport.block.BlockReportUserActivity
import com.peldarex.android.help.HelpActivity
import com.peldarex.android.help.HelpArticleWebViewActivity
import com.peldarex.android.report.ReportingFlowActivity
import com.peldarex.android.report.dto.FlagDTO
import com.peldarex.android.report.dto.ProfileCardDTO
import com.peldarex.android.ui.item.cancel.zalreTra.ZalreTraActivity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Each instance handles only the branch selected by mode, and it is passed around as a plain
 * (Any?) -> Unit function.
 */
class TxnHelpCenterCallback(
    private val activity: TransactionalHelpCenterActivity,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        activity.run {
            when (mode) {
                0 -> {
                    // The cast smart-casts p1 for the rest of the branch. Modes 0 to 4 call
                    // checkCallbacks before starting a screen, while modes 5 to 8 never call it.
                    p1 as HelpCenterData
                    checkCallbacks()
                    startActivity(Intent(this, HelpActivity::class.java).putExtra("help_center_data",
                        p1))
                }
                1 -> {
                    p1 as HelpArticleWebViewData
                    checkCallbacks()
                    val intent = Intent(activity, HelpArticleWebViewActivity::class.java).apply {
                        putExtra("EXTRA_HELP_ARTICLE_WEB_VIEW_DATA", p1)
                    }
                    // The article is opened through secondLauncher rather than startActivity, so
                    // its result goes to whatever callback the activity registered on that
                    // launcher.
                    secondLauncher.launch(intent)
                }
                2 -> {
                    p1 as BlockReportType
                    checkCallbacks()
                    with(getHelpCenterViewModel()) {
                        // Ids come from the view model. The other user's id and name fall back to
                        // an empty string when helpCenterData is null. The boolean is true only
                        // when the item is known to be unsold and the user is known to be the
                        // seller, so null data gives false.
                        val bundle = BlockReportUserBundle(
                            getItemId(),
                            getChatId(),
                            helpCenterData?.otherUserId.orEmpty(),
                            helpCenterData?.otherUserName.orEmpty(),
                            helpCenterData?.isItemSold == false && helpCenterData?.isUserSeller == true,
                            p1,
                            "dialog",
                        )
                        val intent = Intent(activity, BlockReportUserActivity::class.java).apply {
                            putExtra("block_bundle", bundle)
                        }
                        startActivity(intent)
                    }
                }
                // This mode ignores p1 and reads helpCenterDataLazy instead. If that value is
                // null, nothing happens, and checkCallbacks is not called either.
                3 -> {
                    (helpCenterDataLazy.value as TransactionalHelpCenterData?)?.let { helpCenterData ->
                        checkCallbacks()
                        // NONE, UNKNOWN and RECEIVED_USER report from "chat_txn"; every other deal
                        // state, such as an active deal, reports from "deal_txn".
                        val flagSource = when (helpCenterData.dealState) {
                            DealState.NONE,
                            DealState.UNKNOWN,
                            DealState.RECEIVED_USER -> "chat_txn"
                            else -> "deal_txn"
                        }
                        val flagDTO = FlagDTO(
                            flagSource,
                            userId = helpCenterData.otherUserId,
                            itemId = helpCenterData.itemId,
                            dialogId = helpCenterData.chatId
                        )
                        val profileCardDTO = ProfileCardDTO(
                            helpCenterData.otherUserName,
                            helpCenterData.userAvatar,
                            helpCenterData.rating,
                            helpCenterData.ratingCount,
                        )
                        val intent = Intent(activity, ReportingFlowActivity::class.java).apply {
                            // The explicit Parcelable? cast selects the Parcelable overload of
                            // putExtra, so "DEAL_CARD" is present but holds null.
                            putExtra("DEAL_CARD", null as Parcelable?)
                            putExtra("PROFILE", profileCardDTO)
                            putExtra("FLAG_DTO", flagDTO)
                        }
                        startActivity(intent)
                    }
                }
                // p1 is unused here. The launch goes through firstLauncher, so the result comes
                // back to the callback registered on that launcher.
                4 -> {
                    checkCallbacks()
                    val data = with(getHelpCenterViewModel()) {
                        // The ids use the same empty-string fallbacks as mode 2. The final flag is
                        // true only when isUserSeller is known to be true.
                        CancelTransactionalDealData(
                            getItemId(),
                            getChatId(),
                            helpCenterData?.myId.orEmpty(),
                            helpCenterData?.otherUserId.orEmpty(),
                            "ShpItemActivity.Dialog",
                            helpCenterData?.isUserSeller == true,
                        )
                    }
                    val intent = Intent(activity, ZalreTraActivity::class.java).apply {
                        putExtra("extra_cancel_deal_data", data)
                    }
                    firstLauncher.launch(intent)
                }
                // No checkCallbacks here; the dialog only shows the menu item's error title and
                // message with a single OK button.
                5 -> {
                    p1 as ContextualMenuItem
                    MaterialAlertDialogBuilder(activity)
                        .setTitle(p1.zalreTraErrorTitle)
                        .setMessage(p1.zalreTraErrorMessage)
                        .setPositiveButton(StringResources.OK, DismissClickListener(7))
                        .create()
                        .show()
                }
                6 -> {
                    p1 as TransactionalHelpCenterInfoPartData
                    val itemMedia = p1.itemMedia
                    // The media URL is built from the provider's base URL and then resized to a
                    // square of the configured dimension; for example, a dimension resolving to
                    // 120 px requests a 120×120 image.
                    val imageUrl = ViewUtils2.buildMediaUrl(mediaUrlProvider.baseUrl, itemMedia)
                    val imageSizePx = resources.getDimensionPixelSize(Dimens.transactional_help_center_item_image_size)
                    val sizedImageUrl = ViewUtils2.resizedUrl(imageSizePx, imageSizePx, imageUrl)
                    // transform(CenterCrop(), RoundedCorners(10)) replaces the earlier centerCrop,
                    // leaving a centre crop with 10 px rounded corners, and the image fades in
                    // when it loads.
                    val options = (RequestOptions().centerCrop() as RequestOptions)
                        .transform(CenterCrop(), RoundedCorners(10)) as RequestOptions
                    Glide.with(activity)
                        .load(sizedImageUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(options)
                        .into(getBinding().mediaImageView)
                    getBinding().titleTextView.text = p1.itemTitle
                    getBinding().itemPriceTextView.text = p1.formattedItemPrice
                }
                7 -> {
                    p1 as StatusResult<*>
                    // Only SUCCESS with non-null data builds the list, and SUCCESS with null data
                    // does nothing. Every other state hands the error to the handler picked by its
                    // code.
                    when (p1.state) {
                        LoadState.SUCCESS -> {
                            (p1.data as TransactionalHelpCenterContentData?)?.let { contentData ->
                                with(getBinding()) {
                                    // The shadows and the list stay hidden until content arrives;
                                    // they are made visible here together with the adapter setup.
                                    partTwoTopShadow.visibility = View.VISIBLE
                                    partTwoBottomShadow.visibility = View.VISIBLE
                                    partTwoRecyclerView.visibility = View.VISIBLE
                                    val linearLayoutManager = LinearLayoutManager(
                                        activity
                                    )
                                    val itemDecoration = CategoryDividerDecoration(
                                        activity
                                    )
                                    partTwoRecyclerView.apply {
                                        setHasFixedSize(true)
                                        layoutManager = linearLayoutManager
                                        adapter = TransactionalHelpCenterAdapter(
                                            contentData.textColorId,
                                            contentData.options,
                                            callbackAdapter
                                        )
                                        addItemDecoration(itemDecoration)
                                    }
                                }
                            }
                        }
                        else -> {
                            val factory = helpCenterCallbacks
                            factory.getHandler(p1.error.code).handle(p1.error, activity)
                        }
                    }
                }
                8 -> {
                    // At runtime only the List type is checked; the elements are cast to
                    // ContextualMenuItem only when the adapter reads them.
                    @Suppress("UNCHECKED_CAST")
                    val list = p1 as List<ContextualMenuItem>
                    with(getBinding()) {
                        partOneTopShadow.visibility = View.VISIBLE
                        partOneBottomShadow.visibility = View.VISIBLE
                        partOneRecyclerView.visibility = View.VISIBLE
                        val linearLayoutManager = LinearLayoutManager(
                            activity
                        )
                        val itemDecoration = CategoryDividerDecoration(
                            activity
                        )
                        // The same setup as part two, but with ContextualMenuAdapter over the menu
                        // items, sharing callbackAdapter for clicks.
                        partOneRecyclerView.apply {
                            setHasFixedSize(true)
                            layoutManager = linearLayoutManager
                            adapter = ContextualMenuAdapter(list, callbackAdapter)
                            addItemDecoration(itemDecoration)
                        }
                    }
                }
                else -> finish()
            }
        }
    }
}

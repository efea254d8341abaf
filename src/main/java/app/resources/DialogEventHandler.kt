/*
 * Dispatches events from the dialog screen's observers to DialogActivity. One instance is made per
 * observer, and the index fixed at construction picks which branch of invoke runs. Each branch
 * casts the untyped event to the shape that observer emits. It then acts on the activity's shared
 * state, mainly chatViewModel, dealViewModel, binding and dialogAdapter, by updating views,
 * showing alert dialogs, posting to live data or starting other screens. An event of the wrong
 * type throws ClassCastException at the cast, and an index with no branch of its own falls to the
 * list-submitting else branch.
 */
package app.resources

import app.resources5.ActionCompletionQueue
import com.jakewharton.rxbinding4.view.clicks
import app.compat.SchedulerProvider
import app.compat.ViewUtils2
import app.resources5.MessageBroadcasts
import app.support.ItemActionHelper
import consumers.IndexedConsumer
import deal.step.DealStepMapper
import app.callbacks.DialogClickListener2
import app.callbacks.CallbackDispatcher2
import db.LifecycleDisposables as DisposableBinder
import navigation.DeliveryIntents
import reflect.proxy.RxViews
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.ActionId
import com.peldarex.android.core.common.entity.ReportIssueData
import com.peldarex.android.core.common.entity.ShareImageInformation
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.ShubiPropsDTO
import com.peldarex.android.core.common.entity.UiBanner
import com.peldarex.android.core.common.entity.checkout.CheckoutDTO
import com.peldarex.android.core.common.entity.item.ActivityAlert
import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.core.common.entity.item.DialogItem
import com.peldarex.android.core.common.entity.DisputeReason
import com.peldarex.android.core.common.entity.item.FloatingBottomSheet
import com.peldarex.android.core.common.entity.wallet.WalletContext
import com.peldarex.android.feature.buynow.checkout.CheckoutActivity
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.feature.dialog.postagetutorial.PostageTutorialActivity
import com.peldarex.android.feature.disputeflow.reportissue.ReportIssueActivity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Implementing Function1 lets an instance stand wherever a (Any?) -> Unit observer is expected.
 * The index must match the type of event that observer delivers.
 */
public class DialogEventHandler(val activity: DialogActivity, val index: Int): Function1<Any?, Unit> {

    public override fun invoke(event: Any?): Unit {
        val act = this.activity
        // Each index stands for one observer of the dialog screen.
        when (index) {
            0 -> {
                // The pair of a string and an optional map goes to dealViewModel.handleActivity
                // unchanged.
                val pair = (event as Pair<String, Map<String, Any>?>)

                val vm = act.dealViewModel
                vm.handleActivity(pair)

                return
            }
            1 -> {
                // This branch clears isFirstLoad before showing the make-offer sheet, while branch
                // 15 sets it to true, so the two differ only in that flag. The map's values are
                // cast to strings without a check.
                val map = event as Map<String, Any?>?

                act.chatViewModel.isFirstLoad = false
                act.showMakeOfferSheet(map as Map<String, String>?)

                return
            }
            2 -> {
                val map = event as Map<String, Any?>?

                if(map != null) {
                    // An OPEN_BILLBOARD action is built only when the map holds a non-null
                    // billboard_id; a null map or missing id does nothing. The id is stored under
                    // the params key "id", whereas branch 3 stores it under "billboard_id" for
                    // OPEN_NATIVE_BILLBOARD.
                    val billboardId = (map["billboard_id"] as String?)
                    if(billboardId != null) {
                        val action = PeldarexAction()
                        action.id = (ActionId.OPEN_BILLBOARD.id())
                        action.params["id"] = (map["billboard_id"] as String?)
                        ActionCompletionQueue.getInstance().handleAction(act, action)
                    }
                }

                return
            }
            3 -> {
                val map = event as Map<String, Any?>?

                if(map != null) {
                    val billboardId = (map["billboard_id"] as String?)
                    if(billboardId != null) {
                        val action = PeldarexAction()
                        action.id = (ActionId.OPEN_NATIVE_BILLBOARD.id())
                        action.params["billboard_id"] = (map["billboard_id"] as String?)
                        ActionCompletionQueue.getInstance().handleAction(act, action)
                    }
                }

                return
            }
            4 -> {
                val map = event as Map<String, Any?>?

                if(map != null) {
                    // The url is required. browser_type is copied as-is and may be null.
                    val url = (map["url"] as String?)
                    if(url != null) {
                        val action = PeldarexAction()
                        action.id = (ActionId.OPEN_URL.id())
                        action.params["url"] = (map["url"] as String?)
                        action.params["browser_type"] = (map["browser_type"] as String?)
                        ActionCompletionQueue.getInstance().handleAction(act, action)
                    }
                }

                return
            }
            5 -> {
                val map = event as Map<String, Any?>?

                if(map != null) {
                    // A null map shows nothing. The title and body are read from the map and may
                    // be null.
                    MaterialAlertDialogBuilder(act).setTitle(map["alert_title"] as CharSequence?).setMessage(map["alert_body"] as CharSequence?).setCancelable(true).setPositiveButton(StringResources.Yes, DialogActionClickListener(act, 4)).setNegativeButton(StringResources.No, DialogClickListener2(9)).show()
                }

                return
            }
            6 -> {
                val text = event as String

                ChatViewModel.sendActivity(act.chatViewModel, text)

                return
            }
            7 -> {
                val vm = act.chatViewModel
                // The same Review string fills the first two arguments. The third formats the
                // other party's name into the How_was_your_deal_with template.
                val bottomSheet = FloatingBottomSheet.Companion.getRateFloatingBottomSheet(act.getString(StringResources.Review), act.getString(StringResources.Review), String.format(act.resources.getString(StringResources.How_was_your_deal_with), act.chatViewModel.otherPartyName))
                // postValue can be called from any thread, and observers receive the sheet on the
                // main thread.
                vm.floatingBottomSheetLiveData.postValue(bottomSheet)

                return
            }
            8 -> {
                act.shareImage(true)

                return
            }
            9 -> {
                val map = event as Map<String, Any?>?

                if(map != null) {
                    // A missing buyer_address becomes an empty string. imageInfo stays null when
                    // no chat is loaded, and the bundle then carries null under
                    // share_image_information.
                    val buyerAddress = (map["buyer_address"] as String?) ?: ""
                    var imageInfo: ShareImageInformation? = null
                    (act.chatViewModel.chatLiveData.value)?.let {
                        // A missing respondToActivityId is passed as an empty string.
                        imageInfo = ShareImageInformation(it.item.id, it.id, it.respondToActivityId ?: "", it.myId, false, true, true)
                    }
                    val intent = Intent(act, PostageTutorialActivity::class.java).putExtras(bundleOf("extra_navigation_button" to buyerAddress, "share_image_information" to imageInfo))

                    act.startActivity(intent)
                }

                return
            }
            10 -> {
                val map = event as Map<String, Any?>?

                if (map != null) {
                    // With a map, only the alert is shown and proceed is not called here. With a
                    // null map, the activity proceeds at once.
                    MaterialAlertDialogBuilder(act).setTitle(map["alert_title"] as CharSequence?).setMessage(map["alert_body"] as CharSequence?).setPositiveButton(act.getString(StringResources.okay), DialogClickListener2(11)).create().show()
                } else {
                    act.proceed()
                }

                return
            }
            11 -> {
                val state = event as Int?

                act.headerItem?.state = state
                act.dialogAdapter?.notifyItemChanged(0)
                if(act.messagesViewModel().scrollPosition.value != null) {
                    // Posting queues the scroll step on the view's message loop, so it runs after
                    // the current change has been handled. It is only queued when a scroll
                    // position is pending.
                    act.binding.recyclerView.post(FlushRunnable(act, 0))
                }

                return
            }
            12 -> {
                MaterialAlertDialogBuilder(act).setTitle(StringResources.dialog_delivery_ok_title).setMessage(StringResources.dialog_delivery_ok_body).setPositiveButton(StringResources.Confirm, DialogActionClickListener(act, 3)).setNegativeButton(StringResources.Cancel, DialogClickListener2(8)).create().show()

                return
            }
            13 -> {
                act.proceed()

                return
            }
            14 -> {
                // The triple holds the title, the message and an extra string for the Yes
                // listener. Each is cast to String?, so nulls pass through.
                val triple = event as Triple<*, *, *>

                val title = triple.first as String?
                val message = triple.second as String?
                val extra = triple.third as String?
                MaterialAlertDialogBuilder(act).setTitle(title).setMessage(message).setPositiveButton(act.getString(StringResources.Yes), SwitchingDialogClickListener(act, extra, 2)).setNegativeButton(act.getString(StringResources.No), DialogClickListener2(10)).show()

                return
            }
            15 -> {
                val map = event as Map<String, Any?>?

                act.chatViewModel.isFirstLoad = true
                act.showMakeOfferSheet(map as Map<String, String>?)

                return
            }
            16 -> {
                // The map supplies item_id, and the Boolean is passed to CheckoutDTO as the
                // organic flag.
                val pair = event as Pair<Map<String, Any?>?, Boolean>

                val map = pair.first
                val isOrganic = pair.second
                if(map != null) {
                    val itemId = (map["item_id"] as String?)
                    if(itemId != null) {
                        val chatId = act.chatViewModel.chatId
                        val shubiDeliveryProperties = act.chatViewModel.chatLiveData.value?.shubiProps?.properties
                        // deliveryRequested comes from is_delivery_request in the chat's shubi
                        // properties. No chat, no properties, no key or a null value all give
                        // false. For example, {is_delivery_request=true} gives true, and an empty
                        // map gives false.
                        val isDeliveryRequest = (shubiDeliveryProperties?.get("is_delivery_request") as Boolean?)?.let { ViewUtils2.orFalse(it) }
                        val deliveryRequested = ViewUtils2.orFalse(isDeliveryRequest)
                        val ShipAndPay = ShubiPropsDTO(null, "free_chat")
                        val checkout = CheckoutDTO(itemId, chatId, "", isOrganic, deliveryRequested, "postage_offer", ShipAndPay)
                        val intent = Intent(act, CheckoutActivity::class.java).putExtras(bundleOf("extra_ckeckoutDTO" to checkout))
                        // Launching through mediaResultLauncher sends the result back to the
                        // activity. The return skips the error message below.
                        act.mediaResultLauncher.launch(intent)
                        return
                    }
                }

                // Reached only when the map or its item_id is null.
                MessageBroadcasts.showMessage(act, StringResources.unknown_error)
                return
            }
            17 -> {
                // A missing other-party id or respondToActivityId is passed as an empty string.
                val intent = DeliveryIntents.createOptionsIntent(act, act.chatViewModel.itemId, act.chatViewModel.chatLiveData.value?.otherParty?.id ?: "", act.chatViewModel.myUserId, act.chatViewModel.chatId, act.chatViewModel.chatLiveData.value?.respondToActivityId ?: "", true, false)
                act.mediaResultLauncher.launch(intent)

                return
            }
            18 -> {
                val walletContext = event as WalletContext

                ItemActionHelper.openWallet(act.itemActionHelper, act, walletContext)

                return
            }
            19 -> {
                val vm = act.chatViewModel
                val itemId = vm.itemId
                val chatId = vm.chatId
                val repository = vm.activityRepository
                // Calls escalateDispute, maps the response with CallbackDispatcher2, switches to
                // the UI scheduler, and hands success and failure to the view model's consumers.
                // The subscription is kept in vm.disposables along with the view model's other
                // subscriptions.
                val disposable: Disposable = repository.peldarexService.escalateDispute(itemId, chatId).map(CallbackDispatcher2(repository, 25)).observeOn((vm.schedulerProvider as SchedulerProvider).uiScheduler()).subscribe(ChatConsumer(vm, 3), ErrorConsumer(vm, 3))
                vm.disposables.add(disposable)

                return
            }
            20 -> {
                // Nothing happens when no chat is loaded.
                act.chatViewModel.chatLiveData.value?.let {
                    val price = it.item.price
                    // The image URL is the media base URL plus the item's media id, resized to a
                    // square whose sides are premium_results_height pixels.
                    val mediaUrlSize = act.resources.getDimensionPixelSize(Dimens.premium_results_height)
                    val urlMedia = ViewUtils2.resizedImageUrl(mediaUrlSize, mediaUrlSize, act.mediaUrlProvider.baseUrl + it.item.mediaId)
                    // The last argument is true only for prices under 50.0. For example, 49.99
                    // gives true, while 50.0 and 120.0 give false.
                    val reportIssueData = ReportIssueData(act.chatViewModel.itemId, act.chatViewModel.chatId, it.otherUserId ?: "", DisputeReason.NONE, it.item.title, price.formattedAmount, act.chatViewModel.otherPartyName, urlMedia.orEmpty(), price.amount < 50.0)
                    act.mediaResultLauncher.launch(Intent(act, ReportIssueActivity::class.java).putExtras(bundleOf("context" to "dialog_activity", "user_id" to it.myId, "item_id" to it.item.id, "item_url" to urlMedia, "EXTRA_REPORT_ISSUE_DATA" to reportIssueData)))
                }

                return
            }
            21 -> {
                MaterialAlertDialogBuilder(act).setTitle(StringResources.popup_resolve_issue_title).setMessage(StringResources.popup_resolve_issue_content).setCancelable(true).setPositiveButton(StringResources.OK, DialogActionClickListener(act, 0)).setNegativeButton(StringResources.Cancel, DialogClickListener2(3)).show()

                return
            }
            22 -> {
                val actionUrl = event as String

                RxViews.openInBrowser(act, actionUrl)

                return
            }
            23 -> {
                val chat = event as Chat

                val otherPartyName = act.chatViewModel.otherPartyName
                // True only when a contextual menu exists and has at least one item. A null menu,
                // or null or empty items, gives false.
                val hasContextMenu = (if(chat.contextualMenu != null) !chat.contextualMenu!!.items.isNullOrEmpty() else null) ?: false
                act.setSupportActionBar(act.binding.toolbar)
                act.binding.toolbarTitle.text = otherPartyName
                if(hasContextMenu) {
                    act.binding.toolbarHelp.visibility = View.VISIBLE
                    val menuButton = act.binding.toolbarHelp
                    val owner = menuButton.context as? LifecycleOwner

                    // throttleFirst passes only the first click in each 2000 ms window, so a
                    // double tap is handled once. The subscription is bound to the button
                    // context's lifecycle owner, which is null when that context is not a
                    // LifecycleOwner.
                    val disposable: Disposable = menuButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe(IndexedConsumer(menuButton, act, 6))
                    DisposableBinder.bindTo(disposable, owner)
                }

                if(act.dialogAdapter != null) {
                    act.dialogAdapter!!.currentUserId = chat.myId
                }

                // Asks the activity to rebuild its options menu for the newly emitted chat.
                act.invalidateOptionsMenu()

                val dealState = chat.dealState
                // A deal state with no mapped step hides the delivery-state container. Otherwise
                // the container is shown and the lazily created view model receives the step.
                val step = DealStepMapper.toStep(dealState)
                if(step == null) {
                    act.binding.deliveryStateContainer.visibility = View.GONE
                } else {
                    act.binding.deliveryStateContainer.visibility = View.VISIBLE
                    act.deliveryStateViewModelLazy.value.updateStatus(step)
                }

                return
            }
            24 -> {
                val banner = event as UiBanner

                // The icon and style are optional, and when either is absent its value is passed
                // on as null.
                act.binding.banner.setupBanner(banner.title, banner.body, banner.interestedUsers, banner.icon?.iconId, banner.style?.backgroundColor)

                return
            }
            25 -> {
                val alert = event as ActivityAlert

                MaterialAlertDialogBuilder(act).setTitle(alert.title).setMessage(alert.body).setPositiveButton(act.getString(StringResources.Yes), SwitchingDialogClickListener(0, alert, act)).setNegativeButton(act.getString(StringResources.No), DialogClickListener2(2)).show()

                return
            }
            26 -> {
                val messages = event as List<DialogItem<*>>

                val items = messages.toMutableList()
                // A fresh list has arrived, so the pull-to-refresh spinner is stopped.
                act.binding.swipeRefreshLayout.isRefreshing = false
                // The adapter is created on the first list and reused afterwards. Each later list
                // replaces its items and redraws everything with notifyDataSetChanged.
                act.dialogAdapter = act.dialogAdapter ?: DialogAdapter(act, act.messageCallbacks, act, act.messageCallbacks, act.actionHandler)
                act.binding.recyclerView.adapter = act.dialogAdapter
                act.dialogAdapter?.let {
                    // Copying into a new ArrayList keeps later changes to the emitted list from
                    // reaching the adapter.
                    it.items = ArrayList(items)
                    it.notifyDataSetChanged()
                }
                if(act.messagesViewModel().scrollPosition.value != null) {
                    act.binding.recyclerView.post(FlushRunnable(act, 0))
                }

                return
            }
            27 -> {
                val activities = event as Chat.AllowedActivities

                act.binding.dialogChatInputView.allowedActivities = activities
                // The input view receives the new allowed activities first and is then reset to
                // its default state.
                act.binding.dialogChatInputView.setDefaultState()

                return
            }
            28 -> {
                (act.binding.dialogChatInputView.binding.secondChild as EditText).setText(StringResources.empty_string)

                return
            }
            else -> {
                // Every index not matched above, including negatives and 29 or more, lands here,
                // and its event must be a list of dialog items.
                val list = event as List<DialogItem<*>>

                act.submitList(list)

                return
            }

        }
    }
}

/*
 * Acts as a one-argument callback whose constructor type chooses how a DialogActivity reacts to
 * the pushed value. Each branch casts p to the type it expects, so a mismatched value throws
 * ClassCastException. Branches hand server actions to ActionCompletionQueue, fill the default or
 * review floating bottom sheet through its view model, and show relist, image-choice or
 * accept-offer dialogs. Other branches post a rated review, open URLs, toggle loading dimmers and
 * resize the first list item. View click streams are throttled to one tap per two seconds and
 * bound either to the owner of the view's context or to a composite disposable.
 */
package app.resources

import app.resources5.ActionCompletionQueue
import com.peldarex.android.core.common.entity.PeldarexAction
import com.jakewharton.rxbinding4.view.clicks
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.callbacks.DialogClickListener2
import app.dispatch.ActionDispatcher
import app.galsator.ButtonViewModel
import app.galsator.IgnoreErrorConsumer
import app.galsator.ReviewClickHandler
import app.galsator.SheetButtonClickHandler
import app.inbox.EventDispatcher
import app.resources5.MessageBroadcasts
import app.util.CommonUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.FBSButtonState
import com.peldarex.android.core.common.entity.item.DealActivity
import com.peldarex.android.core.common.entity.item.FBSButton
import com.peldarex.android.core.common.entity.item.FBSButtonType
import com.peldarex.android.core.common.entity.item.FloatingBottomSheet
import com.peldarex.android.core.common.webview.WebViewActivity
import com.peldarex.android.core.customviews.RatingFlexbox
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.feature.dialog.offer.AcceptOfferActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import rx.view.ViewValueObservable
import db.LifecycleDisposables as ViewRxExtensions
import com.jakewharton.rxbinding4.widget.textChanges

class DialogActionHandler(val activity: DialogActivity, val type: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        val dialogActivity = activity
        when (type) {
            0 -> {
                // Type 0 needs an ArrayList, and any element that is not a PeldarexAction is
                // dropped before handling.
                ActionCompletionQueue.getInstance().handleActions(dialogActivity, (p as ArrayList<*>).filterIsInstance<PeldarexAction>())
                return
            }
            1 -> {
                // Type 1 swaps the review sheet for the default sheet and then loads its content
                // and buttons.
                val floatingBottomSheet = p as FloatingBottomSheet
                CommonUtils.setVisibleOrGone(dialogActivity.binding.fbsReview, false)
                CommonUtils.setVisibleOrGone(dialogActivity.binding.fbsDefault, true)
                val sheetView = dialogActivity.binding.fbsDefault

                // isCollapsed works as a once-only guard. The background and the close-click
                // subscription are set up on the first sheet only, so repeated sheets do not stack
                // click subscriptions.
                if (!sheetView.isCollapsed) {
                    sheetView.setBackground(ContextCompat.getDrawable(sheetView.context, DrawableIds.bg_fbs_gradient))
                    val closeButton = sheetView.binding.secondView as TextView
                    val owner = closeButton.context as? LifecycleOwner
                    // throttleFirst passes the first tap and ignores further taps for 2000 ms, so
                    // a double tap triggers the handler once.
                    val disposable = closeButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                        .subscribe(SheetButtonClickHandler(closeButton, sheetView, 0))
                    ViewRxExtensions.bindToLifecycle(disposable, owner)
                    sheetView.isCollapsed = true
                }

                val buttonViewModel = dialogActivity.galsaTorViewModel
                // This is read before the extra is cleared at the end of this branch, so only the
                // first sheet after the screen starts can auto-open the counter offer.
                val openCounterOffer = dialogActivity.intent.extras?.getBoolean("open_counter_offer", false) ?: false
                buttonViewModel.hidable = floatingBottomSheet.hidable
                // Since && binds tighter than ||, the sheet shows when the keyboard is closed and
                // the model is enabled, or whenever forceVisible is set. For example, an open
                // keyboard with forceVisible true still shows it. forceVisible is reset right
                // after, so it applies once.
                buttonViewModel.sheetVisible.setValue(
                    !buttonViewModel.keyboardOpen && buttonViewModel.isEnabled || buttonViewModel.forceVisible
                )
                buttonViewModel.forceVisible = false
                buttonViewModel.buttons = floatingBottomSheet.buttons
                val iconId = floatingBottomSheet.iconId
                // The icon id is first looked up in titleIconIds. If it also parses as an integer,
                // that number overwrites the title icon, and a non-numeric id leaves the looked-up
                // value.
                val titleIconId = FloatingBottomSheet.titleIconIds[iconId]
                if (titleIconId != null) {
                    buttonViewModel.titleIcon.setValue(titleIconId)
                }
                try {
                    val iconId = floatingBottomSheet.iconId
                    if (iconId != null) {
                        buttonViewModel.titleIcon.setValue(Integer.parseInt(iconId))
                    }
                } catch (_: NumberFormatException) {
                }
                val title = floatingBottomSheet.title
                if (title != null) {
                    buttonViewModel.titleText.setValue(title)
                }
                val body = floatingBottomSheet.body
                if (body != null) {
                    buttonViewModel.bodyText.setValue(body)
                }
                // The three flags are reset so that flags from an earlier sheet do not carry over.
                // Only thirdButtonShown is set in this method, while the other two are left to
                // setLeftButton and setRightButton.
                buttonViewModel.firstButtonShown = false
                buttonViewModel.secondButtonShown = false
                buttonViewModel.thirdButtonShown = false
                // Button placement depends on the count. With 1 button it goes left. With 2, the
                // first goes right and the second left. With 3, the first fills the third-button
                // state, the second goes right and the third left. Any other count, or a null
                // list, assigns no button.
                val buttonCount = buttonViewModel.buttons?.size
                if (buttonCount != null && buttonCount == 1) {
                    if (buttonViewModel.buttons != null) {
                        buttonViewModel.setLeftButton((buttonViewModel.buttons as List<FBSButton>)[0])
                    }
                } else {
                    if (buttonCount == null || buttonCount != 2) {
                        if (buttonCount != null && buttonCount == 3 && buttonViewModel.buttons != null) {
                            val tripleButtonPublisher = buttonViewModel.thirdButtonState
                            val buttons = buttonViewModel.buttons as List<FBSButton>
                            val button = buttons[0]
                            // The colour pair for the button's type fills the state's last two
                            // fields, and a null text becomes an empty string.
                            val colors = ButtonViewModel.buttonColors(button.type)
                            val first = colors.first
                            val buttonText = button.text

                            tripleButtonPublisher.setValue(
                                FBSButtonState(
                                    buttonText ?: "",
                                    button.type,
                                    first,
                                    colors.second
                                )
                            )

                            buttonViewModel.thirdButtonShown = true
                            buttonViewModel.setRightButton(buttons[1])
                            buttonViewModel.setLeftButton(buttons[2])
                        }
                    } else if (buttonViewModel.buttons != null) {
                        buttonViewModel.setRightButton((buttonViewModel.buttons as List<FBSButton>)[0])
                        buttonViewModel.setLeftButton((buttonViewModel.buttons as List<FBSButton>)[1])
                    }
                }
                // The flags are published only after all placements, so observers see one final
                // set of values.
                buttonViewModel.firstButtonShownLiveData.setValue(buttonViewModel.firstButtonShown)
                buttonViewModel.secondButtonShownLiveData.setValue(buttonViewModel.secondButtonShown)
                buttonViewModel.thirdButtonShownLiveData.setValue(buttonViewModel.thirdButtonShown)
                // Opens the counter offer button right away when the screen was started for it
                if (openCounterOffer) {
                    // The first button whose activityInfo matches the counter-offer activity is
                    // opened by the text of a side's state. A PRIMARY type uses the right state
                    // and a SECONDARY type the left, while DESTRUCTIVE and DISABLED open nothing.
                    val counterOffer = DealActivity.COUNTER_OFFER.activity
                    val counterOfferButton = buttonViewModel.buttons?.find { it.activityInfo.first == counterOffer }
                    counterOfferButton?.let {
                        when (counterOfferButton.type) {
                            FBSButtonType.PRIMARY -> {
                                buttonViewModel.openButtonByText(buttonViewModel.rightState.value?.buttonText)
                            }
                            FBSButtonType.SECONDARY -> {
                                buttonViewModel.openButtonByText(buttonViewModel.leftState.value?.buttonText)
                            }
                            FBSButtonType.DESTRUCTIVE, FBSButtonType.DISABLED -> {}
                        }
                    }
                }
                // The extra is cleared on every call, so later sheet updates never reopen the
                // counter offer.
                dialogActivity.intent.putExtra("open_counter_offer", false)
                return
            }
            2 -> {
                // Type 2 only shows or hides the review sheet and leaves its content as it is.
                val fBSReviewEnables = p as Boolean
                CommonUtils.setVisibleOrGone(dialogActivity.binding.fbsReview, fBSReviewEnables)
                return
            }
            3 -> {
                // Type 3 does nothing for a null sheet. Otherwise it shows the review sheet, wires
                // it once, and then binds the new content.
                val floatingBottomSheet = p as FloatingBottomSheet?
                if (floatingBottomSheet != null) {
                    CommonUtils.setVisibleOrGone(dialogActivity.binding.fbsDefault, false)
                    CommonUtils.setVisibleOrGone(dialogActivity.binding.fbsReview, true)
                    val reviewView = dialogActivity.binding.fbsReview
                    val schedulerProvider = dialogActivity.schedulerProvider
                    val compositeDisposable = dialogActivity.compositeDisposable

                    // isSubmitted guards the wiring and is set at the end of it, so views are
                    // subscribed only once per review view.
                    if (!reviewView.isSubmitted) {
                        reviewView.uiState = schedulerProvider
                        reviewView.disposables = compositeDisposable
                        reviewView.setBackground(ContextCompat.getDrawable(reviewView.context, DrawableIds.bg_fbs_gradient))
                        val layout = reviewView.binding

                        // The close, input and submit views each get a throttled
                        // ReviewClickHandler, with types 2, 0 and 1 respectively.
                        val closeButton = layout.thirdView as TextView
                        val closeOwner = closeButton.context as? LifecycleOwner
                        val closeClicks = closeButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                            .subscribe(ReviewClickHandler(closeButton, reviewView, 2))
                        ViewRxExtensions.bindToLifecycle(closeClicks, closeOwner)

                        (layout.fifthView as RatingFlexbox).setOnStarClick(reviewView)

                        val editText = layout.sixthView as EditText
                        val inputOwner = editText.context as? LifecycleOwner
                        val inputClicks = editText.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                            .subscribe(ReviewClickHandler(editText, reviewView, 0))
                        ViewRxExtensions.bindToLifecycle(inputClicks, inputOwner)
                        // skipInitialValue keeps the current text from firing when subscribing.
                        // This stream and the textChanges stream go into the activity's composite
                        // disposable set above, not into a view lifecycle binding.
                        val textDisposable = ViewValueObservable(editText).skipInitialValue()
                            .subscribe(ActionDispatcher(reviewView, 24))
                        reviewView.disposables?.add(textDisposable)
                        val textChangesDisposable = editText.textChanges().skipInitialValue()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(EventDispatcher(reviewView, 3), IgnoreErrorConsumer)
                        reviewView.disposables?.add(textChangesDisposable)

                        val submitButton = layout.fourthView as TextView
                        val submitOwner = submitButton.context as? LifecycleOwner
                        val submitClicks = submitButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                            .subscribe(ReviewClickHandler(submitButton, reviewView, 1))
                        ViewRxExtensions.bindToLifecycle(submitClicks, submitOwner)
                        reviewView.isSubmitted = true
                    }

                    // This is null when no chat is loaded or the other party has no avatar, and
                    // the value is passed on as is.
                    val witheBgImageId = dialogActivity.chatViewModel.chatLiveData.value?.otherParty?.avatar?.id

                    // The content is bound on every non-null sheet, even when the wiring above was
                    // skipped.
                    dialogActivity.binding.fbsReview.setFloatingBottomSheetReviewViewModel(dialogActivity, dialogActivity.playbackViewModel, floatingBottomSheet, witheBgImageId)
                }
                return
            }
            4 -> {
                // Type 4 shows the success dialog only for true. Both false and null show the
                // unknown-error message.
                val wasRelistSuccessful = p as Boolean?
                if (wasRelistSuccessful == true) {
                    MaterialAlertDialogBuilder(dialogActivity)
                        .setTitle(StringResources.relist_successful_title)
                        .setMessage(StringResources.your_product_will_be_relisted_and_available)
                        .setCancelable(true)
                        .setPositiveButton(StringResources.OK, DialogClickListener2(1))
                        .show()
                } else {
                    MessageBroadcasts.showMessage(dialogActivity, StringResources.unknown_error)
                }
                return
            }
            5 -> {
                // Type 5 offers the two send choices only for true. False or null goes straight to
                // shareImage(false).
                val isOnline = p as Boolean?
                if (isOnline == true) {
                    val items = arrayOf<CharSequence>(
                        dialogActivity.getString(StringResources.send_proof_of_postage),
                        dialogActivity.getString(StringResources.send_other_image)
                    )
                    val builder = MaterialAlertDialogBuilder(dialogActivity)
                    builder.setTitle(StringResources.what_you_wanna_send)
                    builder.setItems(items, DialogActionClickListener(dialogActivity, 1))
                    builder.setNegativeButton(StringResources.Cancel, DialogClickListener2(4))
                    builder.show()
                } else dialogActivity.shareImage(false)
                return
            }
            6 -> {
                // Type 6 is like type 0 but accepts any List. A null value throws at the non-null
                // assertion.
                val actions = p as List<*>?
                ActionCompletionQueue.getInstance().handleActions(dialogActivity, actions!!.filterIsInstance<PeldarexAction>())
                return
            }
            7 -> {
                // Type 7 takes a rating and message pair. Only a rating of exactly 5 stores the
                // five-star preference before the message is posted.
                val pair = p as Pair<Int, String>
                val chatViewModel = dialogActivity.chatViewModel
                val rating = pair.first
                val message = pair.second
                if (rating == 5) {
                    chatViewModel.reviewSettings.preferences.putBoolean("user_review_five_stars", true)
                }
                val disposable = chatViewModel.activityRepository
                    .postChatMessage(rating, chatViewModel.itemId, chatViewModel.chatId, message)
                    .observeOn(chatViewModel.schedulerProvider.ui())
                    .subscribe(ChatConsumer(chatViewModel, 7), ErrorConsumer(chatViewModel, 7))
                chatViewModel.disposables.add(disposable)
                return
            }
            8 -> {
                val url = p as String
                // Type 8 turns deep links into actions for ActionCompletionQueue. Every other URL
                // opens in WebViewActivity with a null redirect_url extra.
                if (util.ActivityUtils.isDeepLink(url)) {
                    val actions = app.bridge.ActionRouter.parseActionsFromUrl(url)
                    ActionCompletionQueue.getInstance().handleActions(dialogActivity, actions.filterIsInstance<PeldarexAction>())
                } else {
                    val intent = Intent(dialogActivity, WebViewActivity::class.java)
                    intent.putExtra("web_url", url)
                    intent.putExtra("redirect_url", null as String?)
                    dialogActivity.startActivity(intent)
                }
                return
            }
            9 -> {
                // Type 9 ignores the value and only triggers a refresh.
                val fBSReviewEnables = p as Boolean?
                dialogActivity.refreshListener.onRefresh()
                return
            }
            10 -> {
                // Type 10 shows all three dimmers while loading and blocks sending. postValue lets
                // this run off the main thread. When loading ends, canSendMessage on the current
                // chat decides whether sending is enabled.
                val isLoaded = p as Boolean
                CommonUtils.setVisibleOrGone(dialogActivity.binding.dialogDimmer, isLoaded)
                CommonUtils.setVisibleOrGone(dialogActivity.binding.chatDimmer, isLoaded)
                CommonUtils.setVisibleOrGone(dialogActivity.binding.toolbarDimmer, isLoaded)
                val chatViewModel = dialogActivity.chatViewModel
                chatViewModel.isLoaded = isLoaded
                chatViewModel.sendEnabledLiveData.postValue(if (isLoaded) false else chatViewModel.canSendMessage(chatViewModel.chatLiveData.value))
                return
            }
            11 -> {
                // Type 11 uses a null offset as 0. Item 0 is then marked changed so the list lays
                // it out again with the new decoration offset.
                val overallEventBoxTop = p as Int?
                val eventBoxSpacing = dialogActivity.firstItemSpacingDecoration
                if (eventBoxSpacing != null) {
                    eventBoxSpacing.bottomOffset = overallEventBoxTop ?: 0
                }
                val fBSButtonsGridAdapter = dialogActivity.dialogAdapter
                if (fBSButtonsGridAdapter != null) {
                    fBSButtonsGridAdapter.notifyItemChanged(0)
                }
                return
            }
            else -> {
                // Any other type expects a map. If it holds an open_accept_offer_screen JSON
                // string, that JSON is mapped to a config and launched with the result launcher.
                // If it has no such key, an Accept/Reject alert is built from alert_title and
                // alert_body. A null map, or a null JSON value, only refreshes.
                val acceptScreenConfig = p as Map<String?, Any>?
                if (acceptScreenConfig != null && acceptScreenConfig.containsKey("open_accept_offer_screen")) {
                    val json = acceptScreenConfig["open_accept_offer_screen"] as String?
                    if (json != null) {
                        val config = dialogActivity.acceptOfferScreenConfigJsonMapper.map(json)
                        // The config is marked as not coming from a push, and the launch below
                        // tags its source as "chat".
                        config.isFromPush = false

                        val intent = Intent(dialogActivity, AcceptOfferActivity::class.java)
                        intent.putExtra(
                            "extra-screen-config",
                            config
                        )
                        intent.putExtra(
                            "extra-source",
                            "chat"
                        )
                        dialogActivity.mediaResultLauncher.launch(intent)
                    } else
                        dialogActivity.refreshListener.onRefresh()
                } else {
                    if (acceptScreenConfig != null) {
                        MaterialAlertDialogBuilder(dialogActivity)
                            .setTitle(acceptScreenConfig["alert_title"] as CharSequence?)
                            .setMessage(acceptScreenConfig["alert_body"] as CharSequence?)
                            .setPositiveButton(
                                dialogActivity.getString(StringResources.Accept),
                                SwitchingDialogClickListener(dialogActivity, acceptScreenConfig, 1)
                            )
                            .setNegativeButton(
                                dialogActivity.getString(StringResources.Reject),
                                DialogClickListener2(7)
                            ).create().show()
                    } else
                        dialogActivity.refreshListener.onRefresh()
                }
                return
            }
        }
    }
}

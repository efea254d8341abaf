/*
 * Runs one of several item-screen actions as an Rx consumer, picked by an integer code fixed at
 * construction. The emitted value is ignored except by code 0, which treats it as an error and
 * falls back to calling the seller. Each branch reads or changes state held on the activity, such
 * as the loaded item, its view models, chat flags and the login launcher.
 */
package app.item.ui

import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.item.OfferType
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.ui.item.ShpItemActivity
import io.reactivex.rxjava3.functions.Consumer
import app.resources5.MessageBroadcasts
import app.reactivation.ReactivationViewModel
import app.resources10.StringResources
import analytics.TrackedEvent

class ItemActionConsumer : Consumer<Any> {
    /**
     * Selects the branch in accept: 0 is the error fallback, 1 make offer, 2 reactivate, 3 on-hold
     * dialog, 4 free chat, and any other value the phone call.
     */
    private val action: Int
    private val activity: ShpItemActivity


    constructor(
        button: ShparkleButton, activity: ShpItemActivity, action: Int
    ) {

        this.action = action
        this.activity = activity
    }

    /**
     * Builds the error-path consumer, since action 0 is the branch that casts its input to
     * Throwable.
     */
    constructor(
            activity: ShpItemActivity
    ) {
        this.action = 0
        this.activity = activity
    }



    override fun accept(o: Any) {
        when (this.action) {
            0 -> {
                (o as Throwable)
                val phoneFallback: String
                this.activity.progressIndicator.hide()
                phoneFallback = this.activity.item?.userSeller?.phoneNumber ?: ""
                ShpItemActivity.callSeller(this.activity, phoneFallback)
            }
            // Falls back to OfferType.POSTAGE when either the item or its offer type is null.
            1 -> ShpItemActivity.openMakeOffer(this.activity, this.activity.item?.offerType
                    ?: OfferType.POSTAGE)
            2 -> {
                val itemId = this.activity.item?.id
                if (itemId != null) {
                    // The cast throws ClassCastException if the offer view model is not a
                    // ReactivationViewModel; when there is no item id, only an error toast is
                    // shown.
                    val viewModel = this.activity.offerViewModel.value as ReactivationViewModel
                    viewModel.reactivate(-1, itemId)
                } else {
                    MessageBroadcasts.showToast(this.activity, StringResources.unknown_error)
                }
            }
            // The null listener means the button only dismisses the dialog.
            3 -> MaterialAlertDialogBuilder(this.activity)
                    .setTitle(StringResources.item_on_hold_title)
                    .setMessage(this.activity.getString(StringResources.item_on_hold_message))
                    .setPositiveButton(StringResources.Got_it, null as DialogInterface.OnClickListener?)
                    .show()
            4 -> {
                this.activity.itemViewModel.trackMakeOfferClick("open_free_chat", this.activity.isInitActivityGroup, this.activity.shubiProps.properties)
                this.activity.goToChatFromCta = true
                this.activity.resolveActivityGroupId()
                // Logged-in users go straight to the dialog activity with the resolved group id;
                // anyone else has goToFreeChatPerformed reset and is sent to login.
                if (this.activity.sessionManager.loginState.isLoggedIn()) {
                    this.activity.resolveActivityGroupId()
                    this.activity.openDialogActivity(this.activity.activityGroupId)
                } else {
                    this.activity.goToFreeChatPerformed = false
                    this.activity.startLogin(this.activity.loginForPurchaseLauncher)
                }
            }
            else -> {
                val event = TrackedEvent("item_phone_call_click")
                event.properties.put("item_id", this.activity.item?.id ?: "")
                event.send()
                // Uses the number of the first CTA whose activityId is phone_call, or an empty
                // string when no CTA matches or the list is null.
                val phoneFallback2 = activity.ctaList?.firstOrNull { "phone_call" == it.activityId }?.phoneNumber ?: ""
                ShpItemActivity.callSeller(this.activity, phoneFallback2)
            }
        }



    }
}

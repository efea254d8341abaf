/*
 * Applies observed updates to a make-offer bottom sheet. The constructor's type number decides how
 * the untyped argument is cast and handled. Each instance serves one kind of update: checkout-step
 * styling, the action button list, the delivery suffix, the price feedback caption, request
 * results, a delayed timer task, a message, or an information dialog. The casts are unchecked, so
 * the caller must pair each type with its matching payload, or a ClassCastException is thrown.
 * Branches that touch views do nothing when the sheet's binding is null.
 */
package makeoffer

import com.jakewharton.rxbinding4.view.clicks
import app.dispatch.MultiTaskHandler
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.location.pointofsale.DismissClickListener
import db.LifecycleDisposables as DisposableLifecycle
import app.resources.DrawableIds
import app.resources.StringResources
import app.resources.StyleResources
import app.util.CommonUtils
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.feature.dialog.makeofferbottomsheet.MakeOfferBottomSheet
import java.util.Timer
import java.util.concurrent.TimeUnit

/**
 * The type is fixed for each instance. Values 0 to 7 have their own branches, and any other value
 * shows the title-and-message dialog.
 */
class MakeOfferStateHandler(private val getSheet: MakeOfferBottomSheet,
                            private val getType: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?) {
        when (getType) {
            0 -> {
                val data = it as StateData
                val binding = getSheet.binding
                if (binding != null) {
                    // Type 0: the footer is shown or gone according to canSelectOfferType, before
                    // the step-specific styling below.
                    CommonUtils.setVisibleOrGone(binding.footerLayout, data.canSelectOfferType)
                }
                // This when has no else, so a step not listed here only updates the footer.
                when (data.state) {
                    OfferCheckoutStep.COLLECT -> {
                        val binding = getSheet.binding
                        if (binding != null) {
                            // Collect gives the primary style to subtitleView and the secondary
                            // style to badgeView, the reverse of the two postage steps.
                            MakeOfferBottomSheet.applyPrimaryStyle(binding.subtitleView)
                            MakeOfferBottomSheet.applySecondaryStyle(binding.badgeView as TextView)
                            // benefits is the same binding read again. Both of its icon-and-text
                            // pairs get the checkmark and this step's texts.
                            val benefits = getSheet.binding
                            if (benefits != null) {
                                (benefits.iconView as ImageView).setImageResource(DrawableIds.benefits_checkmark)
                                (benefits.iconView as ImageView).setVisibility(View.VISIBLE)
                                benefits.valueView.setText(getSheet.getString(StringResources.collect_it_yourself))
                                benefits.valueView.setVisibility(View.VISIBLE)
                                (benefits.actionIcon as ImageView).setImageResource(DrawableIds.benefits_checkmark)
                                (benefits.actionIcon as ImageView).setVisibility(View.VISIBLE)
                                (benefits.hintView as TextView).setText(getSheet.getString(StringResources.arrange_your_own_payment))
                                (benefits.hintView as TextView).setVisibility(View.VISIBLE)
                            }
                            binding.inputField.requestFocus()
                            // Collect also clears the secondary input layout's suffix, which type
                            // 3 may have set to a delivery method name.
                            binding.labelView.setText(getSheet.getString(StringResources.Make_offer))
                            (binding.secondaryInputLayout as TextInputLayout).suffixText = ""
                        }
                    }
                    OfferCheckoutStep.POSTAGE -> {
                        val binding = getSheet.binding
                        if (binding != null) {
                            MakeOfferBottomSheet.applyPrimaryStyle(binding.badgeView as TextView)
                            MakeOfferBottomSheet.applySecondaryStyle(binding.subtitleView)
                            val benefits = getSheet.binding
                            if (benefits != null) {
                                (benefits.iconView as ImageView).setImageResource(DrawableIds.benefits_checkmark)
                                (benefits.iconView as ImageView).setVisibility(View.VISIBLE)
                                benefits.valueView.setText(getSheet.getString(StringResources.secure_payment))
                                benefits.valueView.setVisibility(View.VISIBLE)
                                (benefits.actionIcon as ImageView).setImageResource(DrawableIds.benefits_checkmark)
                                (benefits.actionIcon as ImageView).setVisibility(View.VISIBLE)
                                (benefits.hintView as TextView).setText(getSheet.getString(StringResources.Buyer_Protection))
                                (benefits.hintView as TextView).setVisibility(View.VISIBLE)
                            }
                            binding.inputField.requestFocus()
                            binding.labelView.setText(getSheet.getString(StringResources.Make_offer))
                        }
                    }
                    OfferCheckoutStep.COUNTER_OFFER_POSTAGE -> {
                        val binding = getSheet.binding
                        if (binding != null) {
                            MakeOfferBottomSheet.applyPrimaryStyle(binding.badgeView as TextView)
                            MakeOfferBottomSheet.applySecondaryStyle(binding.subtitleView)
                            val benefits = getSheet.binding
                            if (benefits != null) {
                                (benefits.iconView as ImageView).setImageResource(DrawableIds.benefits_checkmark)
                                // Only the first icon-and-text pair gets a text here, unlike the
                                // collect and postage steps.
                                benefits.valueView.setText(getSheet.getString(StringResources.you_are_covered_by_payment_guarantee))
                                (benefits.iconView as ImageView).setVisibility(View.VISIBLE)
                                benefits.valueView.setVisibility(View.VISIBLE)
                                // Only one benefit applies to a counter offer; keep the layout space of the second.
                                (benefits.actionIcon as ImageView).setVisibility(View.INVISIBLE)
                                (benefits.hintView as TextView).setVisibility(View.INVISIBLE)
                            }
                            binding.inputField.requestFocus()
                            // The label differs from the Make offer text used by the other two
                            // steps.
                            binding.labelView.setText(getSheet.getString(StringResources.Make_a_counter_offer_with_postage))
                        }
                    }
                }
            }
            1 -> {
                // Type 1: the nullable list is force-unwrapped, so a null list throws a
                // NullPointerException whenever the binding exists.
                val data = it as List<ButtonData>?
                val binding = getSheet.binding
                if (binding != null) {
                    val container: ViewGroup = binding.contentLayout
                    // Existing buttons are removed first, so each emission replaces the list
                    // instead of appending to it.
                    container.removeAllViews()
                    for (buttonData in data!!) {
                        val context = getSheet.requireContext()
                        val style = buttonData.shparkleButtonStyle
                            ?: StyleResources.ShparkleButtonPrimary
                        val button = ShparkleButton(context, style)
                        button.tag = buttonData.activityId
                        // Literal text takes precedence over the text resource id.
                        val text = buttonData.text ?: getSheet.getString(buttonData.textId)
                        button.setText(text)
                        val unit = TimeUnit.MILLISECONDS
                        val owner = button.context as? LifecycleOwner
                        // throttleFirst passes the first click and drops any others for the next
                        // 2000 ms, so a quick double tap reaches MultiTaskHandler only once.
                        val disposable = button.clicks()
                            .throttleFirst(2000L, unit)
                            .subscribe(MultiTaskHandler(button, getSheet, buttonData))
                        // owner is null when the button's context is not a LifecycleOwner.
                        DisposableLifecycle.bindToLifecycle(disposable, owner)
                        container.addView(button)
                    }
                }
            }
            3 -> {
                // Type 3: for a seller's counter offer, the second input is shown and filled with
                // the offer's shipping price, or "0" when there is none. Otherwise the pair's flag
                // chooses the suffix text.
                val data = it as Pair<Boolean, String>
                val offerInformation = getSheet.viewModel.offerInformation
                if (offerInformation != null && offerInformation.isUserSeller && offerInformation.isCounterOffer) {
                    val binding = getSheet.binding
                    if (binding != null) {
                        (binding.secondaryInputLayout as TextInputLayout).suffixText = ""
                        binding.inputLayout.setVisibility(View.VISIBLE)
                        (binding.secondInputField as TextInputEditText).setText(getSheet.viewModel.offerInformation?.shippingPrice ?: "0")
                    }
                } else {
                    val isPostage = data.first
                    val deliveryMethodName = data.second
                    // For postage, the delivery method name is used as the suffix unchanged.
                    // Otherwise it is formatted into the for_delivery string resource.
                    if (isPostage) {
                        (getSheet.binding?.secondaryInputLayout as TextInputLayout?)?.suffixText = deliveryMethodName
                    } else {
                        (getSheet.binding?.secondaryInputLayout as TextInputLayout?)?.suffixText =
                            getSheet.getString(StringResources.for_delivery, deliveryMethodName)
                    }
                }
            }
            5 -> {
                // Type 5: a request result whose success data is passed to the listener as a Chat
                // before the sheet is dismissed.
                val newPrice = it as StatusResult<*>
                when (newPrice.state) {
                    LoadState.LOADING -> {
                        // Loading puts the first button into its loading state, and both success
                        // and error take it out again.
                        getSheet.setFirstButtonLoading(true)
                    }
                    LoadState.SUCCESS -> {
                        getSheet.setFirstButtonLoading(false)
                        val callback = getSheet.listener
                        callback?.onChatUpdated(newPrice.data as Chat?)
                        // Dismissing comes after the listener call, so the listener has already
                        // received the chat.
                        getSheet.dismiss()
                    }
                    LoadState.ERROR -> {
                        // On error, the buttons are enabled again and the errors are handed to the
                        // sheet.
                        getSheet.setFirstButtonLoading(false)
                        getSheet.setButtonsEnabled(true)
                        getSheet.handleErrors(newPrice.errors)
                    }
                }
            }
            4 -> {
                // Type 4 matches type 5, except that success only dismisses the sheet and calls no
                // listener.
                val newPrice = it as StatusResult<*>
                when (newPrice.state) {
                    LoadState.LOADING -> {
                        getSheet.setFirstButtonLoading(true)
                    }
                    LoadState.SUCCESS -> {
                        getSheet.setFirstButtonLoading(false)
                        getSheet.dismiss()
                    }
                    LoadState.ERROR -> {
                        getSheet.setFirstButtonLoading(false)
                        getSheet.setButtonsEnabled(true)
                        getSheet.handleErrors(newPrice.errors)
                    }
                }
            }
            2 -> {
                // Type 2: the price feedback goes into the caption after the input layout's error
                // is turned off. Colors are applied only when present, so a null color leaves the
                // previous one in place.
                val data = it as OfferPriceFeedbackData
                val binding = getSheet.binding
                if (binding != null) {
                    (binding.secondaryInputLayout as TextInputLayout).setErrorEnabled(false)
                    binding.captionView.setVisibility(View.VISIBLE)
                    binding.captionView.setText(data.text)
                    data.textColor?.let { color -> binding.captionView.setTextColor(color) }
                    data.backgroundColor?.let { color -> binding.captionView.setBackgroundColor(color) }
                }
            }
            7 -> {
                // Type 7: replaces any pending timer with one that runs OfferSheetTimerTask with
                // this price after one second, which is 1000 ms.
                val priceWithCurrency = it as String

                // Cancelling first means only the task for the latest price can still run.
                // MakeOfferPriceWatcher also cancels this timer on every keystroke.
                getSheet.offerTimer?.cancel()
                val timer = Timer()
                val delay = TimeUnit.SECONDS.toMillis(1L)

                timer.schedule(
                    OfferSheetTimerTask(getSheet, priceWithCurrency),
                    delay
                )
                // The timer is stored on the sheet so that a later update or keystroke can cancel
                // it.
                getSheet.offerTimer = timer
            }
            6 -> {
                // Type 6: the payload is a message string passed straight to the sheet.
                getSheet.showMessage(it as String)
            }
            else -> {
                // Any other type: the pair holds a dialog title and message, and either may be
                // null.
                val data = it as Pair<String?, String?>
                val title = data.first
                val message = data.second
                val context = getSheet.getContext()
                // Without a context, no dialog is shown and the buttons are not re-enabled.
                context?.let { context ->
                    val informationDialog: Dialog = MaterialAlertDialogBuilder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(StringResources.OK, DismissClickListener(3))
                        .create()
                    informationDialog.show()

                    // The buttons are enabled again once the dialog is shown, as in the error
                    // branches of types 4 and 5.
                    getSheet.setButtonsEnabled(true)
                }
            }
        }
    }
}

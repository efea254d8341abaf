/*
 * Reacts to text changes in the offer form by copying the entered text into the sheet's view
 * model. Action 0 handles the first field: it cancels any pending offer timer, then checks the
 * price against the feedback rules and shows either an error or a matching feedback bubble. Any
 * other action copies the second field into priceInput.
 */
package makeoffer

import app.compat.ViewUtils2
import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent as TextChangeEvent
import app.ui.binding3.FormLayoutBinding
import com.google.android.material.textfield.TextInputEditText
import com.peldarex.android.feature.dialog.makeofferbottomsheet.MakeOfferBottomSheet
import io.reactivex.rxjava3.functions.Consumer

class MakeOfferPriceWatcher(
    private val getSheet: MakeOfferBottomSheet,
    private val getBinding: FormLayoutBinding,
    private val getAction: Int
) : Consumer<TextChangeEvent> {

    override fun accept(it: TextChangeEvent) {
            when (getAction) {
                0 -> {
                    // This cancels and purges the timer that MakeOfferStateHandler type 7
                    // schedules, so a task set up for an earlier value cannot run after a new
                    // keystroke.
                    getSheet.offerTimer?.cancel()
                    getSheet.offerTimer?.purge()
                    val viewModel = getSheet.viewModel
                    val priceInput = (getBinding.inputField as TextInputEditText).text.toString()
                    viewModel.messageInput = priceInput
                    if (priceInput.length > 0 && !priceInput.isBlank()) {
                        val priceFeedback = viewModel.offerPriceFeedback
                        if (priceFeedback != null) {
                            // Text that does not parse as a number, such as "12,5", ends the
                            // handler without showing anything.
                            val enteredPrice = priceInput.toDoubleOrNull() ?: return
                            // A price below the minimum shows the shipping text as an error
                            // instead of any bubble.
                            if (enteredPrice < ViewUtils2.orZero(priceFeedback.minValidPrice)) {
                                getSheet.showError(viewModel.shippingText)
                            } else {
                                // Show the feedback of the first bubble whose range contains the price.
                                priceFeedback.bubbles?.forEach {
                                    val inputValue = viewModel.messageInput.toDoubleOrNull() ?: return
                                    // A bubble with no minimum is skipped, and one with no maximum
                                    // is open-ended. Ranges are half-open: with minVal 10 and
                                    // maxVal 20, a price of 10 matches but 20 falls through to
                                    // later bubbles.
                                    val minValue = it.minVal ?: return@forEach
                                    val maxValue = it.maxVal ?: Double.MAX_VALUE

                                    if (inputValue < minValue) {
                                        return@forEach
                                    }

                                    if (inputValue < maxValue) {
                                        viewModel.showPriceFeedback(it)
                                        // This return leaves accept entirely, so only the first
                                        // matching bubble is shown.
                                        return
                                    }
                                }
                            }
                        }
                    } else {
                        // On empty or blank input, the feedback rules are reset from the offer
                        // information and the default bubble is shown, if there is one.
                        val priceFeedback = viewModel.offerInformation?.validation?.offer
                        viewModel.offerPriceFeedback = priceFeedback
                        priceFeedback?.defaultBubble?.let { viewModel.showPriceFeedback(it) }
                    }
                }
                else -> {
                    val viewModel = getSheet.viewModel
                    val priceInput = (getBinding.secondInputField as TextInputEditText).text.toString()
                    viewModel.priceInput = priceInput
                }
            }
        }
    }

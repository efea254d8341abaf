/*
 * Drives the make-offer form. The constructor wires text, value and click streams on the bound
 * views to consumer objects and installs input filters on the offer field. When a UiDict is given,
 * it also styles the PayPal request block from that dict and from stored UI element properties.
 * bindClicks runs at the end of the constructor and adds throttled taps for the hint and subtitle
 * views, plus a listener on the footer button. bindPostage later fills the postage rows and calls
 * updateHints, which OfferEventConsumer also calls. Both read the mutable sendDisabled and
 * personalDataWarning flags held here to decide where the comment hint goes.
 */
package app.itemdialog

import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.compat.DecimalInputFilter
import app.factory.ViewBindingFactory
import app.resources10.DrawableResources
import app.resources10.IntegerResourceIds
import app.resources10.StringResources
import app.resources5.UiElementsProvider
import app.ui.binding3.FormLayoutBinding
import app.ui.click.DispatchingClickListener
import app.ui.list2.ResultHandler
import db.bindToLifecycle
import com.jakewharton.rxbinding4.widget.textChanges as observeTextChanges
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.core.common.entity.UiDict
import com.peldarex.android.core.common.entity.UiElementsDict
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.MakeOfferPostageDetails
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.dialog.ItemDialogActivity
import com.peldarex.android.dialog.viewholder.RequestPayPalView
import reviews.ReviewActionConsumer
import rx.view.ViewValueObservable
import java.util.concurrent.TimeUnit

class MakeOfferDialogPresenter(
    binding: FormLayoutBinding,
    activity: ItemDialogActivity,
    dict: UiDict?
) {
    /**
     * This cast runs on every read, so inputField must be a TextInputEditText, as the constructor
     * and updateHints also assume.
     */
    val commentField: TextInputEditText
        get() = binding.inputField as TextInputEditText
    val binding = binding
    val activity =activity
    /**
     * Resolved once at construction; the string, integer and drawable lookups in this class use
     * it.
     */
    val context: Context = (binding.contentLayout as LinearLayout).context
    var item: Item? = null
    /**
     * When true, updateHints adds the personal-data warning on a new line, whichever branch it
     * takes.
     */
    var personalDataWarning: Boolean = false
    var quoteLoaded: Boolean = false
    /**
     * When true, updateHints skips both PayPal branches, so the shipping line is never shown.
     */
    var sendDisabled: Boolean = false

    init {
        // The content layout's context must be a LifecycleOwner, or construction fails here with a
        // ClassCastException.
        val lifecycleOwner = context as LifecycleOwner
        val offerField = binding.iconView as EditText
        // skipInitialValue drops the value RxBinding emits on subscribe, so only real edits reach
        // OfferEventConsumer type 0, which clears an error on the offer field.
        offerField.observeTextChanges().skipInitialValue()
            .subscribe(OfferEventConsumer(presenter = this, type = 0))
            .bindToLifecycle(lifecycleOwner)
        ViewValueObservable(offerField)
            .subscribe(ReviewActionConsumer(this, 5))
            .bindToLifecycle(lifecycleOwner)
        // OfferEventConsumer type 1 casts each value to Boolean and passes it to updateHints as
        // isInfoBlockSelected, with the PayPal checkmark's selection as payPalStatus.
        ViewValueObservable(binding.inputField as TextInputEditText)
            .subscribe(OfferEventConsumer(presenter = this, type = 1))
            .bindToLifecycle(lifecycleOwner)

        offerField.apply{
            val currencyDecimalSeparator = context.getString(StringResources.currency_decimal_separator)
            val decimalInputFilter = DecimalInputFilter(currencyDecimalSeparator)
            val integer = context.resources.getInteger(IntegerResourceIds.price_max_length)
            // Assigning filters replaces any set earlier. The decimal filter runs first, then the
            // length cap read from price_max_length.
            filters = arrayOf<InputFilter>(decimalInputFilter, InputFilter.LengthFilter(integer))
        }
        (binding.inputLayout as TextInputLayout).isCounterEnabled = true
        val sendButton: View = binding.secondaryInputLayout as ShparkleButton
        // throttleFirst passes the first tap and drops any others for the next 2000 ms; taps at 0,
        // 1500 and 2100 ms deliver only the ones at 0 and 2100. The safe cast hands
        // bindToLifecycle null when the context is not a lifecycle owner.
        sendButton.clicks()
              .throttleFirst(2000L, TimeUnit.MILLISECONDS)
              .subscribe(OfferClickConsumer(sendButton, this, 0))
              .bindToLifecycle(sendButton.context as? LifecycleOwner)

        // Without a dict, none of the PayPal block styling below is applied.
        if (dict != null) {
            // ui element properties come from the loaded dict or, if not loaded yet, from the stored JSON
            val applicationContext = context.applicationContext
            val uiElementsProvider = applicationContext as? UiElementsProvider
            val uiElements: UiElementsDict = if (uiElementsProvider != null) {
                // A provider that is not PeldarexApplication throws here.
                val storage = (uiElementsProvider as PeldarexApplication).uiElementsStore
                storage.elementsDict
                    ?: Gson().fromJson(storage.preferences.getString("ui_elements_json", "{}"), UiElementsDict::class.java)
            } else {
                UiElementsDict()
            }

            var paypalBlocktext: String? = context.resources.getString(StringResources.request_paypal)
            // The dict headline replaces the request_paypal text only when that key is present.
            if (dict.get("paypal_pay_row_headline") != null) {
                paypalBlocktext = dict.get("paypal_pay_row_headline")
            }
            val logoProperties = uiElements.get("item.dialog.makeoffer.paypal.logo")
            // Only a fillColor of exactly white picks the white logo. A missing element, a missing
            // color or any other value keeps the default logo.
            val paypalLogoDrawable: Drawable? = if (logoProperties?.fillColor == null) {
                ContextCompat.getDrawable(context, DrawableResources.paypal_logo_default_adjusted)
            } else {
                if (logoProperties.fillColor == "white") {
                    ContextCompat.getDrawable(context, DrawableResources.paypal_logo_white_new_adjusted)
                } else {
                    ContextCompat.getDrawable(context, DrawableResources.paypal_logo_default_adjusted)
                }
            }

            (binding.actionIcon as RequestPayPalView).apply {
                // The CTA text is replaced only when both the text and the logo exist; otherwise
                // the view keeps the text it had.
                if(paypalBlocktext != null && paypalLogoDrawable != null) {
                    val img = ImageSpan(paypalLogoDrawable, 0)

                    // ImageSpan sizes the image from the drawable bounds, so they are set to the
                    // intrinsic size before the span is used.
                    paypalLogoDrawable.setBounds(0, 0, paypalLogoDrawable.intrinsicWidth, paypalLogoDrawable.intrinsicHeight)
                    val mySpannable = SpannableString(paypalBlocktext)
                    // The logo covers four characters starting at the first %. For a headline
                    // whose first % sits at index 9, characters 9 to 12 are drawn as the image.
                    mySpannable.setSpan(
                        img,
                        paypalBlocktext!!.indexOf("%"),
                        paypalBlocktext!!.indexOf("%") + 4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    setCtaText(mySpannable)
                }
                // Each of these color setters runs only when the element and its fillColor are
                // present, so absent entries leave the view's colors unchanged.
                uiElements.get("item.dialog.makeoffer.paypal.text")?.fillColor?.let {
                    setCtaTextColor(it)
                }
                setInfoText(
                    dict,
                    ViewBindingFactory(this@MakeOfferDialogPresenter, 10)
                )
                // The dict's paypal_pay_row_detail text is used, with the no_fees string passed as
                // the fallback.
                setFeesText(dict.get("paypal_pay_row_detail", this@MakeOfferDialogPresenter.context.resources.getString(StringResources.no_fees)))
                uiElements.get("item.dialog.makeoffer.paypal.nofees")?.fillColor?.let {
                    setFeesTextColor(it)
                }
                setCheckMarkTint(
                    uiElements.get("item.dialog.makeoffer.paypal.checkbox.outline"),
                    uiElements.get("item.dialog.makeoffer.paypal.checkbox.checkmark")
                )
                setCtaBackgroundColor(uiElements.get("item.dialog.makeoffer.paypal.background"))

                setCheckmarkStateChanged { ResultHandler(this@MakeOfferDialogPresenter, 19).invoke(it) }
            }
        }

        this.bindClicks()

    }

    /**
     * Puts the optional-message hint in the TextInputLayout when the info block is selected, and
     * on the EditText otherwise, clearing the other one. The shipping line is added only when
     * PayPal is on and sending is not disabled. Example: payPalStatus true, sendDisabled false,
     * isInfoBlockSelected false takes the second branch, so the field hint is Optional_message
     * plus discuss_shipping_here and the layout hint is empty.
     */
    fun updateHints(payPalStatus: Boolean, isInfoBlockSelected: Boolean) {
        val view = binding
        when {

            !sendDisabled && payPalStatus && isInfoBlockSelected -> {
                val commentHint = buildString {
                    append(context.getString(StringResources.Optional_message))
                    append(context.getString(StringResources.discuss_shipping_here))
                    if (personalDataWarning) {
                        appendLine()
                        append(context.getString(StringResources.Personal_data_warning))
                    }
                }.trimIndent()

                (view.inputLayout as TextInputLayout).hint = commentHint
                (view.inputField as TextInputEditText).hint = ""

            }

            !sendDisabled && payPalStatus -> {
                val commentHint = buildString {
                    append(context.getString(StringResources.Optional_message))
                    append(context.getString(StringResources.discuss_shipping_here))
                    if (personalDataWarning) {
                        appendLine()
                        append(context.getString(StringResources.Personal_data_warning))
                    }
                }.trimIndent()

                (view.inputLayout as TextInputLayout).hint = ""
                (view.inputField as TextInputEditText).hint = commentHint

            }

            // This branch is reached when PayPal is off or sending is disabled, so the hint has no
            // shipping line. requestLayout makes the view measure the changed hint again.
            isInfoBlockSelected -> {
                (view.inputLayout as TextInputLayout).hint = buildString {
                    append(context.getString(StringResources.Optional_message))

                    if (personalDataWarning) {
                        appendLine()
                        append(context.getString(StringResources.Personal_data_warning))
                    }
                }
                (view.inputField as TextInputEditText).hint = ""
                (view.inputLayout as TextInputLayout).requestLayout()

            }
            else -> {
                (view.inputLayout as TextInputLayout).hint = ""
                (view.inputField as TextInputEditText).hint = buildString {
                    append(context.getString(StringResources.Optional_message))

                    if (personalDataWarning) {
                        appendLine()
                        append(context.getString(StringResources.Personal_data_warning))
                    }
                }
                (view.inputField as TextInputEditText).requestLayout()
            }

        }
    }

    /**
     * Each click stream is bound to the lifecycle of its own view's context, cast safely to
     * LifecycleOwner. The footer button uses a plain listener with no throttling.
     */
    fun bindClicks() {
        val hintLayout: View = binding.hintView as ConstraintLayout
        hintLayout.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(OfferClickConsumer(hintLayout, this, 1))
            .bindToLifecycle(hintLayout.context as? LifecycleOwner)

        (binding.footerLayout as ImageButton).setOnClickListener(DispatchingClickListener(this, 5))

        val subtitle = binding.subtitleView
        subtitle.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(OfferClickConsumer(subtitle, this, 2))
            .bindToLifecycle(subtitle.context as? LifecycleOwner)

    }

    /**
     * A null details object leaves every view untouched. Otherwise the method shows the postcode
     * and delivery price, hides labelView, marks the footer button selected and reveals the four
     * postage views. It then recomputes the hints, using the comment field's focus as
     * isInfoBlockSelected.
     */
    fun bindPostage(makeOfferPostageDetails: MakeOfferPostageDetails?, payPalStatus: Boolean) {
        makeOfferPostageDetails ?: return
        quoteLoaded = false
        binding.apply {
            titleView.text = makeOfferPostageDetails.shippingAddress.postcode
            captionView.text =
                context.getString(StringResources.plus_for_delivery, makeOfferPostageDetails.selectedService.formattedPrice())
            labelView.visibility = View.GONE
            (footerLayout as ImageButton).apply {
                isSelected = true
            }
            subtitleView.visibility = View.VISIBLE
            titleView.visibility = View.VISIBLE
            valueView.visibility = View.VISIBLE
            captionView.visibility = View.VISIBLE
            (hintView as ConstraintLayout).apply {
                // Removes the hint layout's click listener and foreground drawable, so once
                // postage is bound the hint area no longer passes taps on.
                setOnClickListener(null)
                foreground = null
            }
            updateHints(payPalStatus, commentField.hasFocus())
        }

    }

}

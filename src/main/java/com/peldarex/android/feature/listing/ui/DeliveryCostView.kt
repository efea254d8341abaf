/*
 * Shows the postage part of a listing form: an estimation row with an edit button, a
 * help-me-estimate link and a postage price field. Construction inflates the binding, sets up the
 * price field's filters and subscribes to its text changes and to throttled taps on the helper.
 * Callers then feed in selling information, a delivery price range, a price alias and visibility
 * flags, and register listeners for help, edit and shipping price events. setEditMode and
 * setPostageEstimatorVisible change some of the same views, so the later call decides their
 * visibility.
 */
package com.peldarex.android.feature.listing.ui

import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.widget.EditText
import android.widget.TextView
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputLayout
import androidx.lifecycle.LifecycleOwner
import app.ui.binding3.DeliveryViewsBinding
import com.peldarex.android.core.common.entity.DeliveryPrice
import com.peldarex.android.feature.listing.buyeroptions.SellingOptionAdditionalInformation
import app.iap.handlers.CallbackAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import keyboard.editTextFocusAndKeyboard
import app.listing.ActionClickListener
import app.listing.DecimalRangeInputFilter
import app.compat.DecimalInputFilter
import app.compat.formatCurrencyDefault
import app.compat.formatDecimal
import resources.R
import db.LifecycleDisposables as DisposableBinder
import com.jakewharton.rxbinding4.widget.textChanges
import textevents.TextChangeConsumer
import throttle.ThrottledClickConsumer
import app.compat.setVisibleOrGone
import java.math.BigDecimal
import java.util.Currency
import java.util.concurrent.TimeUnit

class DeliveryCostView : ConstraintLayout {
    /**
     * Holds the text-change subscription made in initialize; the throttled click subscription is
     * bound to the lifecycle instead.
     */
    val disposables: CompositeDisposable
    val binding: DeliveryViewsBinding

    /**
     * Built in both constructors from the default currency; the !! throws if CallbackAdapter
     * returns none.
     */
    lateinit var sellingOptionInfo: SellingOptionAdditionalInformation
    var helpMeEstimateListener: (() -> Unit)? = null
    var secondRowEditListener: (() -> Unit)? = null
    var shippingPriceListener: Function1<BigDecimal, Unit>? = null
    /**
     * Read when setDeliveryPrice builds the range filter, which keeps the listener current at that
     * moment; set it before setDeliveryPrice for the filter to use it.
     */
    var shippingPriceErrorListener: Function1<BigDecimal, Unit>? = null

    private var deliveryPrice: DeliveryPrice? = null

    private var editButtonEnabled: Boolean = false
    private var postageEstimatorVisible: Boolean = false

    /** The item price as the seller typed it. */
    var price: String = ""

    /** The text that stands for the price; set from the listing's price alias. */
    private var priceAlias: String? = null

    /** Whether the seller already has buy-now listings (items sold). */
    var hasBuyNowListings: Boolean = false
        private set

    constructor(context: Context) : super(context) {
        this.binding = DeliveryViewsBinding.inflateDeliveryCost(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        this.disposables = CompositeDisposable()
        sellingOptionInfo = SellingOptionAdditionalInformation(CallbackAdapter(context).defaultCurrency()!!)

        initialize(null)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        this.binding = DeliveryViewsBinding.inflateDeliveryCost(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        this.disposables = CompositeDisposable()
        sellingOptionInfo = SellingOptionAdditionalInformation(CallbackAdapter(context).defaultCurrency()!!)

        initialize(attrs)
    }

    private fun setupPriceInput() {
        // Allows decimal input with the locale's separator and at most 11 characters;
        // setDeliveryPrice later replaces this whole array with a range filter.
        var filters: Array<InputFilter> = arrayOf(DecimalInputFilter(context.getString(R.string.currency_decimal_separator)!!), InputFilter.LengthFilter(11))
        (binding.sixthView as EditText).filters = filters
    }

    fun initialize(attrs: AttributeSet?) {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.DeliveryCostView, 0, 0)
        setupPriceInput()
        styledAttributes.recycle()

        // The first emission is the current text, so it is skipped.
        val postageButtonDisposable = (binding.sixthView as EditText).textChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .skip(1L)
            .subscribe(TextChangeConsumer(this, 7))
        // Kept in disposables, so disposing that composite ends the text-change subscription.
        disposables.add(postageButtonDisposable)

        binding.firstView.setOnClickListener(ActionClickListener(0, binding, this))

        // Taps on the helper are throttled and disposed with the hosting lifecycle, if any.
        val priceEstimationHelper = binding.seventhView
        val helperContext = priceEstimationHelper.context
        val owner = helperContext as? LifecycleOwner
        val helpMeEstimateDisposable = priceEstimationHelper.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(ThrottledClickConsumer(7, priceEstimationHelper, this))
        DisposableBinder.bind(helpMeEstimateDisposable, owner)
    }

    /**
     * true shows fifthView, the input layout, hides the edit button and focuses the price field
     * with the keyboard; false does the reverse without touching focus.
     */
    fun setEditMode(editModeOn: Boolean) {
        binding.apply {
            if (editModeOn) {
                fifthView.setVisibleOrGone(true)
                firstView.setVisibleOrGone(false)
                (sixthView as EditText).editTextFocusAndKeyboard()
            } else {
                fifthView.setVisibleOrGone(false)
                firstView.setVisibleOrGone(true)
            }
        }
    }

    /** Shows this view only while buy now is offered. */
    fun buyNowVisibilityChanged(visible: Boolean) {
        // Acts on the view itself, so false removes the whole delivery cost view from layout.
        setVisibleOrGone(visible)
    }

    /** Keeps the listing's currency in sellingOptionInfo; null keeps the current one. It writes no label. */
    fun setSelectedCurrency(currency: Currency?) {
        if (currency != null) {
            // Copies the other three fields into a new object with only the currency changed.
            sellingOptionInfo = SellingOptionAdditionalInformation(sellingOptionInfo.deliveryPrice, currency, sellingOptionInfo.categoryName, sellingOptionInfo.shippingPrice)
        }
    }

    /** Shows the estimation row with the given label, and the edit button or the postage field. */
    fun showFirstRow(label: CharSequence?, editModeOn: Boolean) {
        (binding.secondView as TextView).text = label
        // thirdView is made visible here whatever setPostageEstimatorVisible last set.
        binding.thirdView.setVisibleOrGone(true)
        setEditMode(editModeOn)
    }

    /** Shows the message under the postage field; null clears it. */
    fun showErrorLabel(message: CharSequence?) {
        (binding.fifthView as TextInputLayout).error = message
    }

    fun updatePriceAlias(alias: String?) {
        priceAlias = alias
    }

    /** Opens the postage field, showing the price alias as its hint when there is one. */
    fun showPriceInputPriceAlias() {
        // A null or blank alias leaves the current hint in place.
        priceAlias?.takeIf { it.isNotBlank() }?.let { (binding.sixthView as EditText).hint = it }
        setEditMode(true)
    }

    /** Shows or clears the warning that the item can't be changed to buy now. */
    fun setBuyNowNotAllowedWarningVisible(visible: Boolean) {
        // Uses the same error slot as showErrorLabel, so hiding the warning clears any other error
        // shown there.
        showErrorLabel(if (visible) context.getString(R.string.buy_now_not_allowed_warning) else null)
    }

    fun setBuyNowListings(hasListings: Boolean) {
        hasBuyNowListings = hasListings
    }

    fun setDeliveryCostEstimatedLabel(value: CharSequence) {
        (binding.secondView as TextView).text = value
    }

    fun setDeliveryPrice(value: DeliveryPrice?) {
        deliveryPrice = value
        // A null price leaves the current filters as they are; a non-null one drops the decimal
        // and length filters from setupPriceInput.
        deliveryPrice?.let {
            (binding.sixthView as EditText).filters = arrayOf(DecimalRangeInputFilter(it.minValue, it.maxValue, shippingPriceErrorListener))
        }
    }

    fun setEditButtonEnabled(value: Boolean) {
        editButtonEnabled = value
        (binding.firstView as TextView).isEnabled = value

        (binding.firstView as TextView).alpha = if (editButtonEnabled) 1.0f else 0.5f
    }

    fun setOnHelpMeEstimateButtonClicked(block: (() -> Unit)?) {
        helpMeEstimateListener = block
    }

    fun setOnSecondRowEditButtonClicked(block: (() -> Unit)?) {
        secondRowEditListener = block
    }

    fun setOnShippingPriceChanged(block: ((BigDecimal) -> Unit)?) {
        shippingPriceListener = block
    }

    fun setOnShippingPriceChangedError(block: ((BigDecimal) -> Unit)?) {
        shippingPriceErrorListener = block
    }

    fun setPostageEstimatorVisible(visible: Boolean) {
        postageEstimatorVisible = visible

        binding.apply {
            thirdView.setVisibleOrGone(visible)
            firstView.setVisibleOrGone(visible)
            seventhView.setVisibleOrGone(visible)

            // Hiding the estimator also hides the postage field; showing it leaves the field's
            // visibility to setEditMode.
            if (!postageEstimatorVisible) {
                fifthView.setVisibleOrGone(visible)
            }
        }

    }

    fun setSellingOptionAdditionalInformation(value: SellingOptionAdditionalInformation) {
        this.sellingOptionInfo = value

        // Runs before setText, so the new range filter already applies when the shipping price is
        // written, since TextView runs its filters on setText too; the write also reaches the
        // text-change subscription just like typing.
        setDeliveryPrice(value.deliveryPrice)

        (binding.sixthView as EditText).setText(sellingOptionInfo.shippingPrice?.formatDecimal())

        (binding.fourthView as TextView).text = context.getString(R.string.postage_delivery_estimation_explained, sellingOptionInfo.categoryName, sellingOptionInfo.deliveryPrice.default.formatCurrencyDefault(sellingOptionInfo.currency.currencyCode))
    }
}

/*
 * A compound view for the postage step: the seller's shipping price input, an estimation
 * explanation and a help button. Data comes in through property setters that write straight into
 * the binding's views. User input goes out through nullable callbacks that are read when each
 * event happens. The exception is onShippingPriceChangedError, which is copied into the price
 * filter at the time deliveryPrice is set. A click on the delivery cost edit button switches the
 * view into inline edit mode. postageEstimatorVisible and setPostageEditMode decide which of the
 * edit button and the input container is shown.
 */
package com.peldarex.elisa.listing.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.b
import com.peldarex.elisa.core.entity.DeliveryPrice
import com.peldarex.elisa.listing.R
import com.peldarex.elisa.listing.buyer_options.SellingOptionAdditionalInformation
import currency.CurrencyProvider
import db.LifecycleDisposables
import filters.DeliveryPriceFilter
import formatting.BigDecimalUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import locationbinding.ChooseLocationBinding
import com.jakewharton.rxbinding4.widget.textChanges
import java.util.concurrent.TimeUnit

class DeliveryCostView : ConstraintLayout {

    private val binding: ChooseLocationBinding =
            ChooseLocationBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

    private val compositeDisposable = CompositeDisposable()

    /**
     * The default value does not run this setter, so the views stay empty until a value is
     * assigned.
     */
    var sellingOptionAdditionalInformation = SellingOptionAdditionalInformation(CurrencyProvider(context).defaultCurrency())
        set(additionalInformation) {
            field = additionalInformation

            // Assigning through the property installs the min and max filter before the text is
            // set below.
            deliveryPrice = field.deliveryPrice

            // A null postageValue clears the field. This setText also passes through the
            // textChanges subscription, so onShippingPriceChanged fires with the new text.
            binding.postageValueEditText.setText(field.postageValue?.let { BigDecimalUtils.formatPlain(it) })

            binding.postageEstimationExplained.text = context.getString(
                    R.string.postage_delivery_estimation_explained,
                    field.categoryName,
                    BigDecimalUtils.format(field.deliveryPrice.amount, field.currency.currencyCode)
            )
        }

    var editButtonEnabled: Boolean = false
        set(value) {
            field = value
            binding.deliveryCostEditText.isEnabled = value
            // A disabled button is drawn at half opacity, for example false gives alpha 0.5.
            binding.deliveryCostEditText.alpha = if (field) 1.0f else 0.5f
        }

    var onShippingPriceChanged: ((String) -> Unit)? = null

    var onShippingPriceChangedError: ((Boolean) -> Unit)? = null

    var onHelpMeEstimateButtonClicked: (() -> Unit)? = null

    var onSecondRowEditButtonClicked: (() -> Unit)? = null

    var deliveryPrice: DeliveryPrice? = null

        set(deliveryPrice) {
            // Only a non-null price replaces the filters; assigning null stores the field and
            // keeps whatever filter is already installed.
            field = deliveryPrice
            if (deliveryPrice != null) {
                binding.postageValueEditText.let { editText ->
                    editText.filters = arrayOf(DeliveryPriceFilter(
                            deliveryPrice.minValue,
                            deliveryPrice.maxValue,
                            onShippingPriceChangedError
                    ))
                }
            }
        }

    var postageEstimatorVisible: Boolean = false
        set(visible) {
            field = visible

            b.Y(binding.deliveryCostEstimationGroup, field)
            b.Y(binding.deliveryCostEditText, field)
            b.Y(binding.priceEstimationHelper, field)

            // Hiding the estimator also hides the input container; showing it leaves the container
            // to setPostageEditMode.
            if (!field) {
                b.Y(binding.postageValueContainer, field)
            }
        }

    /**
     * Every constructor calls initAttributes once; calling it again would add a second set of
     * subscriptions and listeners.
     */
    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(attrs)
    }

    /**
     * Init the attributes, passed to the layout. Currently not in use.
     */
    fun initAttributes(attrs: AttributeSet?) {
        // The attributes are obtained only to be recycled; no value is read from them.
        context.obtainStyledAttributes(attrs, R.styleable.DeliveryCostView, 0, 0).recycle()

        binding.postageValueEditText.textChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .skip(1) // We will not use initial value set while view loads
                .subscribe {
                    onShippingPriceChanged?.invoke(it.toString())
                }
                .also {
                    compositeDisposable.add(it)
                }

        // When the edit is activated, open the inline editing for the delivery price manually
        binding.deliveryCostEditText.setOnClickListener {
            // Activate inline edit
            setPostageEditMode(true)
        }

        // Throttled clicks on the price estimation helper, bound to the lifecycle of the hosting context
        val priceEstimationHelper = binding.priceEstimationHelper
        val unit = TimeUnit.MILLISECONDS
        // A null owner is passed on when the hosting context is not a LifecycleOwner.
        val owner = priceEstimationHelper.context as? LifecycleOwner
        val disposable = org.bouncycastle.asn1.cryptopro.a.c(priceEstimationHelper, 2000L, unit)
                .subscribe {
                    onHelpMeEstimateButtonClicked?.invoke()
                }
        LifecycleDisposables.bindToLifecycle(disposable, owner)
    }

    /**
     * Show or hide the inline postage input; the keyboard is shown when it is activated.
     */
    fun setPostageEditMode(active: Boolean) {
        // The two branches mirror each other, so this method never leaves both the input container
        // and the edit button visible.
        if (active) {
            b.Y(binding.postageValueContainer, true)
            b.Y(binding.deliveryCostEditText, false)
            b.z(binding.postageValueEditText)
        } else {
            b.Y(binding.postageValueContainer, false)
            b.Y(binding.deliveryCostEditText, true)
        }
    }

    fun setDeliveryCostEstimatedLabel(value: CharSequence) {
        binding.deliveryCostEstimatedLabel.text = value
    }
}

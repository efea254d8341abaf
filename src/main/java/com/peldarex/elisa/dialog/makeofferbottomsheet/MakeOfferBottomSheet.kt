/*
 * A bottom sheet for entering an offer price and a postage price, backed by
 * MakeOfferBottomSheetViewModel. The host activity must implement MakeOfferWithPostage, and
 * attaching fails otherwise. onCreateView binds the layout's sixteen required child views into
 * DealSummaryBinding. onViewCreated seeds the view model from the "offer_information" argument,
 * picks the offer type and the buttons, and then observes the view model's LiveData. onResume
 * attaches input filters and debounced text subscriptions, and onPause removes them. The view
 * model and the helpers at the end reach the views only through the nullable binding, which is
 * cleared when the view is destroyed.
 */
package com.peldarex.elisa.dialog.makeofferbottomsheet

import makeoffer.AliasObserver
import makeoffer.ClickHandler
import makeoffer.ErrorConsumers
import makeoffer.MakeOfferWithPostage
import makeoffer.OfferButtonItem
import makeoffer.OfferCheckoutStep as OfferTypeKind
import makeoffer.OfferTypeState
import makeoffer.PriceTextHandler

import app.error.ui.HandlerRegistry

import errors.handleErrors

import predicates.AddressCountryPredicate

import app.compat.DecimalInputFilter

import com.peldarex.android.ui.item.LiveDataObserver

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.BundleCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings

import debounce.DebounceTimer

import com.bumptech.glide.b
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.elisa.core.deal.OfferInformation
import com.peldarex.elisa.core.entity.OfferSheetComponentType
import com.peldarex.elisa.core.entity.item.OfferType
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.custom.views.buttons.ShparkleButton

import db.disposeOnDestroy
import com.jakewharton.rxbinding4.widget.textChanges

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.Timer
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import commonres.CommonStringRes

import suggestions.AddressSuggestionObserver

import textevents.TextEventObservable

import dialog.R

import databinding.DealSummaryBinding

class MakeOfferBottomSheet : Hilt_MakeOfferBottomSheet() {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Sets three properties: bold font, darker green text and a white rounded background.
         * styleUnselected resets the same three, so toggling a label between the two styles leaves
         * no earlier styling behind.
         */
        @JvmStatic
        fun styleSelected(textView: TextView) {
            textView.typeface = ResourcesCompat.getFont(textView.context, R.font.mabry_bold)
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.dark_green_200))
            textView.setBackgroundResource(R.drawable.rounded_corners_white)
        }

        @JvmStatic
        fun styleUnselected(textView: TextView) {
            textView.typeface = ResourcesCompat.getFont(textView.context, R.font.mabry_regular)
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.dark_green_100))
            textView.setBackgroundResource(R.drawable.transparent)
        }
    }

    /**
     * Non-null only from a successful onCreateView until onDestroyView, so every use goes through
     * ?. and does nothing while no view exists.
     */
    var binding: DealSummaryBinding? = null

    @Inject lateinit var errorHandlerFactory: HandlerRegistry

    val viewModel: MakeOfferBottomSheetViewModel by viewModels()

    var timer: Timer? = null

    /**
     * Set in onAttach to the host, once the host has passed the MakeOfferWithPostage check.
     */
    var postageListener: MakeOfferWithPostage? = null

    /**
     * Disposed rather than cleared in onDetach; RxJava disposes anything added to a disposed
     * CompositeDisposable at once, so this set cannot be reused after detach.
     */
    val disposables = CompositeDisposable()

    /**
     * Filled in onResume and cleared in onPause. Clearing keeps it reusable, so each resume
     * subscribes anew without stacking subscriptions from earlier resumes.
     */
    private val resumeDisposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checks the host at attach time, so a host without the interface fails here and not on a
        // later use of postageListener.
        if (context !is MakeOfferWithPostage) {
            throw RuntimeException("$context must implement MakeOfferWithPostage")
        }

        postageListener = context
    }

    override fun getTheme(): Int {
        return R.style.DiscoverBottomSheetTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.make_offer_bottom_sheet, container, false)
        // Id of the view being looked up; named in the exception when that view is missing.
        var id = R.id.cancelButton
        // Each lookup sets id before it searches, so a missing view leaves this block through
        // return@run with id naming that view. The root is returned only when all sixteen lookups
        // succeed.
        run {
            val cancelButton = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.collectButton
            val collectButton = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.ctaButtonsContainer
            val ctaButtonsContainer = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.deliveryInputLayout
            val deliveryInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id) ?: return@run
            id = R.id.firstReasonIcon
            val firstReasonIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.firstReasonTextView
            val firstReasonTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.handel
            val handel = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.makeOfferTitle
            val makeOfferTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.offerEditText
            val offerEditText = ViewBindings.findChildViewById<TextInputEditText>(view, id) ?: return@run
            id = R.id.offerPriceFeedback
            val offerPriceFeedback = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.offerTypeContainer
            val offerTypeContainer = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.postageButton
            val postageButton = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.postagePriceEditText
            val postagePriceEditText = ViewBindings.findChildViewById<TextInputEditText>(view, id) ?: return@run
            id = R.id.priceInputLayout
            val priceInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id) ?: return@run
            id = R.id.secondReasonIcon
            val secondReasonIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.secondReasonTextView
            val secondReasonTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run

            // The layout's root must be a ConstraintLayout; any other root makes this cast throw
            // ClassCastException.
            val rootLayout = view as ConstraintLayout
            binding = DealSummaryBinding(
                rootLayout,
                cancelButton,
                collectButton,
                ctaButtonsContainer,
                deliveryInputLayout,
                firstReasonIcon,
                firstReasonTextView,
                handel,
                makeOfferTitle,
                offerEditText,
                offerPriceFeedback,
                offerTypeContainer,
                postageButton,
                postagePriceEditText,
                priceInputLayout,
                secondReasonIcon,
                secondReasonTextView
            )
            rootLayout.setBackgroundResource(R.drawable.bottom_sheet_shape)
            b.k(rootLayout)
            return rootLayout
        }
        // Reached only when a lookup in the block above returned null. id still holds the failed
        // view's resource, whose full name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop holding views
        // after they are destroyed.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        disposables.dispose()
    }

    /**
     * Both fields get the same decimal filter, with the separator taken from resources. The offer
     * field is capped at 11 characters and the postage field at 5. Filters run in array order, so
     * the decimal filter runs before the length cap.
     */
    override fun onResume() {
        super.onResume()
        val decimalSeparator = getString(R.string.currency_decimal_separator)
        val currencyInputFilter: InputFilter = DecimalInputFilter(decimalSeparator)
        // LengthFilter counts every character, separator included: "12345678,90" is exactly 11.
        val inputFilters = arrayOf(currencyInputFilter, InputFilter.LengthFilter(11))
        binding?.let { binding ->
            val offerEditText = binding.offerEditText
            offerEditText.filters = inputFilters

            val onTextChange = offerEditText.textChanges()
            // Debounced text changes go to PriceTextHandler, which is given 0 here and 1 for the
            // postage field, each with its own error consumer.
            DebounceTimer(onTextChange)
                .subscribe(PriceTextHandler(this@MakeOfferBottomSheet, binding, 0), ErrorConsumers.offerPriceError)
                .also { resumeDisposables.add(it) }

            // A second, independent subscription on the same offer field: its events reach
            // AddressSuggestionObserver only when AddressCountryPredicate passes them.
            TextEventObservable(offerEditText).events(2L)
                .filter(AddressCountryPredicate(binding, 2))
                .subscribe(AddressSuggestionObserver(this@MakeOfferBottomSheet, 22), ErrorConsumers.offerEventError)
                .also { resumeDisposables.add(it) }
        }
        val decimalSeparator2 = getString(R.string.currency_decimal_separator)
        val currencyInputFilter2: InputFilter = DecimalInputFilter(decimalSeparator2)
        // With a 5-character cap, "99,99" is the longest postage input that fits.
        val inputFilters2 = arrayOf(currencyInputFilter2, InputFilter.LengthFilter(5))
        binding?.let { binding ->
            val editText = binding.postagePriceEditText
            editText.filters = inputFilters2
            DebounceTimer(editText.textChanges())
                .subscribe(PriceTextHandler(this@MakeOfferBottomSheet, binding, 1), ErrorConsumers.postagePriceError)
                .also { resumeDisposables.add(it) }
        }
    }

    override fun onPause() {
        // Clearing before super.onPause stops the text subscriptions before the fragment finishes
        // pausing.
        resumeDisposables.clear()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val offerInformation = arguments?.let {
            BundleCompat.getParcelable(it, "offer_information", OfferInformation::class.java)
        }

        with(viewModel) {
            postageIncludedText = getString(R.string.Included)
            offerHint = getString(R.string.please_enter_your_offer)
            offerTitle = getString(R.string.cancel_decline_offer_too_low)
            // The argument is copied only while the view model has no value, so an existing view
            // model value wins over the fragment arguments when the view is recreated.
            if (this.offerInformation == null) {
                this.offerInformation = offerInformation
            }

            offerPriceFeedback = this.offerInformation?.validation?.offer

            // When validation supplies a default bubble, it is pushed at once; with no bubble,
            // updateBubble is not called.
            this.offerPriceFeedback?.defaultBubble?.let(viewModel::updateBubble)

            // The combined sheet is used only when its type is OFFER_SHEET_COMBINED. Its ctas
            // become buttons: "primary" and "text_only" keep OfferButtonItem's default style, any
            // other style passes style = null, and a missing activityId or text becomes "". Null
            // ctas set buttonsData to null.
            val offerSheetTmp = this.offerInformation?.offerSheet?.takeIf { it.type == OfferSheetComponentType.OFFER_SHEET_COMBINED }
            offerSheetTmp?.let { offerSheet ->
                buttonsData.value = offerSheet.ctas?.map { cta ->
                    when (cta.style) {
                        "primary", "text_only" -> OfferButtonItem(cta.activityId ?: "", title = cta.text ?: "")
                        else -> OfferButtonItem(cta.activityId ?: "", title = cta.text ?: "", style = null)
                    }
                }
                // A counter offer gets COUNTER_OFFER_POSTAGE and any other offer gets POSTAGE,
                // both with false.
                offerTypeData.value = if (this.offerInformation?.isCounterOffer == true) {
                    OfferTypeState(OfferTypeKind.COUNTER_OFFER_POSTAGE, false)
                } else {
                    OfferTypeState(OfferTypeKind.POSTAGE, false)
                }
            } ?: run {
                // Runs only when there is no combined sheet. COLLECT and POSTAGE select their
                // offer type; any other type, or null offer information, selects nothing.
                when (this.offerInformation?.offerType) {
                    OfferType.COLLECT -> selectCollectOffer()
                    OfferType.POSTAGE -> selectPostageOffer()
                }
            }
        }

        // All nine observers use viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again with the next view. Each AliasObserver gets its own index, from 0
        // to 8.
        viewModel.offerTypeAlias.observe(viewLifecycleOwner, LiveDataObserver(AliasObserver(this@MakeOfferBottomSheet, 0), 6))
        viewModel.buttonsAlias.observe(viewLifecycleOwner, LiveDataObserver(AliasObserver(this@MakeOfferBottomSheet, 1), 6))
        viewModel.bubbleAlias.observe(viewLifecycleOwner, LiveDataObserver(AliasObserver(this@MakeOfferBottomSheet, 2), 6))

        viewModel.postageAlias.observe(viewLifecycleOwner, LiveDataObserver(AliasObserver(this@MakeOfferBottomSheet, 3), 6))

        viewModel.bubbleStateAlias.observe(viewLifecycleOwner, LiveDataObserver(AliasObserver(this@MakeOfferBottomSheet, 4), 6))
        viewModel.buttonsStateAlias.observe(viewLifecycleOwner, LiveDataObserver(AliasObserver(this@MakeOfferBottomSheet, 5), 6))
        viewModel.postageTypeAlias.observe(viewLifecycleOwner, LiveDataObserver(AliasObserver(this@MakeOfferBottomSheet, 6), 6))
        viewModel.counterTypeAlias.observe(viewLifecycleOwner, LiveDataObserver(AliasObserver(this@MakeOfferBottomSheet, 7), 6))
        viewModel.postageOfferAlias.observe(viewLifecycleOwner, LiveDataObserver(AliasObserver(this@MakeOfferBottomSheet, 8), 6))

        binding?.cancelButton?.let { cancelButton ->
            val owner = cancelButton.context as? LifecycleOwner
            org.bouncycastle.asn1.cryptopro.a.c(cancelButton, 2000L, TimeUnit.MILLISECONDS)
                .subscribe(ClickHandler(cancelButton, this@MakeOfferBottomSheet, 0))
                .disposeOnDestroy(owner = owner)
        }

        binding?.let { binding ->

            binding.offerTypeContainer.setBackgroundResource(R.drawable.rounded_corners_eight_dark_green_10)

            // Cancel, collect and postage clicks go to ClickHandler with indices 0, 1 and 2, each
            // wrapped with the same 2000 ms argument.
            val collectButton = binding.collectButton
            val collectOwner = collectButton.context as? LifecycleOwner
            org.bouncycastle.asn1.cryptopro.a.c(collectButton, 2000L, TimeUnit.MILLISECONDS)
                .subscribe(ClickHandler(collectButton, this@MakeOfferBottomSheet, 1))
                .disposeOnDestroy(owner = collectOwner)

            val postageButton = binding.postageButton
            val postageOwner = postageButton.context as? LifecycleOwner
            org.bouncycastle.asn1.cryptopro.a.c(postageButton, 2000L, TimeUnit.MILLISECONDS)
                .subscribe(ClickHandler(postageButton, this@MakeOfferBottomSheet, 2))
                .disposeOnDestroy(owner = postageOwner)
        }
        binding?.let { binding ->
            // Price and delivery prefixes: pound for GBP offers, euro otherwise.
            val currencyPrefixes = if (viewModel.offerInformation?.currencyCode == "GBP") {
                // The match is exact and case-sensitive, so a null code or "gbp" gets the euro
                // prefixes.
                Pair(CommonStringRes.pound_sterling_currency, CommonStringRes.delivery_pound_sterling_currency)
            } else {
                Pair(CommonStringRes.euro_currency, CommonStringRes.delivery_euro_currency)
            }
            // The first string of the pair is the price prefix and the second is the delivery
            // prefix.
            binding.priceInputLayout.prefixText = getString(currencyPrefixes.first)
            binding.deliveryInputLayout.prefixText = getString(currencyPrefixes.second)
        }
    }

    /**
     * Requires the first child of ctaButtonsContainer to be a ShparkleButton: with no children
     * first() throws NoSuchElementException, and any other view type fails the cast.
     */
    fun setButtonLoading(loading: Boolean) {
        binding?.ctaButtonsContainer
            ?.children
            ?.first()
            ?.let { (it as ShparkleButton).setLoading(loading) }
    }

    fun showPriceError(errorText: String?) {
        binding?.apply {
            // INVISIBLE hides the feedback text but keeps its space, so the layout does not shift
            // when the error appears.
            offerPriceFeedback.visibility = View.INVISIBLE
            priceInputLayout.isErrorEnabled = true
            priceInputLayout.error = errorText
        }
        // After showing the error, the buttons are enabled again and the first button's loading
        // state is turned off.
        setOfferButtonsEnabled(true)
        setButtonLoading(false)
    }

    fun handleErrors(errors: List<PeldarexError>) {
        // This two-argument call resolves to the imported top-level handleErrors and receives the
        // whole list along with the registry.
        handleErrors(errors, errorHandlerFactory)
        // Only the first error not yet reported is shown. For [reported, unreported "Too low"],
        // "Too low" appears. For an empty or fully reported list, nothing is shown and the button
        // state stays as it was.
        val error = errors.firstOrNull { !it.reported }
        if (error != null) {
            showPriceError(error.message)
        }
    }

    fun setOfferButtonsEnabled(state: Boolean) {
        // Only direct children of the container are changed, not views nested inside them. Nothing
        // happens while the binding is null.
        binding?.ctaButtonsContainer?.let { container: LinearLayout ->
            (0 until container.childCount).forEach { index ->
                container.getChildAt(index).isEnabled = state
            }
        }
    }
}

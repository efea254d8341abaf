/*
 * Shows a bottom sheet where the user enters an offer price and a postage price, and ties the
 * form's views to MakeOfferViewModel. onCreateView finds each required view and builds
 * FormLayoutBinding, throwing at once if one is absent. onViewCreated seeds the view model from
 * the fragment arguments, picks the starting step and registers nine LiveData observers; each gets
 * a MakeOfferStateHandler built with this fragment and its own index. onResume attaches input
 * filters and text watchers to both fields, and the price field also sends valid text to
 * viewModel.fetchPostageWatcher. Views are only reached through the nullable binding, so the
 * public helpers do nothing while no view exists.
 */
package com.peldarex.android.feature.dialog.makeofferbottomsheet

import ui.helpers.expandBottomSheetOnShow
import app.rx.addToLifecycle
import com.jakewharton.rxbinding4.widget.textChangeEvents
import com.jakewharton.rxbinding4.view.clicks
import rx.view.ViewValueObservable
import app.resources.ColorResources
import app.resources.DrawableIds
import app.resources.FontResourceIds
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.resources5.StringResourceIds
import app.ui.binding3.FormLayoutBinding
import app.compat.DecimalInputFilter
import app.error.ui.HandlerRegistry
import app.util.CommonUtils.Companion.handleFragmentErrors
import makeoffer.ButtonData
import makeoffer.ErrorIgnoringConsumer
import makeoffer.MakeOfferClickHandler
import makeoffer.MakeOfferPriceWatcher
import app.resources5.MessageBroadcasts
import makeoffer.MakeOfferStateHandler
import makeoffer.MakeOfferViewModel
import makeoffer.OfferChatListener
import makeoffer.OfferCheckoutStep
import makeoffer.StateData
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.BundleCompat
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.core.common.deal.OfferInformation
import com.peldarex.android.core.common.entity.OfferSheetComponentType
import com.peldarex.android.core.common.entity.item.OfferType
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import java.util.Timer
import javax.inject.Inject

/**
 * Hilt injects errorHandlerFactory through the generated base class during attach, before any of
 * the view callbacks below can use it.
 */
class MakeOfferBottomSheet : Hilt_MakeOfferBottomSheet() {

    /**
     * Set in onAttach; nothing in this class clears it again after detach.
     */
    var listener: OfferChatListener? = null
    /**
     * Non-null only between onCreateView and onDestroyView; every method reads it through ?.let,
     * so calls outside that window change nothing.
     */
    var binding: FormLayoutBinding? = null
    /**
     * Cancelled and cleared in onDestroyView so no timer task outlives the view it would touch.
     */
    var offerTimer: Timer? = null
    /**
     * Disposed in onDetach; a disposed CompositeDisposable disposes anything added later at once,
     * so it cannot be reused after that.
     */
    private val disposables = CompositeDisposable()

    /**
     * The text subscriptions of the latest onResume, replaced at the next resume (not dropped at
     * pause: they skip the initial value, so a text set while stopped would be missed).
     */
    private val resumeDisposables = CompositeDisposable()

    /**
     * Only handleErrors reads this, passing it to handleFragmentErrors.
     */
    @Inject
    lateinit var errorHandlerFactory: HandlerRegistry

    /**
     * viewModels() scopes the model to this fragment, so it survives configuration changes and
     * keeps offerInformation and state across view recreation.
     */
    internal val viewModel: MakeOfferViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time instead of leaving listener null: any host that is not an
        // OfferChatListener crashes here.
        if (context !is OfferChatListener) {
            throw RuntimeException("$context must implement MakeOfferWithPostage")
        }
        listener = context
    }

    /**
     * Builds FormLayoutBinding by hand from the inflated layout; expandBottomSheetOnShow is called
     * before inflating.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        expandBottomSheetOnShow()
        val view = inflater.inflate(LayoutIds.make_offer_bottom_sheet, container, false)
        // id holds the view that was looked up last, so a missing one can be reported
        var id = ViewIds.cancelButton
        // The labelled do-while(false) runs once: any missing view breaks out to the throw below,
        // while a complete set returns early. Lookups run in a fixed order, so id names the first
        // one that failed.
        bind@ do {
            val cancelButton = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = ViewIds.collectButton
            val collectButton = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = ViewIds.ctaButtonsContainer
            val ctaButtonsContainer = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@bind
            id = ViewIds.deliveryInputLayout
            val deliveryInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id) ?: break@bind
            id = ViewIds.dragHandle
            // The drag handle is only checked for presence; FormLayoutBinding takes no reference
            // to it.
            ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, id) ?: break@bind
            id = ViewIds.firstReasonIcon
            val firstReasonIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
            id = ViewIds.firstReasonTextView
            val firstReasonTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = ViewIds.makeOfferTitle
            val makeOfferTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = ViewIds.offerEditText
            val offerEditText = ViewBindings.findChildViewById<TextInputEditText>(view, id) ?: break@bind
            id = ViewIds.offerPriceFeedback
            val offerPriceFeedback = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = ViewIds.offerTypeContainer
            val offerTypeContainer = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@bind
            id = ViewIds.postageButton
            val postageButton = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = ViewIds.postagePriceEditText
            val postagePriceEditText = ViewBindings.findChildViewById<TextInputEditText>(view, id) ?: break@bind
            id = ViewIds.priceInputLayout
            val priceInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id) ?: break@bind
            id = ViewIds.secondReasonIcon
            val secondReasonIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
            id = ViewIds.secondReasonTextView
            val secondReasonTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            // The layout root must be a CoordinatorLayout, or this cast throws.
            val root = view as CoordinatorLayout
            binding = FormLayoutBinding(
                root,
                cancelButton,
                collectButton,
                ctaButtonsContainer,
                deliveryInputLayout,
                firstReasonIcon,
                firstReasonTextView,
                makeOfferTitle,
                offerEditText,
                offerPriceFeedback,
                offerTypeContainer,
                postageButton,
                postagePriceEditText,
                priceInputLayout,
                secondReasonIcon,
                secondReasonTextView,
            )
            return root
        } while (false)
        // For example, if offerEditText is absent, id still equals ViewIds.offerEditText here, and
        // its resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        offerTimer?.cancel()
        offerTimer = null
        binding = null
        // Stops the text subscriptions tied to the destroyed EditTexts; the next resume subscribes
        // again on the new views.
        resumeDisposables.clear()
    }

    override fun onDetach() {
        super.onDetach()
        // Runs after the view is gone, at the end of the fragment's attachment to its host.
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Clearing first keeps repeated resumes from stacking duplicate watchers on the same
        // fields.
        resumeDisposables.clear()
        val seperator = getString(StringResources.currency_decimal_separator)
        // Input is limited to decimal form using the locale's separator and to at most 11
        // characters.
        val filters = arrayOf(
            DecimalInputFilter(seperator),
            InputFilter.LengthFilter(11),
        )
        binding?.let {
            val editText = it.inputField as TextInputEditText
            editText.filters = filters

            // skipInitialValue means only edits made after subscribing reach
            // MakeOfferPriceWatcher; this one is built with index 0, the second field's with 1.
            editText.textChangeEvents().skipInitialValue()
                .subscribe(MakeOfferPriceWatcher(this, it, 0), ErrorIgnoringConsumer.zeroHandler)
                .also { resumeDisposables.add(it) }

            // The first two emitted values are dropped, and only text passing
            // priceOfferInputIsValid reaches fetchPostageWatcher, so invalid input never starts a
            // fetch.
            ViewValueObservable(editText)
                .skip(2)
                .filter(it::priceOfferInputIsValid)
                .subscribe({ text -> viewModel.fetchPostageWatcher(text) }, ErrorIgnoringConsumer.oneHandler)
                .also { resumeDisposables.add(it) }
        }

        val separator = getString(StringResources.currency_decimal_separator)
        // The second field allows at most 5 characters, against 11 for the first.
        val priceFilters = arrayOf(DecimalInputFilter(separator), InputFilter.LengthFilter(5))
        binding?.let {
            val editText = it.secondInputField as TextInputEditText
            editText.filters = priceFilters
            editText.textChangeEvents().skipInitialValue()
                .subscribe(MakeOfferPriceWatcher(this, it, 1), ErrorIgnoringConsumer.twoHandler)
                .also { resumeDisposables.add(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the fragment has no arguments or no parcelable under that key.
        val offerInformation = arguments?.let {
            BundleCompat.getParcelable(it, "offer_information", OfferInformation::class.java)
        }
        viewModel.also { vm ->
            @StringRes val originalCaptionText = StringResources.Included
            @StringRes val compositionSecondaryText = StringResources.please_enter_your_offer
            @StringRes val feedbackText = StringResources.cancel_decline_offer_too_low
            // These strings are resolved with the fragment's resources and handed to the view
            // model as plain text.
            vm.postageIncludedText = getString(originalCaptionText)
            vm.originalPriceText = getString(compositionSecondaryText)
            vm.shippingText = getString(feedbackText)
            // Arguments only seed the model once; after recreation the retained value wins over
            // the bundle.
            if (vm.offerInformation == null) {
                vm.offerInformation = offerInformation
            }
            val offerPriceFeedback = vm.offerInformation?.validation?.offer
            vm.offerPriceFeedback = offerPriceFeedback
            // If a default bubble exists it is shown at once, before the user types anything.
            offerPriceFeedback?.defaultBubble?.let(vm::showPriceFeedback)
            vm.offerInformation?.also {
                // The combined sheet type is checked first, so it wins over offerType; when none
                // of the three cases match, no step or offer type is chosen here.
                when {
                    OfferSheetComponentType.OFFER_SHEET_COMBINED == it.offerSheet.offerSheetComponentType -> {
                        // Each CTA maps to ButtonData with a null activityId or text turned into
                        // an empty string; "primary" and "text_only" keep ButtonData's default
                        // style, while any other style, e.g. "secondary", passes
                        // shparkleButtonStyle = null. A null ctas list sets the event value to
                        // null.
                        vm.buttonsEvent.value = vm.offerInformation?.offerSheet?.ctas?.map { cta ->
                            when (cta.style) {
                                "primary", "text_only" -> ButtonData(
                                    activityId = cta.activityId ?: "",
                                    text = cta.text ?: "",
                                )
                                else -> ButtonData(
                                    activityId = cta.activityId ?: "",
                                    text = cta.text ?: "",
                                    shparkleButtonStyle = null,
                                )
                            }
                        }
                        // A counter offer starts at COUNTER_OFFER_POSTAGE, any other offer at
                        // POSTAGE; both pass false.
                        if (vm.offerInformation?.isCounterOffer == true) {
                            vm.stateEvent.value = StateData(OfferCheckoutStep.COUNTER_OFFER_POSTAGE, false)
                        } else {
                            vm.stateEvent.value = StateData(OfferCheckoutStep.POSTAGE, false)
                        }
                    }
                    OfferType.COLLECT == it.offerType -> vm.selectCollectOffer()
                    OfferType.POSTAGE == it.offerType -> vm.selectPostageOffer()
                }
            }
            // Bound to viewLifecycleOwner, so these observers detach at onDestroyView and are
            // registered again with the next view; the indices run from 0 to 8.
            vm.stateLiveData.observe(viewLifecycleOwner, Observer(MakeOfferStateHandler(this, 0)))
            vm.buttonsLiveData.observe(viewLifecycleOwner, Observer(MakeOfferStateHandler(this, 1)))
            vm.priceFeedbackLiveData.observe(viewLifecycleOwner, Observer(MakeOfferStateHandler(this, 2)))
            vm.postageLiveData.observe(viewLifecycleOwner, Observer(MakeOfferStateHandler(this, 3)))
            vm.offerResultLiveData.observe(viewLifecycleOwner, Observer(MakeOfferStateHandler(this, 4)))
            vm.chatResultLiveData.observe(viewLifecycleOwner, Observer(MakeOfferStateHandler(this, 5)))
            vm.dialogLiveData.observe(viewLifecycleOwner, Observer(MakeOfferStateHandler(this, 6)))
            vm.pendingLiveData.observe(viewLifecycleOwner, Observer(MakeOfferStateHandler(this, 7)))
            vm.errorLiveData.observe(viewLifecycleOwner, Observer(MakeOfferStateHandler(this, 8)))
        }

        // throttleFirst passes a tap and ignores others for the next 2000 ms; taps at 0, 500 and
        // 2100 ms deliver the ones at 0 and 2100.
        binding?.let { binding ->
            binding.titleView.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe(MakeOfferClickHandler(binding.titleView, this, 0)).addToLifecycle(binding.titleView.context as? LifecycleOwner)
            binding.footerLayout.setBackgroundResource(DrawableIds.rounded_corners_eight_dark_green_10)
            binding.subtitleView.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe(MakeOfferClickHandler(binding.subtitleView, this, 1)).addToLifecycle(binding.subtitleView.context as? LifecycleOwner)
            binding.badgeView.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe(MakeOfferClickHandler(binding.badgeView, this, 2)).addToLifecycle(binding.badgeView.context as? LifecycleOwner)
        }

        binding?.let { binding ->
            @StringRes val currencyLabel: Int
            @StringRes val deliveryCurrencyLabel: Int
            // Only "GBP" picks pound labels; any other code, or a null offerInformation, falls
            // back to euro.
            when (viewModel.offerInformation?.currencyCode) {
                "GBP" -> {
                    currencyLabel = StringResourceIds.pound_sterling_currency
                    deliveryCurrencyLabel = StringResourceIds.delivery_pound_sterling_currency
                }
                else -> {
                    currencyLabel = StringResourceIds.euro_currency
                    deliveryCurrencyLabel = StringResourceIds.delivery_euro_currency
                }
            }
            (binding.secondaryInputLayout as TextInputLayout).prefixText = getString(currencyLabel)
            (binding.inputLayout as TextInputLayout).prefixText = getString(deliveryCurrencyLabel)
        }
    }

    /**
     * Toggles only the direct children of contentLayout; nested views keep their state.
     */
    fun setButtonsEnabled(isEnabled: Boolean) {
        binding?.let { binding ->
            binding.contentLayout.forEach { child ->
                child.isEnabled = isEnabled
            }
        }
    }

    /**
     * Expects contentLayout's first child to be a ShparkleButton: an empty layout makes first()
     * throw NoSuchElementException, and another view type fails the cast.
     */
    fun setFirstButtonLoading(isLoading: Boolean) {
        binding?.let { binding ->
            (binding.contentLayout.children.first() as ShparkleButton).isLoading = isLoading
        }
    }

    /**
     * All errors go to the shared fragment handler; then only the first non-retryable one, if any,
     * is also shown inline. An empty list, or one of only retryable errors, shows nothing inline.
     */
    fun handleErrors(errors: List<PeldarexError>) {
        handleFragmentErrors(this, errors, errorHandlerFactory)
        errors.firstOrNull { !it.retryable }
        ?.let { error ->
            showError(error.message)
        }
    }

    /** Shows a message from the offer flow as a toast. */
    fun showMessage(message: String) = MessageBroadcasts.showFragmentToastText(this, message)

    /**
     * Hides the caption with INVISIBLE, which keeps its space so the layout does not shift, and
     * puts the message on secondaryInputLayout.
     */
    fun showError(error: String?) {
        binding?.let { binding ->
            binding.captionView.visibility = View.INVISIBLE
            (binding.secondaryInputLayout as TextInputLayout).isErrorEnabled = true
            (binding.secondaryInputLayout as TextInputLayout).error = error
        }
        // Buttons are re-enabled and loading stopped so the user can submit again; without a
        // binding both calls do nothing.
        setButtonsEnabled(true)
        setFirstButtonLoading(false)
    }

    companion object {

        /**
         * Bold font, dark_green_200 text and a white rounded background; applySecondaryStyle sets
         * font, colour and background back, so two option views can swap between the looks.
         */
        fun applyPrimaryStyle(textView: TextView) {
            textView.typeface = ResourcesCompat.getFont(textView.context, FontResourceIds.mabry_bold)
            textView.setTextColor(ContextCompat.getColor(textView.context, ColorResources.dark_green_200))
            textView.setBackgroundResource(DrawableIds.rounded_corners_white)
        }

        /**
         * Regular font, dark_green_100 text and a transparent background, replacing each property
         * that applyPrimaryStyle sets.
         */
        fun applySecondaryStyle(textView: TextView) {
            textView.typeface = ResourcesCompat.getFont(textView.context, FontResourceIds.mabry_regular)
            textView.setTextColor(ContextCompat.getColor(textView.context, ColorResources.dark_green_100))
            textView.setBackgroundResource(DrawableIds.transparent)
        }
    }
}

/*
 * Shows a bottom sheet where the user makes or counters an offer on an item, either for collection
 * or with postage. onAttach injects the sheet and checks the host context; onActivityCreated gets
 * MakeOfferViewModel, gives it the OfferInformation passed to newInstance and its error strings,
 * sets the starting CTAs or offer type, and then wires LiveData observers and Rx view streams to
 * the bound views. Observer and listener objects call back into the sheet through the static
 * companion functions, which forward to private members such as bindOfferType, scheduleTask and
 * showErrorDialog. submitOffer picks either a postage offer request or a collection pre-check.
 * handleOfferState and handleChatState turn the resulting load states into loading, enabled and
 * dismiss changes on the sheet.
 */
package com.peldarex.elisa.make.offer.bottomsheet

import app.base.common.di.AppComponent
import app.base.common.offer.make.sheet.CancelClickListener
import app.base.common.offer.make.sheet.ChatEventObserver
import app.callbacks.DialogDismissListener
import app.base.common.offer.make.sheet.DialogEventObserver
import app.base.common.offer.make.sheet.DismissEventObserver
import app.base.common.offer.make.sheet.DismissTask
import app.base.common.offer.make.sheet.MakeOfferViewModel
import app.base.common.offer.make.sheet.OfferErrorAction
import app.base.common.offer.make.sheet.OfferFocusConsumer
import app.base.common.offer.make.sheet.OfferFocusMapper
import app.base.common.offer.make.sheet.OfferSheetEventObserver
import app.base.common.offer.make.sheet.OfferSuccessAction
import app.base.common.offer.make.sheet.OfferTextConsumer
import app.base.common.offer.make.sheet.PostageEventObserver
import app.base.common.offer.make.sheet.PostageTextConsumer
import app.base.common.offer.make.sheet.PostageTextErrorConsumer
import app.base.common.offer.make.sheet.PreCheckErrorAction
import app.base.common.offer.make.sheet.PreCheckSubscribeAction
import app.base.common.offer.make.sheet.PreCheckSuccessAction
import app.base.common.offer.make.sheet.PriceEventObserver
import app.base.common.offer.make.sheet.ReasonType
import app.base.common.offer.make.sheet.ToastEventObserver
import app.base.common.text.DecimalDigitsInputFilter
import app.base.common.ui.R
import app.base.common.ui.arch.ArgsViewModelFactory
import state.IapStoreState
import app.livedata.events.LoadState
import app.base.common.ui.databinding.MakeOfferBottomSheetBinding
import app.base.common.ui.error.ErrorHandlerFactory
import app.base.common.ui.markdown.DarkGreenSpanPlugin
import io.reactivex.rxjava3.kotlin.addTo
import db.disposeWith
import util.findComponent
import util.handleErrors
import util.hideKeyboard
import util.markwonTitlePlugins
import app.compat.setVisibleOrGone
import util.showKeyboard
import V1.b.a.r.p
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.peldarex.android.MainCtaButton
import com.peldarex.elisa.core.deal.OfferInformation
import com.peldarex.elisa.core.entity.OfferSheetComponentType
import com.peldarex.elisa.core.entity.item.Chat
import com.peldarex.elisa.core.entity.item.OfferType
import com.peldarex.elisa.core.error.PeldarexError
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.disposables.b
import java.util.Timer
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import unnamed.IndexedClickListener
import unnamed.IndexedObserver
import unnamed.RxErrorConsumers

class MakeOfferBottomSheet : BottomSheetDialogFragment() {

    /**
     * Must be implemented by the host context, which onAttach checks. onChatOpened is called from
     * handleChatState on SUCCESS with the loaded Chat, just before the sheet dismisses.
     */
    interface Callbacks {
        fun onChatOpened(chat: Chat)
    }

    /**
     * onOfferAccepted is called only from handleOfferState, when the result data is true. The cast
     * there is a safe cast, so a host that implements only Callbacks gets no notification, but the
     * sheet still dismisses.
     */
    interface OfferCallbacks : Callbacks {
        fun onOfferAccepted()
    }

    /**
     * Used only by showErrors, which hands it to handleErrors.
     */
    @Inject
    lateinit var errorHandlerFactory: ErrorHandlerFactory
  
    /**
     * Injected in onAttach. If it is an ArgsViewModelFactory, onActivityCreated first asks it for
     * a factory bound to this fragment before building the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created with the fragment, not the view, and passed to d() only in onDetach, so it lives
     * across view recreation.
     */
    private val disposables = b()

    /**
     * Non-null only between onCreateView and onDestroyView. Every binding!! below must therefore
     * run while a view exists, which is why the LiveData observers are bound to
     * viewLifecycleOwner.
     */
    private var binding: MakeOfferBottomSheetBinding? = null
    
    /**
     * Assigned in onActivityCreated. requireViewModel and submitOffer read it, so calling them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MakeOfferViewModel

    /**
     * Holds at most one pending DismissTask: scheduleTask cancels the previous timer before
     * creating a new one, and onDestroyView cancels it.
     */
    private var timer: Timer? = null
    /**
     * Keeps the last error dialog shown so that onDestroyView can dismiss it along with the view.
     */
    private var alertDialog: AlertDialog? = null

    override fun getTheme(): Int {
        return R.style.DiscoverBottomSheetTheme
    }

    /**
     * Injection happens here so that viewModelFactory and errorHandlerFactory are set before
     * onActivityCreated uses them. The cast throws ClassCastException if findComponent returns a
     * different component type.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (findComponent() as AppComponent.MakeOfferComponent).inject(this)
        // Checks the host context, not a parent fragment, and fails fast. handleChatState and
        // handleOfferState later rely on that context to find the listener.
        if (this.context as? Callbacks == null) {
            throw IllegalArgumentException("Parent must implement Callbacks.")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false because the dialog attaches the returned root itself.
        binding = MakeOfferBottomSheetBinding.inflate(inflater, container, false).apply {
            root.setBackgroundResource(R.drawable.bottom_sheet_shape)
        }

        // With ADJUST_RESIZE the keyboard resizes the window, so the price fields stay visible. If
        // the dialog does not exist yet, the call is skipped.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Copied to a local val because Kotlin cannot smart-cast a mutable lateinit property. With
        // the copy, the `is ArgsViewModelFactory` branch can call create on it.
        val factory = viewModelFactory
        val model = when (factory) {
            is ArgsViewModelFactory -> {
                ViewModelProvider(this, factory.create(this, null)).get(MakeOfferViewModel::class.java)
            }
            else -> {
                ViewModelProvider(this, factory).get(MakeOfferViewModel::class.java)
            }
        }
        viewModel = model

        // Null when the sheet was not built through newInstance or the bundle has no entry under
        // the key.
        val offerInformation = arguments?.getParcelable<OfferInformation>(KEY_OFFER_INFORMATION)
        // These strings and the offer information are assigned before setUp, so setUp can rely on
        // them.
        model.postageIncludedText = getString(R.string.Included)
        model.noOfferError = getString(R.string.please_enter_your_offer)
        model.lowOfferError = getString(R.string.cancel_decline_offer_too_low)
        // ViewModelProvider returns the same view model across recreation of this fragment, so the
        // arguments only seed it the first time. Later recreations keep whatever offer information
        // the view model already holds.
        if (model.offerInformation == null) {
            model.offerInformation = offerInformation
        }
        model.setUp()
        model.offerInformation?.let { information ->
            val offerSheet = information.offerSheet
            // A combined sheet builds its CTA list from the server ctas. "primary" gives green
            // with white bold text; "text_only" gives white with green regular 14 sp text and a
            // chevron; any other style, including null, falls through to the dark green tint. A
            // missing activityId or text becomes "". A null ctas list sets the value to null.
            if (OfferSheetComponentType.OFFER_SHEET_COMBINED == offerSheet.componentType) {
                model.ctaModels.value = offerSheet.ctas?.map { cta ->
                    when (cta.style) {
                        "primary" -> MakeOfferViewModel.CtaModel(
                                activityId = cta.activityId ?: "",
                                text = cta.text ?: "",
                                backgroundColor = R.color.going_green,
                                textColor = android.R.color.white,
                                font = R.font.mabry_bold
                        )
                        "text_only" -> MakeOfferViewModel.CtaModel(
                                activityId = cta.activityId ?: "",
                                text = cta.text ?: "",
                                backgroundColor = R.color.white,
                                textColor = R.color.going_green,
                                icon = R.drawable.chevron_right_green,
                                textSize = R.dimen.text_size_14,
                                font = R.font.mabry_regular
                        )
                        else -> MakeOfferViewModel.CtaModel(
                                activityId = cta.activityId ?: "",
                                text = cta.text ?: "",
                                backgroundColor = R.color.dark_green_10,
                                textColor = R.color.dark_green_100,
                                font = R.font.mabry_bold
                        )
                    }
                }
                // The first match wins. An offer that is both a counter offer with postage and a
                // delivery request gets COUNTER_OFFER_POSTAGE; when neither flag is true it gets
                // POSTAGE.
                model.reasonState.value = when {
                    model.offerInformation?.isCounterOfferWithPostage == true ->
                        MakeOfferViewModel.ReasonState(ReasonType.COUNTER_OFFER_POSTAGE)
                    model.offerInformation?.isDeliveryRequested == true ->
                        MakeOfferViewModel.ReasonState(ReasonType.REQUEST_DELIVERY)
                    else -> MakeOfferViewModel.ReasonState(ReasonType.POSTAGE)
                }
            } else if (OfferType.COLLECT == information.offerType) {
                model.onCollectSelected()
            } else if (OfferType.POSTAGE == information.offerType) {
                model.onPostageSelected()
            }
        }
        // Runs only after the CTAs, reason state or offer type above have been set.
        model.onSheetCreated()

        // All nine streams are observed with viewLifecycleOwner, so delivery stops at
        // onDestroyView, before binding is nulled. Loading and enabled events share the
        // IndexedObserver type and differ only in the index passed (0 and 1).
        viewModel.offerSheetEvents.observe(viewLifecycleOwner, OfferSheetEventObserver(this))
        viewModel.chatEvents.observe(viewLifecycleOwner, ChatEventObserver(this))
        viewModel.priceEvents.observe(viewLifecycleOwner, PriceEventObserver(this))
        viewModel.postageEvents.observe(viewLifecycleOwner, PostageEventObserver(this))
        viewModel.dismissEvents.observe(viewLifecycleOwner, DismissEventObserver(this))
        viewModel.loadingEvents.observe(viewLifecycleOwner, IndexedObserver(0, this))
        viewModel.enabledEvents.observe(viewLifecycleOwner, IndexedObserver(1, this))
        viewModel.dialogEvents.observe(viewLifecycleOwner, DialogEventObserver(this))
        viewModel.toastEvents.observe(viewLifecycleOwner, ToastEventObserver(this))

        binding!!.apply {
            // Each button stream goes through u(2000L, MILLISECONDS) before its listener. The
            // subscription is tied to the button's context only when that context is a
            // LifecycleOwner.
            RxView.clicks(cancelButton).u(2000L, TimeUnit.MILLISECONDS)
                    .subscribe(CancelClickListener(cancelButton, this@MakeOfferBottomSheet))
                    .disposeWith(cancelButton.context as? LifecycleOwner)

            offerTypeContainer.setBackgroundResource(R.drawable.rounded_corners_eight_dark_green_10)

            // Collect and postage use the same IndexedClickListener type, told apart by the
            // indexes 0 and 1.
            RxView.clicks(collectButton).u(2000L, TimeUnit.MILLISECONDS)
                    .subscribe(IndexedClickListener(0, collectButton, this@MakeOfferBottomSheet))
                    .disposeWith(collectButton.context as? LifecycleOwner)

            RxView.clicks(postageButton).u(2000L, TimeUnit.MILLISECONDS)
                    .subscribe(IndexedClickListener(1, postageButton, this@MakeOfferBottomSheet))
                    .disposeWith(postageButton.context as? LifecycleOwner)

            // Only the exact currency "GBP" gets the pound prefixes. Any other value, including a
            // null currency or null offer information, gets the euro prefixes.
            val (priceHint, deliveryHint) = if(viewModel.offerInformation?.currency == "GBP") {
                R.string.pound_sterling_currency to R.string.delivery_pound_sterling_currency
            } else {
                R.string.euro_currency to R.string.delivery_euro_currency
            }
            priceInputLayout.prefixText = getString(priceHint)
            deliveryInputLayout.prefixText = getString(deliveryHint)

            // The offer field accepts up to 11 characters; the postage field below accepts up to
            // 5.
            offerEditText.filters = priceFilters(11)
            // skipInitialValue keeps the text already present at subscription from being handled
            // as a user edit. AutoDispose scopes the stream to this fragment's lifecycle.
            RxTextView.afterTextChangeEvents(offerEditText).skipInitialValue()
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@MakeOfferBottomSheet)))
                    .subscribe(OfferTextConsumer(this@MakeOfferBottomSheet), RxErrorConsumers.offerTextError)

            // Focus changes pass through p(2L) and OfferFocusMapper before OfferFocusConsumer. The
            // stream is scoped to the fragment's lifecycle object.
            RxView.focusChanges(offerEditText)
                    .p(2L)
                    .j(OfferFocusMapper(this@MakeOfferBottomSheet))
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
                    .subscribe(OfferFocusConsumer(this@MakeOfferBottomSheet), RxErrorConsumers.offerFocusError)

            postagePriceEditText.filters = priceFilters(5)
            // Same edit handling as the offer field, with its own consumer and error consumer.
            RxTextView.afterTextChangeEvents(postagePriceEditText).skipInitialValue()
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
                    .subscribe(PostageTextConsumer(this@MakeOfferBottomSheet), PostageTextErrorConsumer.INSTANCE)
        }
    }

    /**
     * Combines a DecimalDigitsInputFilter built with 2 and a LengthFilter. The length counts every
     * character, including the decimal point, so priceFilters(5) accepts "12.50" but rejects
     * "123.50".
     */
    fun priceFilters(length: Int): Array<InputFilter> {
        return arrayOf(DecimalDigitsInputFilter(2), InputFilter.LengthFilter(length))
    }

    /**
     * The timer is cancelled and the dialog dismissed before binding is cleared, as part of
     * releasing everything tied to this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
        timer = null
        alertDialog?.dismiss()
        alertDialog = null
        binding = null
    }

    /**
     * Disposables are released here instead of onDestroyView, matching their fragment-wide
     * lifetime.
     */
    override fun onDetach() {
        super.onDetach()
        disposables.d()
    }

    /**
     * Applies one ReasonState to the views: container visibility, which button looks selected, the
     * reason rows, the postage or collect content, the title and the keyboard. GONE removes a view
     * from the layout, while INVISIBLE keeps its space, so the postage container and collect text
     * stay INVISIBLE rather than GONE.
     */
    private fun bindOfferType(reasonState: MakeOfferViewModel.ReasonState) {
        binding!!.offerTypeContainer.setVisibleOrGone(reasonState.offerTypeVisible)
        when (reasonState.type) {
            // Collection hides every reason row and the postage fields. It renders
            // collect_into_text into collectInfoTextView with a renderer built from V1.b.a.e, p(),
            // the markwonTitlePlugins list and a DarkGreenSpanPlugin.
            ReasonType.COLLECT -> {
                binding!!.apply {
                    styleSelected(collectButton)
                    styleUnselected(postageButton)

                    firstReasonIcon.visibility = View.GONE
                    firstReasonTextView.visibility = View.GONE
                    secondReasonIcon.visibility = View.GONE
                    secondReasonTextView.visibility = View.GONE

                    deEmphasizedReasonIcon.visibility = View.GONE
                    deEmphasizedTextView.visibility = View.GONE

                    postageContainer.visibility = View.INVISIBLE
                    collectInfoTextView.visibility = View.VISIBLE

                    val context = collectInfoTextView.context
                    val markwonBuilder = V1.b.a.e(context)
                    markwonBuilder.b.add(p())
                    for (plugin in markwonTitlePlugins(context)) {
                        markwonBuilder.b.add(plugin)
                    }
                    markwonBuilder.b.add(DarkGreenSpanPlugin(collectInfoTextView.context, R.color.dark_green_25))
                    markwonBuilder.a().a(collectInfoTextView, getString(R.string.collect_into_text))

                    makeOfferTitle.text = getString(R.string.Make_offer)

                    activity?.hideKeyboard(collectButton)
                }
            }

            // Same as COLLECT, except that the de-emphasized row is shown and the collect info
            // text stays hidden.
            ReasonType.COLLECT_DE_EMPHASIZED -> {
                binding!!.apply {
                    styleSelected(collectButton)
                    styleUnselected(postageButton)

                    firstReasonIcon.visibility = View.GONE
                    firstReasonTextView.visibility = View.GONE
                    secondReasonIcon.visibility = View.GONE
                    secondReasonTextView.visibility = View.GONE

                    deEmphasizedReasonIcon.visibility = View.VISIBLE
                    deEmphasizedTextView.visibility = View.VISIBLE

                    postageContainer.visibility = View.INVISIBLE
                    collectInfoTextView.visibility = View.INVISIBLE

                    makeOfferTitle.text = getString(R.string.Make_offer)

                    activity?.hideKeyboard(collectButton)
                }
            }

            // A counter offer shows a single reason row and uses its own title. The second row is
            // INVISIBLE rather than GONE, so it keeps its space.
            ReasonType.COUNTER_OFFER_POSTAGE -> {
                binding!!.apply {
                    styleSelected(postageButton)
                    styleUnselected(collectButton)

                    firstReasonIcon.setImageResource(R.drawable.benefits_checkmark)
                    firstReasonTextView.text = getString(R.string.you_are_covered_by_payment_guarantee)
                    firstReasonIcon.visibility = View.VISIBLE
                    firstReasonTextView.visibility = View.VISIBLE

                    secondReasonIcon.visibility = View.INVISIBLE
                    secondReasonTextView.visibility = View.INVISIBLE

                    deEmphasizedReasonIcon.visibility = View.GONE
                    deEmphasizedTextView.visibility = View.GONE

                    collectInfoTextView.visibility = View.INVISIBLE

                    postageContainer.visibility = View.VISIBLE
                    // Focus is requested before showKeyboard so the keyboard opens for the offer
                    // field.
                    offerEditText.requestFocus()

                    makeOfferTitle.text = getString(R.string.Make_a_counter_offer_with_postage)

                    activity?.showKeyboard(postageButton)
                }
            }

            // The only postage case that fills both reason rows.
            ReasonType.POSTAGE -> {
                binding!!.apply {
                    styleSelected(postageButton)
                    styleUnselected(collectButton)

                    firstReasonIcon.setImageResource(R.drawable.benefits_checkmark)
                    firstReasonTextView.text = getString(R.string.your_payment_is_safe_and_secure)
                    firstReasonIcon.visibility = View.VISIBLE
                    firstReasonTextView.visibility = View.VISIBLE

                    secondReasonIcon.setImageResource(R.drawable.benefits_checkmark)
                    secondReasonTextView.text = getString(R.string.you_are_covered_by_buyer_protection)
                    secondReasonIcon.visibility = View.VISIBLE
                    secondReasonTextView.visibility = View.VISIBLE

                    deEmphasizedReasonIcon.visibility = View.GONE
                    deEmphasizedTextView.visibility = View.GONE

                    collectInfoTextView.visibility = View.INVISIBLE

                    postageContainer.visibility = View.VISIBLE
                    offerEditText.requestFocus()

                    makeOfferTitle.text = getString(R.string.Make_offer)

                    activity?.showKeyboard(postageButton)
                }
            }

            // The first row takes the item title as a format argument; a missing title becomes "".
            ReasonType.REQUEST_DELIVERY -> {
                binding!!.apply {
                    styleSelected(postageButton)
                    styleUnselected(collectButton)

                    firstReasonIcon.setImageResource(R.drawable.bullet_point_info)
                    firstReasonTextView.text = getString(R.string.request_delivery_reason, viewModel.offerInformation?.itemTitle
                            ?: "")
                    firstReasonIcon.visibility = View.VISIBLE
                    firstReasonTextView.visibility = View.VISIBLE

                    secondReasonIcon.visibility = View.INVISIBLE
                    secondReasonTextView.visibility = View.INVISIBLE

                    deEmphasizedReasonIcon.visibility = View.GONE
                    deEmphasizedTextView.visibility = View.GONE

                    collectInfoTextView.visibility = View.INVISIBLE

                    postageContainer.visibility = View.VISIBLE
                    offerEditText.requestFocus()

                    makeOfferTitle.text = getString(R.string.Make_offer)

                    activity?.showKeyboard(postageButton)
                }
            }
        }
    }

    /**
     * Despite the parameter name, this is applied to either button. styleUnselected is its
     * counterpart, and each bindOfferType branch calls both.
     */
    fun styleSelected(postageButton: TextView) {
        postageButton.setTextColor(ContextCompat.getColor(postageButton.context, R.color.dark_green_100))
        postageButton.setBackgroundResource(R.drawable.rounded_corners_white)
    }

    fun styleUnselected(postageButton: TextView) {
        postageButton.setTextColor(ContextCompat.getColor(postageButton.context, R.color.dark_green_75))
        postageButton.setBackgroundResource(R.drawable.transparent)
    }

    /**
     * Assumes the first child of ctaButtonsContainer is a MainCtaButton. first() throws
     * NoSuchElementException if the container is empty, and the cast throws if the child has
     * another type.
     */
    fun setLoading(loading: Boolean) {
        val mainCtaButton = binding!!.ctaButtonsContainer.children.first() as MainCtaButton
        mainCtaButton.setLoading(loading)
    }

    /**
     * Toggles every direct child of the CTA container, not just the main button.
     */
    fun setCtasEnabled(enabled: Boolean) {
        binding!!.apply {
            ctaButtonsContainer.forEach {
                it.isEnabled = enabled
            }
        }
    }

    /**
     * Besides showing the message, restores enabled CTAs and stops loading so the user can edit
     * the price and submit again.
     */
    fun showPriceError(errorMessage: String?) {
        binding!!.apply {
            offerPriceFeedback.visibility = View.INVISIBLE
            priceInputLayout.isErrorEnabled = true
            priceInputLayout.error = errorMessage
        }

        setCtasEnabled(true)
        setLoading(false)
    }

    /**
     * handleErrors runs first; then only the first error whose handled flag is still false goes to
     * the price field. For example, [handled A, unhandled B, unhandled C] shows B only.
     */
    fun showErrors(errors: List<PeldarexError>) {
        handleErrors(this, errors, errorHandlerFactory)

        errors.firstOrNull { !it.handled }?.let { showPriceError(it.errorMessage) }
    }

    /**
     * Replaces any pending task with a new DismissTask that fires after 1000 ms. java.util.Timer
     * runs tasks on its own background thread, not the main thread.
     */
    private fun scheduleTask(text: String?) {
        timer?.cancel()
        timer = Timer().apply {
            schedule(DismissTask(this@MakeOfferBottomSheet, text), TimeUnit.SECONDS.toMillis(1))
        }
    }

    /**
     * Without a context nothing is shown and the CTAs keep their current state. The dialog is
     * stored so onDestroyView can dismiss it.
     */
    private fun showErrorDialog(title: String?, message: String?) {
        context?.let {
            alertDialog = AlertDialog.Builder(it)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.OK, DialogDismissListener.listener)
                    .create()
            alertDialog!!.show()
            setCtasEnabled(true)
        }
    }

    companion object {
        private const val KEY_OFFER_INFORMATION = "offer_information"

        @JvmStatic
        fun newInstance(offerInformation: OfferInformation) = MakeOfferBottomSheet().apply {
            arguments = bundleOf(KEY_OFFER_INFORMATION to offerInformation)
        }

        @JvmStatic
        fun onPriceError(offerSheet: MakeOfferBottomSheet, it: String) {
            offerSheet.showPriceError(it)
        }

        @JvmStatic
        fun handleChatState(offerSheet: MakeOfferBottomSheet, it: IapStoreState<Any>) {
            when (it.state) {
                LoadState.SUCCESS -> {
                    offerSheet.setLoading(false)
                    (offerSheet.context as? Callbacks)?.onChatOpened(it.data as Chat)
                    offerSheet.dismiss()
                }

                LoadState.ERROR -> {
                    offerSheet.setLoading(false)
                    offerSheet.setCtasEnabled(true)
                    offerSheet.showErrors(it.errors)
                }

                LoadState.LOADING -> offerSheet.setLoading(true)
            }
        }

        @JvmStatic
        fun showErrorDialog(offerSheet: MakeOfferBottomSheet, title: String?, message: String?) {
            offerSheet.showErrorDialog(title, message)
        }

        @JvmStatic
        fun submitOffer(offerSheet: MakeOfferBottomSheet, source: String?) {
            offerSheet.setCtasEnabled(false)
            offerSheet.setLoading(true)
            val viewModel = offerSheet.viewModel
            // Without an activity id the offer's own type decides between postage and collection.
            when {
                source == "make_postage_offer" ||
                        (source.isNullOrEmpty() && viewModel.offerInformation?.offerType == OfferType.POSTAGE) -> {
                    // A blank price sets priceError to noOfferError without calling the service. A
                    // non-blank but invalid price goes to onInvalidOffer instead.
                    if (viewModel.offerPrice.isNotBlank()) {
                        if (viewModel.isOfferValid()) {
                            viewModel.onOfferSubmitted()
                            // Missing ids and source fields are sent as "", and a missing postage
                            // price as "0". The result reaches OfferSuccessAction or
                            // OfferErrorAction and is added to the view model's disposables.
                            viewModel.makeOfferWithPostageService.makeOffer(
                                    viewModel.offerInformation?.itemId ?: "",
                                    viewModel.offerInformation?.dealId ?: "",
                                    viewModel.offerInformation?.chatId ?: "",
                                    viewModel.offerPrice,
                                    viewModel.offerInformation?.postagePrice ?: "0",
                                    viewModel.offerInformation?.isCounterOffer == true,
                                    viewModel.offerInformation?.source ?: "",
                                    viewModel.offerInformation?.sourceDetail ?: ""
                            )
                                    .w(viewModel.schedulerProvider.ui())
                                    .u(OfferSuccessAction(viewModel), OfferErrorAction(viewModel))
                                    .addTo(viewModel.disposables)
                        } else {
                            viewModel.onInvalidOffer()
                        }
                    } else {
                        viewModel.priceError.value = viewModel.noOfferError
                    }
                }

                source == "open_dialog" ||
                        (source.isNullOrEmpty() && viewModel.offerInformation?.offerType == OfferType.COLLECT) -> {
                    // The collection path sends the fixed values "enter_new_dialog" and
                    // "collection" with the item id. PreCheckSubscribeAction is attached through
                    // g() before the success and error actions.
                    viewModel.transitionPreCheckService.check(
                            "enter_new_dialog",
                            viewModel.offerInformation?.itemId ?: "",
                            "collection"
                    )
                            .w(viewModel.schedulerProvider.ui())
                            .g(PreCheckSubscribeAction(viewModel))
                            .u(PreCheckSuccessAction(viewModel), PreCheckErrorAction(viewModel))
                            .addTo(viewModel.disposables)
                }

                else -> {
                    offerSheet.setLoading(false)
                    offerSheet.setCtasEnabled(true)
                }
            }
        }

        @JvmStatic
        fun scheduleTask(offerSheet: MakeOfferBottomSheet, type: String?) {
            offerSheet.scheduleTask(type)
        }

        @JvmStatic
        fun bindOfferType(offerSheet: MakeOfferBottomSheet, reasonState: MakeOfferViewModel.ReasonState) {
            offerSheet.bindOfferType(reasonState)
        }

        @JvmStatic
        fun requireViewModel(offerSheet: MakeOfferBottomSheet): MakeOfferViewModel {
            return offerSheet.viewModel
        }

        @JvmStatic
        fun handleOfferState(offerSheet: MakeOfferBottomSheet, resource: IapStoreState<Any>) {
            when (resource.state) {
                LoadState.SUCCESS -> {
                    offerSheet.setLoading(false)
                    if (resource.data as? Boolean == true) {
                        (offerSheet.context as? OfferCallbacks)?.onOfferAccepted()
                        offerSheet.dismiss()
                    } else {
                        offerSheet.setCtasEnabled(true)
                    }
                }

                LoadState.ERROR -> {
                    offerSheet.setLoading(false)
                    offerSheet.setCtasEnabled(true)
                    offerSheet.showErrors(resource.errors)
                }

                LoadState.LOADING -> offerSheet.setLoading(true)
            }
        }
    }
}

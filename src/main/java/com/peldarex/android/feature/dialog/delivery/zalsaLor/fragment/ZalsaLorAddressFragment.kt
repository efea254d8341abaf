/*
 * Builds and runs the sender details form. onCreateView inflates the layout, finds each required
 * child view and wraps them in a StatsViewBinding, or throws if one is missing. onViewCreated sets
 * the shared title, links the sender view model to the parcel selection view model once, and
 * observes fields, validity and state. onStart fills every input from the view model, attaches
 * change observers, registers scroll and layout listeners and throttles call-to-action clicks.
 * onDestroyView removes those listeners and clears binding, so binding is non-null only from
 * onCreateView until onDestroyView.
 */
package com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment

import com.jakewharton.rxbinding4.view.clicks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.callbacks.CallbackDispatcher
import com.peldarex.android.core.customviews.PeldarexInputView
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorDealCardView
import app.bridge.ListConverters
import db.LifecycleDisposables
import app.cache.EventDispatcher
import app.listeners.GlobalLayoutHandler
import app.listeners.ZalsaLorAddressObserver
import app.listeners.ScrollChangeHandler
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.ui.binding3.StatsViewBinding
import parcel.selection.ParcelSelectionViewModel
import parcel.selection.SenderDetailsViewModel

class ZalsaLorAddressFragment : Hilt_ZalsaLorAddressFragment() {

    @Inject
    lateinit var helper: ListConverters
    /**
     * Both listeners are built once per fragment instance, so the objects passed to add in onStart
     * are the same ones passed to remove.
     */
    val scrollListener: ScrollChangeHandler =
        ScrollChangeHandler(this, 0)
    val layoutListener: GlobalLayoutHandler =
        GlobalLayoutHandler(this, 0)
    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below relies on being
     * called between those two.
     */
    var binding: StatsViewBinding? = null
    val zalsaLorViewModel: ParcelSelectionViewModel by activityViewModels()
    /**
     * Scoped to the activity, not this fragment, so field values and the parcelSelection link
     * survive when this fragment's view is recreated. That is why onViewCreated checks
     * parcelSelection before linking.
     */
    val addressViewModel: SenderDetailsViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Scrolls so that view's top lines up with the top of the scroll area. It adds each top offset
     * while walking up from view to scrollViewParent, which must be an ancestor of view, since the
     * loop ends only on reaching it. Example: view.top 40 inside a container whose top is 300 and
     * whose parent is scrollViewParent gives 40 + 300 = 340, and the scroll goes to y 340.
     */
    fun scrollToView(scrollViewParent: View, view: View) {
        val scrollView = binding!!.scrollView


        // Posting delays the measurement until after pending layout, so the top values read are
        // current.
        scrollView.post {
            val vectorTop: Float = run {
                var i = 0f
                var child: View = view
                var parent: ViewParent = view.parent

                while (parent !== scrollViewParent) {
                    i += child.top.toFloat()
                    child = parent as View
                    parent = child.parent
                }

                i
            }

            scrollView.smoothScrollTo(0, vectorTop.toInt())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned view itself.
        val root = inflater.inflate(LayoutIds.fragment_royal_mail_address, container, false)
        // Holds the id being looked up, so the first missing view can be reported
        var id = ViewIds.address_view
        // id is updated before each lookup, so when a lookup returns null the return@run leaves
        // the block with id still naming that view, and the exception below reports it.
        run {
            val addressView = ViewBindings.findChildViewById<PeldarexInputView>(root, id) ?: return@run
            id = ViewIds.city_view
            val cityView = ViewBindings.findChildViewById<PeldarexInputView>(root, id) ?: return@run
            id = ViewIds.company_name_view
            val companyNameView = ViewBindings.findChildViewById<PeldarexInputView>(root, id) ?: return@run
            id = ViewIds.ctaButton
            val ctaButton = ViewBindings.findChildViewById<ShparkleButton>(root, id) ?: return@run
            id = ViewIds.deal_card_view
            val dealCardView = ViewBindings.findChildViewById<ZalsaLorDealCardView>(root, id) ?: return@run
            id = ViewIds.description_text_view
            // The description and header text views must exist, but they are not stored in the
            // binding.
            ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = ViewIds.email_address_view
            val emailAddressView = ViewBindings.findChildViewById<PeldarexInputView>(root, id) ?: return@run
            id = ViewIds.header_text_view
            ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = ViewIds.phone_number_view
            val phoneNumberView = ViewBindings.findChildViewById<PeldarexInputView>(root, id) ?: return@run
            id = ViewIds.post_code_view
            val postCodeView = ViewBindings.findChildViewById<PeldarexInputView>(root, id) ?: return@run
            id = ViewIds.postcode_city_container
            val postCodeCityContainer = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@run
            id = ViewIds.scroll_view
            val scrollView = ViewBindings.findChildViewById<ScrollView>(root, id) ?: return@run
            id = ViewIds.second_address_view
            val secondAddressView = ViewBindings.findChildViewById<PeldarexInputView>(root, id) ?: return@run
            id = ViewIds.sender_name_view
            val senderNameView = ViewBindings.findChildViewById<PeldarexInputView>(root, id) ?: return@run
            id = ViewIds.shadow
            val shadow = ViewBindings.findChildViewById<View>(root, id) ?: return@run
            // The layout's root must be a LinearLayout for this cast to succeed.
            binding = StatsViewBinding(
                root as LinearLayout,
                addressView,
                cityView,
                companyNameView,
                ctaButton,
                dealCardView,
                emailAddressView,
                phoneNumberView,
                postCodeView,
                postCodeCityContainer,
                scrollView,
                secondAddressView,
                senderNameView,
                shadow
            )

            // Returning from onCreateView inside run skips the throw below, which is reached only
            // when a lookup failed.
            return root
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listeners registered in onStart, using the same instances.
        with(binding!!.scrollView) {
            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        }
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Listeners go on at every start, replacing any earlier copy, and come off in onDestroyView.
        with(binding!!.scrollView) {
            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            viewTreeObserver.removeOnScrollChangedListener(scrollListener)
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            viewTreeObserver.addOnScrollChangedListener(scrollListener)
        }
        with(binding!!) {
            senderNameView.apply {
                // Each input is refilled from the view model's stored value at every start, and
                // its change observer is attached after the value is set. The keys are dotted
                // paths into the sender details.
                setInputValue(addressViewModel.getFieldValue("sender.name"))
                setOnValueChanged(ZalsaLorAddressObserver(this@ZalsaLorAddressFragment, 6))
            }
            companyNameView.apply {
                setInputValue(addressViewModel.getFieldValue("sender.company_name"))
                setOnValueChanged(ZalsaLorAddressObserver(this@ZalsaLorAddressFragment, 7))
            }
            emailAddressView.apply {
                setInputValue(addressViewModel.getFieldValue("sender.email"))
                setOnValueChanged(ZalsaLorAddressObserver(this@ZalsaLorAddressFragment, 8))
            }
            addressView.apply {
                setInputValue(addressViewModel.getFieldValue("sender.address.value"))
                setOnValueChanged(ZalsaLorAddressObserver(this@ZalsaLorAddressFragment, 9))
            }
            secondAddressView.apply {
                setInputValue(addressViewModel.getFieldValue("sender.address.optional_line"))
                setOnValueChanged(ZalsaLorAddressObserver(this@ZalsaLorAddressFragment, 10))
            }
            postCodeView.apply {
                setInputValue(addressViewModel.getFieldValue("sender.address.postcode"))
                setOnValueChanged(ZalsaLorAddressObserver(this@ZalsaLorAddressFragment, 1))
            }
            cityView.apply {
                setInputValue(addressViewModel.getFieldValue("sender.address.city"))
                setOnValueChanged(ZalsaLorAddressObserver(this@ZalsaLorAddressFragment, 2))
            }
            phoneNumberView.apply {
                setInputValue(addressViewModel.getFieldValue("sender.phone"))
                setOnValueChanged(ZalsaLorAddressObserver(this@ZalsaLorAddressFragment, 3))
            }
            val context = ctaButton.context
            // The button's context may not be a LifecycleOwner, in which case owner is null and is
            // passed to LifecycleDisposables.bind as it is.
            val owner = context as? LifecycleOwner
            // throttleFirst lets the first click through and drops any further clicks for 2000 ms.
            // Because this runs on every start, each start creates a new subscription bound to
            // owner.
            val disposable = ctaButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(EventDispatcher(21, ctaButton, this@ZalsaLorAddressFragment))
            LifecycleDisposables.bind(disposable, owner)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val senderDetailsViewModel = addressViewModel
        val zalsaLor = zalsaLorViewModel
        // The shared title is set on every view creation, so it switches back to this form's title
        // when the form is shown again.
        zalsaLor.itemTitleMutable.value = StringResources.Your_details
        // The shared view model is attached only once
        if (senderDetailsViewModel.parcelSelection == null) {
            senderDetailsViewModel.parcelSelection = zalsaLor
            // While fieldsLiveData has active observers, each change to dealStateLiveData is
            // passed to the CallbackDispatcher built with 12.
            senderDetailsViewModel.fieldsLiveData.addSource(
                zalsaLor.dealStateLiveData,
                CallbackDispatcher(senderDetailsViewModel, 12)::invoke
            )
        }

        // These observers are bound to viewLifecycleOwner, so they stop at onDestroyView and are
        // added again with the next view, never twice at once.
        addressViewModel.fields.observe(
            viewLifecycleOwner, ZalsaLorAddressObserver(this, 0)
        )

        addressViewModel.validity.observe(
            viewLifecycleOwner, ZalsaLorAddressObserver(this, 4)
        )

        addressViewModel.state.observe(
            viewLifecycleOwner, ZalsaLorAddressObserver(this, 5)
        )
    }
}

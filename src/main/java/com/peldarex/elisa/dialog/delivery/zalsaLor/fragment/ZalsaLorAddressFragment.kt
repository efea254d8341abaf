/*
 * Collects the sender's details for the parcel label in eight input views and passes them to a
 * fragment-scoped ZalsaLorAddressViewModel. On the first view creation, that view model is linked
 * to the activity's shared ZalsaLorViewModel, so the deal card follows the selected parcel option.
 * Each input is keyed by a dotted field path. onStart seeds every input from the view model and
 * sends its edits back under the same key, and getInputView maps keys back to views when the view
 * model pushes new values. Navigation to the details screen, field refills and error dialogs all
 * arrive through three LiveData streams observed with the view lifecycle.
 */
package com.peldarex.elisa.dialog.delivery.zalsaLor.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.amazon.aps.ads.util.adview.a
import com.amazon.aps.ads.util.adview.c_2
import com.peldarex.elisa.custom.views.PeldarexInputView
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import com.peldarex.elisa.dialog.delivery.zalsaLor.view.ZalsaLorDealCardView
import com.peldarex.elisa.dialog.delivery.zalsaLor.viewModel.ZalsaLorAddressViewModel
import com.peldarex.elisa.dialog.delivery.zalsaLor.viewModel.ZalsaLorViewModel
import databinding.FragmentRoyalMailAddressBinding
import db.LifecycleDisposables
import app.checkout.common.ViewModelFactory
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import res.R

/**
 * The binding exists from onCreateView to onDestroyView. Every method here that uses binding!!
 * must run inside that window.
 */
class ZalsaLorAddressFragment : Hilt_ZalsaLorAddressFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. The !! reads elsewhere throw a
     * NullPointerException outside that span.
     */
    private var binding: FragmentRoyalMailAddressBinding? = null
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Returns the same instance the hosting activity gets from viewModels(), so the title and the
     * selected parcel option set here reach the activity and the other fragments.
     */
    private val zalsaLorViewModel: ZalsaLorViewModel by activityViewModels()
    /**
     * Scoped to this fragment. zalsaLorViewModel above is shared with the hosting activity.
     */
    private val addressViewModel: ZalsaLorAddressViewModel by viewModels()

    /**
     * Kept in a field so the exact instance added to the scroll view's observer can later be
     * removed. A newly built listener would not match a removal call.
     */
    private val scrollListener = c_2(this, 4)

    /**
     * Held for the same reason as scrollListener. It is added and removed as a pair with it.
     */
    private val layoutListener = a(this, 5)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The same pattern as the activity applies: id tracks the view currently looked up, so a
        // failed lookup reports the right name.
        val view = inflater.inflate(R.layout.fragment_royal_mail_address, container, false)
        var id = R.id.address_view
        val addressView = ViewBindings.findChildViewById<PeldarexInputView>(view, id)
        if (addressView != null) {
            id = R.id.city_view
            val cityView = ViewBindings.findChildViewById<PeldarexInputView>(view, id)
            if (cityView != null) {
                id = R.id.company_name_view
                val companyNameView = ViewBindings.findChildViewById<PeldarexInputView>(view, id)
                if (companyNameView != null) {
                    id = R.id.ctaButton
                    val ctaButton = ViewBindings.findChildViewById<ShparkleButton>(view, id)
                    if (ctaButton != null) {
                        id = R.id.deal_card_view
                        val dealCardView = ViewBindings.findChildViewById<ZalsaLorDealCardView>(view, id)
                        if (dealCardView != null) {
                            id = R.id.description_text_view
                            val descriptionTextView = ViewBindings.findChildViewById<TextView>(view, id)
                            if (descriptionTextView != null) {
                                id = R.id.email_address_view
                                val emailAddressView = ViewBindings.findChildViewById<PeldarexInputView>(view, id)
                                if (emailAddressView != null) {
                                    id = R.id.header_text_view
                                    val headerTextView = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (headerTextView != null) {
                                        id = R.id.phone_number_view
                                        val phoneNumberView = ViewBindings.findChildViewById<PeldarexInputView>(view, id)
                                        if (phoneNumberView != null) {
                                            id = R.id.post_code_view
                                            val postCodeView = ViewBindings.findChildViewById<PeldarexInputView>(view, id)
                                            if (postCodeView != null) {
                                                id = R.id.postcode_city_container
                                                val postcodeCityContainer =
                                                    ViewBindings.findChildViewById<LinearLayout>(view, id)
                                                if (postcodeCityContainer != null) {
                                                    id = R.id.scroll_view
                                                    val scrollView = ViewBindings.findChildViewById<ScrollView>(view, id)
                                                    if (scrollView != null) {
                                                        id = R.id.second_address_view
                                                        val secondAddressView =
                                                            ViewBindings.findChildViewById<PeldarexInputView>(view, id)
                                                        if (secondAddressView != null) {
                                                            id = R.id.sender_name_view
                                                            val senderNameView =
                                                                ViewBindings.findChildViewById<PeldarexInputView>(view, id)
                                                            if (senderNameView != null) {
                                                                id = R.id.shadow
                                                                val shadow = ViewBindings.findChildViewById<View>(view, id)
                                                                if (shadow != null) {
                                                                    // All sixteen views were found. The binding is
                                                                    // stored for later lifecycle calls, and its root is
                                                                    // returned as the fragment's view.
                                                                    return FragmentRoyalMailAddressBinding(
                                                                        view as LinearLayout,
                                                                        addressView,
                                                                        cityView,
                                                                        companyNameView,
                                                                        ctaButton,
                                                                        dealCardView,
                                                                        descriptionTextView,
                                                                        emailAddressView,
                                                                        headerTextView,
                                                                        phoneNumberView,
                                                                        postCodeView,
                                                                        postcodeCityContainer,
                                                                        scrollView,
                                                                        secondAddressView,
                                                                        senderNameView,
                                                                        shadow
                                                                    ).also { binding = it }.root
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required view is missing. The message names the last id tried.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onStart() {
        super.onStart()
        // onStart can run several times for one view, for example after returning from the
        // background. Removing both listeners before adding them keeps each one registered exactly
        // once.
        val scrollView = binding!!.scrollView
        scrollView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        scrollView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)

        val views = binding!!
        // Each input is first filled from the view model and then reports edits back under the
        // same key, together with its current and previous focus flags. These keys must match the
        // ones in getInputView, or pushed updates will throw.
        views.senderNameView.setInputValue(addressViewModel.getFieldValue("sender.name"))
        views.senderNameView.setOnValueChanged { value, hasFocus, wasFocused ->
            addressViewModel.onFieldValueChange(
                "sender.name",
                value,
                hasFocus,
                wasFocused
            )
        }

        views.companyNameView.setInputValue(addressViewModel.getFieldValue("sender.company_name"))
        views.companyNameView.setOnValueChanged { value, hasFocus, wasFocused ->
            addressViewModel.onFieldValueChange(
                "sender.company_name",
                value,
                hasFocus,
                wasFocused
            )
        }

        views.emailAddressView.setInputValue(addressViewModel.getFieldValue("sender.email"))
        views.emailAddressView.setOnValueChanged { value, hasFocus, wasFocused ->
            addressViewModel.onFieldValueChange(
                "sender.email",
                value,
                hasFocus,
                wasFocused
            )
        }

        // The first address line uses the key sender.address.value. The second line below uses
        // sender.address.optional_line.
        views.addressView.setInputValue(addressViewModel.getFieldValue("sender.address.value"))
        views.addressView.setOnValueChanged { value, hasFocus, wasFocused ->
            addressViewModel.onFieldValueChange(
                "sender.address.value",
                value,
                hasFocus,
                wasFocused
            )
        }

        views.secondAddressView.setInputValue(addressViewModel.getFieldValue("sender.address.optional_line"))
        views.secondAddressView.setOnValueChanged { value, hasFocus, wasFocused ->
            addressViewModel.onFieldValueChange(
                "sender.address.optional_line",
                value,
                hasFocus,
                wasFocused
            )
        }

        views.postCodeView.setInputValue(addressViewModel.getFieldValue("sender.address.postcode"))
        views.postCodeView.setOnValueChanged { value, hasFocus, wasFocused ->
            addressViewModel.onFieldValueChange(
                "sender.address.postcode",
                value,
                hasFocus,
                wasFocused
            )
        }

        views.cityView.setInputValue(addressViewModel.getFieldValue("sender.address.city"))
        views.cityView.setOnValueChanged { value, hasFocus, wasFocused ->
            addressViewModel.onFieldValueChange(
                "sender.address.city",
                value,
                hasFocus,
                wasFocused
            )
        }

        views.phoneNumberView.setInputValue(addressViewModel.getFieldValue("sender.phone"))
        views.phoneNumberView.setOnValueChanged { value, hasFocus, wasFocused ->
            addressViewModel.onFieldValueChange(
                "sender.phone",
                value,
                hasFocus,
                wasFocused
            )
        }

        // The click subscription is created on every onStart and tied to the button's context.
        val ctaButton = views.ctaButton
        val unit = TimeUnit.MILLISECONDS
        val context = ctaButton.context
        // owner is null when the button's context is not itself a LifecycleOwner, for example when
        // it is a wrapped context.
        val owner = context as? LifecycleOwner
        val disposable = org.bouncycastle.asn1.cryptopro.a.d(ctaButton, 2000L, unit).subscribe { _ ->
            addressViewModel.onValidateAllValuesClicked()
        }
        LifecycleDisposables.disposeWith(disposable, owner)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are removed while the view still exists. The binding is then cleared so the
        // fragment holds no views after the view is destroyed.
        val scrollView = binding!!.scrollView
        scrollView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = addressViewModel
        val parentViewModel = zalsaLorViewModel
        // Writes to the shared view model, so whoever observes toolbarTitle shows this screen's
        // title.
        parentViewModel.toolbarTitle.value = R.string.Your_details
        // The address view model outlives the fragment's view, so onViewCreated can run again for
        // the same instance. Without this guard, addSource would be called a second time for the
        // same source with a new lambda, which MediatorLiveData rejects with an exception.
        if (model.zalsaLorViewModel == null) {
            model.zalsaLorViewModel = parentViewModel
            model.dealCard.addSource(parentViewModel.selectedParcelOption) { model.updateDealCard(it) }
        }
        // Observing with viewLifecycleOwner drops these observers at onDestroyView, so a recreated
        // view does not stack duplicate handlers.
        addressViewModel.openDetailsFragmentLiveData.observe(viewLifecycleOwner) { openZalsaLorDetailsFragment() }
        addressViewModel.updateFieldsLiveData.observe(viewLifecycleOwner) { updateFieldsValues(it) }
        addressViewModel.showDialogLiveData.observe(viewLifecycleOwner) { showDialog(it) }
    }

    private fun openZalsaLorDetailsFragment() {
        // Uses the generated directions for this fragment. The action id must exist in the
        // navigation graph, or navigate throws.
        findNavController().navigate(ZalsaLorAddressFragmentDirections.openZalsaLorDetailsFragment())
    }

    /**
     * Each pair is a field key and its new value, for example ("sender.address.city", "Leeds")
     * sets the city input. An unknown key makes getInputView throw, and the fields after it are
     * left unchanged.
     */
    private fun updateFieldsValues(fields: Array<Pair<String, String>>) {
        fields.forEach { pair -> getInputView(pair.first).setInputValue(pair.second) }
    }

    /**
     * stringId is a string resource id. The OK button has no listener, so it only dismisses the
     * dialog.
     */
    private fun showDialog(stringId: Int) {
        AlertDialog.Builder(requireContext())
            .setMessage(stringId)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * The work is posted to the scroll view's message queue, so it runs after the current layout
     * work rather than straight away. This needs a live binding, so it must be called while the
     * view exists.
     */
    fun scrollToInput(inputView: PeldarexInputView, parent: ViewGroup) {
        binding!!.scrollView.post(
            androidx.camera.core.processing.c_2(
                inputView,
                23,
                this,
                parent
            )
        )
    }

    /**
     * Maps the same dotted keys used in onStart back to their inputs. Any other key throws an
     * IllegalArgumentException.
     */
    private fun getInputView(field: String): PeldarexInputView {
        return when (field) {
            "sender.name" -> binding!!.senderNameView
            "sender.company_name" -> binding!!.companyNameView
            "sender.email" -> binding!!.emailAddressView
            "sender.address.value" -> binding!!.addressView
            "sender.address.optional_line" -> binding!!.secondAddressView
            "sender.address.postcode" -> binding!!.postCodeView
            "sender.address.city" -> binding!!.cityView
            "sender.phone" -> binding!!.phoneNumberView
            else -> throw IllegalArgumentException("Incorrect field")
        }
    }
}

/*
 * Binds a price field with currency selection and a delivery-cost view to an EditItemViewModel and
 * a BuyNowViewModel, both resolved from the activity's ViewModelStore, so other users of that
 * store share them. onViewCreated first links the BuyNowViewModel into the EditItemViewModel. It
 * then observes their LiveData to push price, currency, loading, error, category and postage into
 * the views, and forwards value, currency and postage edits back. A keyboard detector on the
 * activity root turns off postage edit mode when the keyboard hides. onDestroyView disposes the
 * delivery view's subscriptions, detaches the detector and drops the binding.
 */
package com.peldarex.elisa.listing.itemprice

import databinding.PointOfSaleBinding
import keyboard.SoftKeyboardStateChangeDetector
import keyboard.SoftKeyboardStateListener
import units.CurrencyUnit
import listing.R
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputEditText
import com.peldarex.elisa.listing.edit.EditItemViewModel
import com.peldarex.elisa.listing.sell.BuyNowViewModel
import db.bindToLifecycle
import java.util.Currency
import java.util.concurrent.TimeUnit

class EditItemNewPriceFragment : Hilt_EditItemNewPriceFragment(), SoftKeyboardStateListener {
    private var _binding: PointOfSaleBinding? = null
    /**
     * Throws a NullPointerException outside the span from onCreateView to onDestroyView, because
     * _binding is null there.
     */
    private val binding get() = _binding!!
    private val editItemViewModelLazy = createViewModelLazy(
        EditItemViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )
    private val buyNowViewModelLazy = createViewModelLazy(
        BuyNowViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Assigned only in onViewCreated and only when an activity is attached, which is why
     * onDestroyView checks isInitialized first.
     */
    private lateinit var softKeyboardStateChangeDetector : SoftKeyboardStateChangeDetector

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View =
        PointOfSaleBinding.inflate(layoutInflater, container).also {
            _binding = it
        }.root

    /**
     * The detector listens on the activity's root view, which outlives this fragment. It must be
     * removed with each view, or that view keeps the detector and this fragment (its listener) reachable.
     */
    override fun onDestroy() {
        super.onDestroy()
        softKeyboardStateChangeDetector.rootView.viewTreeObserver.removeOnGlobalLayoutListener(softKeyboardStateChangeDetector)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs while binding is still readable; after _binding is set to null below, binding would
        // throw.
        with(binding.deliveryCostView) {
            if (!disposables.isDisposed) {
                disposables.dispose()
            }
        }
        if (::softKeyboardStateChangeDetector.isInitialized) {
            softKeyboardStateChangeDetector.rootView.viewTreeObserver.removeOnGlobalLayoutListener(softKeyboardStateChangeDetector)
        }
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before the observers below that read buyNowViewModel, so they subscribe to the
        // shared activity-scoped instance.
        getEditItemViewModel().buyNowViewModel = buyNowViewModelLazy.value as BuyNowViewModel

        getEditItemViewModel().currencyValue.observe(viewLifecycleOwner) {
            binding.unitValueSecureDeliveryView.selectedUnit = CurrencyUnit(
                it.ID, it.value, getString(R.string.item_price_hint))
        }
        getEditItemViewModel().priceValue.observe(viewLifecycleOwner) {
            binding.unitValueSecureDeliveryView.value = it
        }
        getEditItemViewModel().buyNowViewModel.priceLiveData.observe(viewLifecycleOwner) {
            binding.deliveryCostView.itemValue = it
        }
        getEditItemViewModel().buyNowViewModel.currencyPriceLiveData.observe(viewLifecycleOwner) {
            binding.deliveryCostView.currency = it
        }
        getEditItemViewModel().loadingState.observe(viewLifecycleOwner) {
            binding.unitValueSecureDeliveryView.isEnabled = !it
        }
        getEditItemViewModel().primaryLoadState.observe(viewLifecycleOwner) {
            with(binding.unitValueSecureDeliveryView) {
                // Cleared again by any later state that is not ERROR, so the mark follows the
                // latest load state.
                isError = it.primaryState == State.ERROR
            }
        }
        getEditItemViewModel().categoryValue.observe(viewLifecycleOwner) {
            binding.deliveryCostView.selectedCategory = it
        }
        getEditItemViewModel().buyNowViewModel.postageLiveData.observe(viewLifecycleOwner) {
            binding.deliveryCostView.postage = it
        }

        com.bumptech.glide.b.Y(binding.deliveryCostView, false)
        binding.unitValueSecureDeliveryView.setOnValueChanged { value ->
            getEditItemViewModel().onPriceChange(value)
        }
        binding.unitValueSecureDeliveryView.setOnUnitSelected {
            // The unit ID is the ISO code set in buildCurrencyUnits; Currency.getInstance throws
            // IllegalArgumentException for a code it does not know.
            getEditItemViewModel().onCurrencyChange(Currency.getInstance(it.ID))
        }
        binding.deliveryCostView.setOnShippingPriceChangedError {
            getEditItemViewModel().sendToastMessage(it)
        }

        // Currencies
        binding.unitValueSecureDeliveryView.unitSelectionTitle = getString(R.string.Select_currency_dialog_title)
        binding.unitValueSecureDeliveryView.units = buildCurrencyUnits()
        // With zero or one currency there is nothing to choose, so selection is disabled; for an
        // empty list firstOrNull gives null and the view model is left untouched.
        if (binding.unitValueSecureDeliveryView.units.size <= 1) {
            // The Currency is written into the object currencyValue currently holds instead of
            // setting the LiveData, so the observer above does not rerun; nothing is written while
            // currencyValue holds null.
            binding.unitValueSecureDeliveryView.setDisableUnitSelection()
            // make sure, that the state is in sync: ui and viewmodel
            (binding.unitValueSecureDeliveryView.units.firstOrNull()?.value as? Currency)?.also { c ->
                getEditItemViewModel().currencyValue.value?.value = c
            }
        }

        // Bind the delivery click listener for the second row
        with(binding.deliveryCostView) {
            setOnSecondRowEditButtonClicked {
                setDeliveryViewVisibility(false)
            }
            // Only the isDomestic flag of the changed shipping price reaches the view model.
            setOnShippingPriceChanged { shippingPriceData ->
                getEditItemViewModel().onPostageClick(shippingPriceData.isDomestic)
            }
        }

        activity?.let {
            softKeyboardStateChangeDetector = SoftKeyboardStateChangeDetector(it, this)
            softKeyboardStateChangeDetector.rootView.viewTreeObserver.addOnGlobalLayoutListener(softKeyboardStateChangeDetector)
        }

        // Clicks on the price estimation helper are throttled to one per 2 seconds
        val priceEstimationHelper = binding.deliveryCostView.findViewById<View>(R.id.priceEstimationHelper)
        // Null when the helper's context does not implement LifecycleOwner; the subscription below
        // is bound to whatever this yields.
        val owner = priceEstimationHelper.context as? LifecycleOwner
        org.bouncycastle.asn1.cryptopro.a.b(priceEstimationHelper, 2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                val message = AlertDialog.Builder(requireContext()).apply {
                    setTitle("How does the price estimation work?")
                    setMessage("You can skip finding the right mailing type by using the secure delivery. "+
                        "We find the right combination of mailing type and insurance for you. "+
                        "If you don't sell in the targeted price segment of the provider, we take care of it by increasing the insurance.")
                    // The handler is empty; the button still closes the dialog, as AlertDialog
                    // buttons do by default.
                    setPositiveButton("got it") { _: DialogInterface, _: Int ->

                    }
                }
                message.show()
            }.bindToLifecycle(owner)
    }

    /**
     * Maps every entry of extraFields to a CurrencyUnit whose ID is its currency code and whose
     * value is the matching Currency; one unknown code makes Currency.getInstance throw and the
     * whole build fails.
     */
    fun buildCurrencyUnits(): ArrayList<CurrencyUnit> =
        getEditItemViewModel().extraFields.map { item ->
            CurrencyUnit(item.currencyCode,
                Currency.getInstance(item.currencyCode),
                resources.getString(R.string.item_price_hint))
        } as ArrayList<CurrencyUnit>

    /**
     * Resolves the activity-scoped view model on first use; requireActivity throws if the fragment
     * is detached at that moment.
     */
    private fun getEditItemViewModel() =
        editItemViewModelLazy.value as EditItemViewModel

    override fun onSoftKeyboardShown() {
        // No action needed
    }

    override fun onSoftKeyboardHidden() {
        with(binding.deliveryCostView) {
            // Edit mode is left only when the postage field itself has focus, so hiding the
            // keyboard from another field leaves the delivery view unchanged.
            if (findViewById<TextInputEditText>(R.id.postageValueEditText).hasFocus()) {
                setPostageEditMode(false)
            }
        }
    }
}

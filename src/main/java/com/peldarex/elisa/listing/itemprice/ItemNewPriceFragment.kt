/*
 * Binds a price field with currency selection and a delivery-cost view to a SellItemViewModel and
 * a BuyNowViewModel resolved from the activity's ViewModelStore. Most wiring runs in onCreateView
 * right after inflation. There it links the BuyNowViewModel into the SellItemViewModel, observes
 * LiveData to fill the views, and forwards price, currency and shipping-error events back.
 * onViewCreated then adds the delivery row listeners, a keyboard detector on the activity root and
 * the dialog for the price estimation helper. onDestroyView disposes the delivery view's
 * subscriptions, detaches the detector and drops the binding.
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
import com.bumptech.glide.b
import com.google.android.material.textfield.TextInputEditText
import com.peldarex.elisa.listing.sell.BuyNowViewModel
import com.peldarex.elisa.listing.sell.SellItemViewModel
import db.bindToLifecycle
import java.util.Currency
import java.util.concurrent.TimeUnit

class ItemNewPriceFragment : Hilt_ItemNewPriceFragment(), SoftKeyboardStateListener {
    private var _binding: PointOfSaleBinding? = null
    /**
     * Throws a NullPointerException outside the span from onCreateView to onDestroyView, because
     * _binding is null there.
     */
    private val binding get() = _binding!!
    private val sellItemViewModelLazy = createViewModelLazy(
        SellItemViewModel::class,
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
     * Null until onViewCreated runs with an attached activity; the safe calls in the teardown
     * methods then skip removal.
     */
    private var keyboardDetector : SoftKeyboardStateChangeDetector? = null

    override fun onSoftKeyboardHidden() {
        with(binding.deliveryCostView) {
            if (findViewById<TextInputEditText>(R.id.postageValueEditText).hasFocus()) {
                // Edit mode is left only when the postage field itself has focus, so hiding the
                // keyboard from another field changes nothing.
                setPostageEditMode(false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View =
        PointOfSaleBinding.inflate(layoutInflater, container).also {
            _binding = it
        }.root.also {

            // Set before the observers below that read buyNowViewModel, so they subscribe to the
            // shared activity-scoped instance.
            getSellItemViewModel().buyNowViewModel = buyNowViewModelLazy.value as BuyNowViewModel
            // Observers added here receive values only once the view lifecycle is started, and
            // then get the latest value held at that point.
            getSellItemViewModel().obliviousCurrencyValue.observe(viewLifecycleOwner) {
                binding.unitValueSecureDeliveryView.selectedUnit = CurrencyUnit(
                    it.currencyCode, it, getString(R.string.item_price_hint))
            }
            getSellItemViewModel().obliviousPriceValue.observe(viewLifecycleOwner) {
                binding.unitValueSecureDeliveryView.value = it
            }
            getSellItemViewModel().buyNowViewModel.priceLiveData.observe(viewLifecycleOwner) {
                binding.deliveryCostView.itemValue = it
            }
            getSellItemViewModel().buyNowViewModel.currencyPriceLiveData.observe(viewLifecycleOwner) {
                binding.deliveryCostView.currency = it
            }
            getSellItemViewModel().obliviousLoadingState.observe(viewLifecycleOwner) {
                binding.unitValueSecureDeliveryView.isEnabled = !it
            }
            getSellItemViewModel().obliviousPrimaryLoadState.observe(viewLifecycleOwner) {
                with(binding.unitValueSecureDeliveryView) {
                    isError = it.primaryState == State.ERROR
                }
            }
            // Only the category of the current item is passed to the delivery view.
            getSellItemViewModel().obliviousCurrentItem.observe(viewLifecycleOwner) { cat ->
                binding.deliveryCostView.selectedCategory = cat.category
            }
            getSellItemViewModel().buyNowViewModel.postageLiveData.observe(viewLifecycleOwner) {
                binding.deliveryCostView.postage = it
            }

            b.Y(binding.deliveryCostView, false)
            binding.unitValueSecureDeliveryView.setOnValueChanged { value ->
                getSellItemViewModel().onPriceChange(value)
            }
            binding.unitValueSecureDeliveryView.setOnUnitSelected {
                getSellItemViewModel().onCurrencyChange(Currency.getInstance(it.ID))
            }
            binding.deliveryCostView.setOnShippingPriceChangedError {
                getSellItemViewModel().sendToastMessage(it)
            }

            // Currencies
            binding.unitValueSecureDeliveryView.unitSelectionTitle = getString(R.string.Select_currency_dialog_title)
            binding.unitValueSecureDeliveryView.units = buildCurrencyUnits()
            // With zero or one currency there is nothing to choose, so selection is disabled; for
            // an empty list firstOrNull gives null and the view model is left untouched.
            if (binding.unitValueSecureDeliveryView.units.size <= 1) {
                binding.unitValueSecureDeliveryView.setDisableUnitSelection()
                // make sure, that the state is in sync: ui and viewmodel
                (binding.unitValueSecureDeliveryView.units.firstOrNull()?.value as? Currency)?.also { currency ->
                    getSellItemViewModel().obliviousCurrencyValue.value = currency
                }
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same detector as onDestroyView; when none was created, the safe-call chain
        // stops before any removal.
        keyboardDetector?.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardDetector)
    }

    override fun onSoftKeyboardShown() {
        // No action needed
    }

    override fun onDestroyView() {
        super.onDestroyView()
        keyboardDetector?.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardDetector)
        // Runs while binding is still readable; after _binding is set to null below, binding would
        // throw.
        with(binding.deliveryCostView) {
            if (!disposables.isDisposed) {
                disposables.dispose()
            }
        }
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind the delivery click listener for the second row
        with(binding.deliveryCostView) {
            setOnSecondRowEditButtonClicked {
                setDeliveryViewVisibility(false)
            }
            setOnShippingPriceChanged { shippingPriceData ->
                getSellItemViewModel().onPostageClick(shippingPriceData.isDomestic)
            }
        }

        activity?.let {
            keyboardDetector = SoftKeyboardStateChangeDetector(it, this)
            keyboardDetector?.rootView?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardDetector)
        }

        // Clicks on the price estimation helper are throttled to one per 2 seconds
        val priceEstimationHelper = binding.deliveryCostView.findViewById<View>(R.id.priceEstimationHelper)
        // Null when the helper's context does not implement LifecycleOwner; the subscription below
        // is bound to whatever this yields.
        val owner = priceEstimationHelper.context as? LifecycleOwner
        org.bouncycastle.asn1.cryptopro.a.b(priceEstimationHelper, 2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Each emission builds and shows a new dialog from the fragment's context.
                val message = AlertDialog.Builder(requireContext()).apply {
                    setTitle("How does the price estimation work?")
                    setMessage("You can skip finding the right mailing type by using the secure delivery. "+
                        "We find the right combination of mailing type and insurance for you. "+
                        "If you don't sell in the targeted price segment of the provider, we take care of it by increasing the insurance.")
                    setPositiveButton("got it") { _: DialogInterface, _: Int ->

                    }
                }
                message.show()
            }.bindToLifecycle(owner)
    }

    /**
     * Maps every entry of currencies to a CurrencyUnit whose ID is its currency code and whose
     * value is the matching Currency; one unknown code makes Currency.getInstance throw and the
     * whole build fails.
     */
    fun buildCurrencyUnits(): ArrayList<CurrencyUnit> =
        getSellItemViewModel().currencies.map { item ->
            CurrencyUnit(item.currencyCode,
                Currency.getInstance(item.currencyCode),
                resources.getString(R.string.item_price_hint))
        } as ArrayList<CurrencyUnit>

    /**
     * Resolves the activity-scoped view model on first use; requireActivity throws if the fragment
     * is detached at that moment.
     */
    private fun getSellItemViewModel() =
        sellItemViewModelLazy.value as SellItemViewModel
}

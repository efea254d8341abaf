/*
 * Edits a listing's price, currency and shipping cost through two child views: secondView takes
 * the price value and its currency unit, and firstView shows the delivery cost. It shares the
 * activity's SellItemViewModel and SellItemBuyNowViewModel, forwarding the former's state into the
 * latter and into the views, while user input flows back through setPriceState, setCurrencyState
 * and setShippingPriceState. A keyboard visibility detector, registered as a global layout
 * listener with this fragment as callback, reports keyboard changes to onShown and onDismissed.
 * The binding exists only between onCreateView and onDestroyView.
 */
package com.peldarex.android.feature.listing.itemprice

import com.peldarex.android.feature.listing.ui.UnitValueSecureDeliveryView
import com.peldarex.android.feature.listing.ui.DeliveryCostView
import com.jakewharton.rxbinding4.view.clicks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import app.sell.SellItemBuyNowViewModel
import com.google.android.material.textfield.TextInputEditText
import com.peldarex.android.feature.listing.R
import app.compat.KeyboardVisibilityDetector
import app.compat.StateCallbacks
import dagger.hilt.android.AndroidEntryPoint
import java.util.Currency
import java.util.concurrent.TimeUnit
import app.ui.binding3.MultiLayoutBinding
import app.rx.disposeWith
import app.listing.edit.SellItemViewModel
import app.util.CommonUtils
import app.listing.UnitEntry

@AndroidEntryPoint
class EditItemNewPriceFragment : Hilt_EditItemNewPriceFragment(), StateCallbacks {

    var binding: MultiLayoutBinding? = null

    lateinit var softKeyboardStateChangeDetector: KeyboardVisibilityDetector

    val priceViewModel: SellItemViewModel by activityViewModels()

    private val secureDeliveryViewModel: SellItemBuyNowViewModel by activityViewModels()

    /**
     * Builds one unit per supported currency, in the view model's order, each carrying the same
     * price hint; two supported currencies give two entries.
     */
    fun buildCurrencyUnits(): ArrayList<UnitEntry> {
        val supportedCurrencies = priceViewModel.supportedCurrencies
        val res = ArrayList<UnitEntry>(supportedCurrencies.size)
        for (currency in supportedCurrencies) {
            val currencyCode = currency.currencyCode
            // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO
            // 4217 currency.
            val instance = Currency.getInstance(currency.currencyCode)
            val string = resources.getString(R.string.item_price_hint)
            res.add(
                UnitEntry(instance, currencyCode, string)
            )
        }
        return res
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MultiLayoutBinding.inflateNewPrice(inflater, container)
        // The inflated root must be a LinearLayout, otherwise this cast throws.
        return binding!!.root as LinearLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        val detector = softKeyboardStateChangeDetector
        detector.decorView.viewTreeObserver.removeOnGlobalLayoutListener(detector)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (binding!!.firstView as DeliveryCostView).let {
            // The delivery view's subscriptions are disposed only if that has not already
            // happened.
            it.disposables.apply {
                if (!isDisposed) {
                    dispose()
                }
            }
        }
        // The detector is created only when an activity was present in onViewCreated, so it may
        // never have been set.
        if (::softKeyboardStateChangeDetector.isInitialized) {
            val detector = softKeyboardStateChangeDetector
            detector.decorView.viewTreeObserver.removeOnGlobalLayoutListener(detector)
        }
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // This must come before the observers below, since they all forward into
        // priceViewModel.buyNowViewModel.
        priceViewModel.buyNowViewModel = secureDeliveryViewModel
        priceViewModel.currencyState.observe(viewLifecycleOwner) { currency ->
            priceViewModel.buyNowViewModel.updateCurrency(currency)
            // The listing's currency, once loaded, shows as the price's unit (not the first of the units).
            (currency?.tag as Currency?)?.let { (binding!!.secondView as UnitValueSecureDeliveryView).unit = it }
        }

        priceViewModel.priceState.observe(viewLifecycleOwner) { price ->
            priceViewModel.buyNowViewModel.updatePrice(price?.name)
            // The listing's price, once loaded, shows in the price input (equal text is not set again).
            price?.tag?.let { (binding!!.secondView as UnitValueSecureDeliveryView).value = it.toString() }
        }

        // The label is a string resource plus its format argument; a null label clears the postage
        // hint.
        priceViewModel.buyNowViewModel.priceLabel.observe(viewLifecycleOwner) {
            (binding!!.firstView as DeliveryCostView).findViewById<TextInputEditText>(R.id.postageValueEditText).hint = it?.first?.let { res -> getString(res, it.second) }
        }

        priceViewModel.buyNowViewModel.buyNowVisible.observe(viewLifecycleOwner) { display ->
            CommonUtils.setVisibleOrGone(binding!!.firstView, display)
        }

        priceViewModel.imagesState.observe(viewLifecycleOwner) { images ->
            priceViewModel.buyNowViewModel.updateImages(images)
        }

        priceViewModel.uploadEvent.observe(viewLifecycleOwner) { event ->
            priceViewModel.buyNowViewModel.updateUploadEvent(event)
        }

        priceViewModel.categoryState.observe(viewLifecycleOwner) { categoryId ->
            priceViewModel.buyNowViewModel.updateCategoryId(categoryId?.name)
        }

        priceViewModel.buyNowViewModel.shippingPriceLabel.observe(viewLifecycleOwner) { label ->
            (binding!!.firstView as DeliveryCostView).showFirstRow(label, false)
        }

        // The delivery view starts hidden; buyNowVisible shows it once its value is delivered
        // after the view starts.
        CommonUtils.setVisibleOrGone(binding!!.firstView, false)

        (binding!!.secondView as UnitValueSecureDeliveryView).onValueChanged = {
            priceViewModel.setPriceState(it)
        }

        (binding!!.secondView as UnitValueSecureDeliveryView).onUnitSelected = { unit: UnitEntry ->
            priceViewModel.setCurrencyState(unit.data as Currency)
        }

        (binding!!.firstView as DeliveryCostView).setOnShippingPriceChangedError {
            (binding!!.firstView as DeliveryCostView).showErrorLabel(getString(R.string.delivery_price_above_maximum, it.toPlainString()))
        }

        (binding!!.secondView as UnitValueSecureDeliveryView).unitSelectionTitle = getString(R.string.Select_currency_dialog_title)
        (binding!!.secondView as UnitValueSecureDeliveryView).setUnits(buildCurrencyUnits())
        // With zero or one currency the picker is disabled. For a single currency, e.g. only EUR,
        // that currency is written into the current currency value's tag; with none, or with no
        // current value, nothing is stored. Setting the tag does not notify currencyState
        // observers.
        if ((binding!!.secondView as UnitValueSecureDeliveryView).units.size <= 1) {
            (binding!!.secondView as UnitValueSecureDeliveryView).setDisableUnitSelection()
            val currency = (binding!!.secondView as UnitValueSecureDeliveryView).units.firstOrNull()?.data as? Currency
            if (currency != null) {
                priceViewModel.currencyState.value?.tag = currency
            }
        }

        (binding!!.firstView as DeliveryCostView).setOnSecondRowEditButtonClicked {
            // The edit button on the delivery view's second row only flags the click in the shared
            // view model.
            priceViewModel.setDetailsShippingClicked(true)
        }

        (binding!!.firstView as DeliveryCostView).setOnShippingPriceChanged {
            // Shipping price edits go straight into the shared view model; values above the
            // maximum are reported through the error callback instead.
            priceViewModel.setShippingPriceState(it)
        }

        val activity = activity
        if (activity != null) {
            // The fragment is the detector's callback, so keyboard changes arrive at onShown and
            // onDismissed.
            softKeyboardStateChangeDetector = KeyboardVisibilityDetector(activity, this)
            val detector = softKeyboardStateChangeDetector
            detector.decorView.viewTreeObserver.addOnGlobalLayoutListener(detector)
        }

        val priceEstimationHelper = (binding!!.firstView as DeliveryCostView).findViewById<View>(R.id.priceEstimationHelper)
        val owner = priceEstimationHelper.context as? LifecycleOwner
        // Only the first tap in each 2-second window is handled.
        val disposable = priceEstimationHelper.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                val parent = parentFragment
                // The helper opens only when the parent fragment implements
                // ShippingPriceActionListener; otherwise the tap does nothing.
                if (parent is ShippingPriceActionListener) {
                    parent.openShippingPriceHelper()
                }
            }
        disposable.disposeWith(owner)
    }

    override fun onShown() {
        // empty
    }

    /**
     * When the keyboard hides while the postage field has focus, the delivery view leaves edit
     * mode.
     */
    override fun onDismissed() {
        if (binding!!.firstView.findViewById<TextInputEditText>(R.id.postageValueEditText).hasFocus()) {
            (binding!!.firstView as DeliveryCostView).setEditMode(false)
        }
    }
}

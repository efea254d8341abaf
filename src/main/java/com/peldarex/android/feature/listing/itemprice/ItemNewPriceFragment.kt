/*
 * Runs the price step of the listing form. It inflates a binding with two views: a
 * DeliveryCostView (firstView) and a UnitValueSecureDeliveryView (secondView). It links the
 * activity-scoped listing view model to the buy-now view model, then uses LiveData observers to
 * push currency, price alias, label, visibility and listing-result changes into both views. Typed
 * item prices go back through priceData, and shipping prices go through setPrice. The binding is
 * only non-null between onCreateView and onDestroyView, and the `!!` reads rely on that window.
 */
package com.peldarex.android.feature.listing.itemprice

import com.jakewharton.rxbinding4.view.clicks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import app.ui.binding3.MultiLayoutBinding
import com.google.android.material.textfield.TextInputEditText
import com.peldarex.android.feature.listing.ui.DeliveryCostView
import com.peldarex.android.feature.listing.ui.UnitValueSecureDeliveryView
import app.compat.KeyboardVisibilityDetector
import app.compat.StateCallbacks
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Currency
import java.util.concurrent.TimeUnit
import app.resources6.StringResources
import app.resources6.ViewIds
import db.LifecycleDisposables as DisposableLifecycle
import app.sell.ListingViewModel
import app.sell.SellItemBuyNowViewModel
import app.livedata.events.LoadState
import app.listing.UnitEntry
import app.util.CommonUtils
import com.peldarex.android.feature.listing.sell.SellItemActivity as ItemNewActivity

@AndroidEntryPoint
class ItemNewPriceFragment : Hilt_ItemNewPriceFragment(), StateCallbacks {

    val priceViewModel: ListingViewModel by activityViewModels()
    private val unitViewModel: SellItemBuyNowViewModel by activityViewModels()

    var binding: MultiLayoutBinding? = null
    private var globalLayoutListener: KeyboardVisibilityDetector? = null

    private val activityParent: ItemNewActivity?
        get() = activity as? ItemNewActivity

    public override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MultiLayoutBinding.inflateNewPrice(inflater, parent)

        // This must run before the observers below, because each of them reaches the buy-now model
        // through priceViewModel.buyNowViewModel and so reads this same unitViewModel instance.
        priceViewModel.buyNowViewModel = unitViewModel

        priceViewModel.currencyLiveData.observe(viewLifecycleOwner) {
            (binding?.secondView as UnitValueSecureDeliveryView).unit = it
            (binding?.firstView as DeliveryCostView).setSelectedCurrency(it)
            // The delivery price label is written in the listing's currency (PriceFragmentCallback branch 1).
            priceViewModel.buyNowViewModel.setCurrency(it)
        }

        priceViewModel.priceAliasLiveData.observe(viewLifecycleOwner) {
            (binding?.firstView as DeliveryCostView).updatePriceAlias(it)
        }

        // A null label, or a null resource id, gives an empty estimated label. The button then
        // reads Continue, because getString(Next) never equals null.
        priceViewModel.buyNowViewModel.priceLabel.observe(viewLifecycleOwner) {
            // The view model sets the label to its own value on each shipping price change, null before any price.
            (binding?.firstView as DeliveryCostView).setDeliveryCostEstimatedLabel(it?.first?.let { res -> getString(res, it.second) } ?: "")
            // Resolved strings are compared, not ids. A label equal to Next gives the
            // complete-listing text, and anything else gives continue.
            activityParent?.setButtonText(
                if (getString(StringResources.Next) == it?.first?.let { res -> getString(res) }) {
                    StringResources.NewItem_button_completeListing
                } else {
                    StringResources.Continue
                },
            )
        }

        priceViewModel.buyNowViewModel.buyNowVisible.observe(viewLifecycleOwner) {
            (binding?.firstView as? DeliveryCostView)?.buyNowVisibilityChanged(it)
        }

        // The warning shows only when the category is CHANGE_TO_BUY_NOW and originItem reports
        // eligibility as explicitly false. Null data or a null flag hides it. Buy-now listings are
        // enabled once the sold count is above zero.
        priceViewModel.listingResultLiveData.observe(viewLifecycleOwner) { result ->
            val category = priceViewModel.listingCategory
            val data = result.data
            binding?.firstView?.let { view ->
                (view as DeliveryCostView).setBuyNowNotAllowedWarningVisible(category == Category.CHANGE_TO_BUY_NOW && data?.originItem?.isEligibleForOpenBuyNow == false)

                view.setBuyNowListings(UserSoldStatsService.userSoldStats.soldItems > 0)
            }
        }

        // The modal is dismissable whenever the listing result is anything other than SUCCESS.
        priceViewModel.listingResultLiveData.observe(viewLifecycleOwner) { activityParent?.setModalDismissable(it.state != LoadState.SUCCESS) }

        priceViewModel.categoryLiveData.observe(viewLifecycleOwner) {
            // With the doorstep shipping category, any non-null category update resets the postage
            // field to "0".
            if (it != null && priceViewModel.listingCategory == Category.SHIPPING_DOORSTEP) {
                (binding?.firstView as DeliveryCostView).findViewById<TextInputEditText>(ViewIds.postageValueEditText)?.setText("0")
            }
        }

        // The delivery cost view starts gone.
        CommonUtils.setVisibleOrGone(binding!!.firstView as DeliveryCostView, false)

        // The `with` block ends in the return of the binding root, so onCreateView returns from
        // inside it.
        with(binding!!.secondView as UnitValueSecureDeliveryView) {
            onValueChanged = {
                (this@ItemNewPriceFragment.binding?.firstView as DeliveryCostView).price = it
                // The typed price goes to the listing (priceData), which the request reads.
                priceViewModel.priceData.value = it
            }
            // A restored draft's price is shown once, with publishing off so that it doesn't come back as a change.
            priceViewModel.priceData.value?.let { shouldPublishValueChanged = false; value = it; shouldPublishValueChanged = true }

            // Any selected unit whose data is not a Currency is ignored.
            onUnitSelected = { viewData ->
                (viewData.data as? Currency)?.let { priceViewModel.currencyLiveData.value = it }
            }
            (this@ItemNewPriceFragment.binding!!.firstView as DeliveryCostView).setOnShippingPriceChangedError {
                activityParent?.setModalDismissable(true)
            }
            unitSelectionTitle = getString(StringResources.Select_currency_dialog_title)
            setUnits(buildCurrencyUnits())
            // With one unit, selection is disabled and its currency is pushed as the listing
            // currency. With zero units, selection is disabled but firstOrNull yields null, so no
            // currency is set.
            if (units.size <= 1) {
                setDisableUnitSelection()
                (units.firstOrNull()?.data as? Currency)?.let { priceViewModel.currencyLiveData.value = it }
            }

            return this@ItemNewPriceFragment.binding!!.root
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After onDestroyView the detector reference is already null, so this only removes a
        // detector that is still held at destroy time.
        globalLayoutListener?.run {
            decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // This throws if binding is already null.
        val deliveryCostView = binding!!.firstView as DeliveryCostView
        // The view's disposables are disposed once, and the check skips a second dispose.
        if (!deliveryCostView.disposables.isDisposed) {
            deliveryCostView.disposables.dispose()
        }

        globalLayoutListener?.run {
            decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
        // Clearing the field stops onDestroy from removing the same listener twice.
        globalLayoutListener = null

        binding = null
    }

    public override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.firstView as DeliveryCostView).setOnSecondRowEditButtonClicked {
            (binding?.secondView as? UnitValueSecureDeliveryView)?.usePriceAlias()
            (binding?.firstView as DeliveryCostView).showPriceInputPriceAlias()
        }

        (binding!!.firstView as DeliveryCostView).setOnShippingPriceChanged {
            (binding?.secondView as? UnitValueSecureDeliveryView)?.isDoorstepVisible = it.signum() > 0
            // The typed delivery price goes to the listing's shipping_price (PriceFragmentCallback branch 2).
            priceViewModel.setPrice(it)
        }

        // The detector gets the fragment itself as its second argument, which makes onShown and
        // onDismissed its callbacks. It stays registered on the decor view until onDestroyView or
        // onDestroy removes it.
        activity?.let {
            val detector = KeyboardVisibilityDetector(
                it,
                this,
            )
            globalLayoutListener = detector
            detector.decorView.viewTreeObserver.addOnGlobalLayoutListener(detector)
        }

        val priceEstimationHelper = (binding!!.firstView as DeliveryCostView).findViewById<View>(ViewIds.priceEstimationHelper)
        // Clicks are tied to the lifecycle of the view's context, if it has one
        val owner = priceEstimationHelper.context as? LifecycleOwner
        // throttleFirst lets the first click through and drops the rest for 2 s. For clicks at 0,
        // 500 and 2100 ms, the ones at 0 and 2100 reach the view model.
        val disposable: Disposable = priceEstimationHelper.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { priceViewModel.onPriceEstimationHelperClicked() }
        DisposableLifecycle.disposeWith(disposable, owner)
        // The helper's event opens the delivery price estimator (app.binding4.EventDispatcher kind 0).
        priceViewModel.priceEstimationHelperEvent.observe(viewLifecycleOwner) { app.binding4.EventDispatcher(0, null, this).accept(Unit) }
    }

    override fun onShown() {}

    /**
     * Edit mode is left only when the postage input holds focus at the moment the keyboard is
     * dismissed.
     */
    override fun onDismissed() {
        val priceInput = (binding!!.firstView as DeliveryCostView).findViewById<TextInputEditText>(ViewIds.postageValueEditText)
        if (priceInput.hasFocus()) {
            (binding!!.firstView as DeliveryCostView).setEditMode(false)
        }
    }

    /**
     * Builds one UnitEntry per currency in priceViewModel.currencies, in the same order. Each
     * entry holds the java.util.Currency for the code, the code itself and the item price hint.
     * Currency.getInstance throws IllegalArgumentException for a code it doesn't know.
     */
    fun buildCurrencyUnits(): ArrayList<UnitEntry> {
        val currencies = priceViewModel.currencies
        return currencies
            .mapTo(ArrayList(currencies.size)) {
                val appCurrency = it.currencyCode
                UnitEntry(
                    Currency.getInstance(it.currencyCode),
                    appCurrency,
                    resources.getString(StringResources.item_price_hint),
                )
            }
    }
}

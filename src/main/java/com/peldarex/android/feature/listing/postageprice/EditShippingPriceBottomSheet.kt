/*
 * A bottom sheet for editing a shipping price, bounded by a minimum and a maximum. onAttach passes
 * the price, min and max from the fragment arguments to a fragment-scoped ShippingPriceViewModel
 * and subscribes to its price, input and error LiveData. onCreateView inflates the layout and
 * binds its required views, throwing if one is missing. onViewCreated links the input and the
 * apply button to the view model through ShippingPriceCallback and DispatchingClickListener. The
 * binding is valid only from onCreateView until onDestroyView.
 */
package com.peldarex.android.feature.listing.postageprice

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import app.ui.binding3.MultiLayoutBinding as MultiViewMerge2
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.feature.listing.ui.UnitValueView
import ui.helpers.expandBottomSheetOnShow
import app.resources6.LayoutRes
import app.resources6.ViewIds
import app.listing.postage.ShippingPriceCallbacks as Callbacks
import app.listing.postage.ShippingPriceViewModel
import app.listing.postage.ShippingPriceCallback
import app.listing.postage.PriceError
import app.ui.click.DispatchingClickListener
import app.listing.UnitEntry
import java.math.BigDecimal

class EditShippingPriceBottomSheet : Hilt_EditShippingPriceBottomSheet() {

    var _binding: MultiViewMerge2? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null then.
     */
    val binding get() = _binding!!

    companion object {
        @JvmField
        val HUNDRED = 100.0.toBigDecimal()
    }

    /**
     * Scoped to this fragment's own ViewModelStore, so the view model lasts as long as the
     * fragment and is created on first access.
     */
    val viewModelLazy: Lazy<ShippingPriceViewModel> = createViewModelLazy(
        ShippingPriceViewModel::class,
        { viewModelStore },
        { defaultViewModelCreationExtras },
        { defaultViewModelProviderFactory }
    )

    fun viewModel(): ShippingPriceViewModel = viewModelLazy.value

    /**
     * Read once on first access; requireArguments throws if no arguments were set, and a missing
     * or non-BigDecimal entry makes the cast throw.
     */
    val priceLazy: Lazy<BigDecimal> = lazy { requireArguments().getSerializable("price") as BigDecimal }

    val minLazy: Lazy<BigDecimal> = lazy { requireArguments().getSerializable("min") as BigDecimal }

    val maxLazy: Lazy<BigDecimal> = lazy { requireArguments().getSerializable("max") as BigDecimal }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val viewModel = viewModel()
        val price = priceLazy.value
        val min = minLazy.value
        val max = maxLazy.value

        viewModel.minValue = min
        viewModel.maxValue = max
        // LiveData keeps the latest value, so priceStateObserver receives this price once the
        // fragment is started, even though it is registered afterwards.
        viewModel.priceState.setValue(price)

        // The fragment, not viewLifecycleOwner, owns these subscriptions, so they last until
        // onDestroy rather than ending with each view.
        viewModel().priceState.observe(this, priceStateObserver)
        viewModel().inputState.observe(this, inputStateObserver)
        viewModel().errorState.observe(this, errorStateObserver)

        // A host that does not implement Callbacks makes requireNotNull throw
        // IllegalArgumentException, so attaching fails.
        val parent = context as? Callbacks

        requireNotNull(parent) { "Activity must implement Callbacks." }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        expandBottomSheetOnShow()

        val view = inflater.inflate(LayoutRes.edit_postage_price_bottom_sheet_layout, container, false)
        // Tracks the id of the view being looked up, so a missing one can be reported
        var id = ViewIds.applyPrice
        val applyPrice = ViewBindings.findChildViewById<ShparkleButton>(view, id)
        if (applyPrice != null) {
            id = ViewIds.dragHandle
            // The drag handle only has to exist; it is not kept in the binding.
            if (ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, id) != null) {
                id = ViewIds.shippingPriceInput
                val shippingPriceInput = ViewBindings.findChildViewById<UnitValueView>(view, id)
                if (shippingPriceInput != null) {
                    // Assumes the inflated layout's root is a CoordinatorLayout; any other root
                    // makes this cast throw.
                    val root = view as CoordinatorLayout
                    this._binding = MultiViewMerge2(root, applyPrice, shippingPriceInput, 20)
                    return root
                }
            }
        }
        // id still holds the first view that was not found: with applyPrice present but no drag
        // handle, the message names dragHandle.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        this._binding = null
    }

    override fun onDestroy() {
        super.onDestroy()

        // Also cleared here, so no binding is left if onDestroyView has already run.
        this._binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.shippingPriceInput as UnitValueView).apply {
            // The unit is fixed; only the numeric value can be edited.
            setDisableUnitSelection()
            // If the "unit" argument is missing, the unit text is empty.
            val selectedUnit = UnitEntry(null, arguments?.getString("unit") ?: "", "")
            setSelectedUnit(selectedUnit)
            // Typed text becomes the view model's price (ShippingPriceCallback's text kind).
            onValueChanged = ShippingPriceCallback(this@EditShippingPriceBottomSheet, 3)
        }

        (binding.applyPrice as ShparkleButton).setOnClickListener {
            // Commits an in-range price, or shows the min or max error.
            DispatchingClickListener(this, 19).onClick(it)
        }
    }

    // The view model's price is shown in the input, a committed price goes to the host and closes
    // the sheet, and a price error is shown on the input (ShippingPriceCallback kinds 0, 1 and 2).
    private val priceStateObserver = Observer<BigDecimal>(ShippingPriceCallback(this, 0))

    private val inputStateObserver = Observer<BigDecimal?>(ShippingPriceCallback(this, 1))

    private val errorStateObserver = Observer<PriceError>(ShippingPriceCallback(this, 2))
}

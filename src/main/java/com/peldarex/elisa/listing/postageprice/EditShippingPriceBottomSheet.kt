/*
 * Shows a bottom sheet for editing a shipping price. It reads the price, its bounds and a unit
 * from the fragment arguments and pushes them into EditShippingPriceViewModel on attach, then
 * observes the view model's price, unit and error streams through EditShippingPriceActions. The
 * input is shown with unit selection turned off, and it reports value changes and the apply click
 * through the same actions and a ViewClickListener. The host context must implement Callbacks.
 */
package com.peldarex.elisa.listing.postageprice

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import clicks.ViewClickListener
import java.math.BigDecimal
import listing.R
import listing.databinding.EditPostagePriceBottomSheetLayoutBinding
import postage.Callbacks
import postage.EditShippingPriceActions
import units.ValueUnit

class EditShippingPriceBottomSheet : Hilt_EditShippingPriceBottomSheet() {

    companion object {
        /**
         * Built from the string "100.0", so the value is exact with a scale of 1.
         */
        val MAX_PRICE = BigDecimal(100.0.toString())
    }

    private val viewModel by viewModels<EditShippingPriceViewModel>()
    private var binding: EditPostagePriceBottomSheetLayoutBinding? = null
    /**
     * Read lazily from the arguments, so a missing argument makes the cast throw on first access.
     */
    private val priceValue: BigDecimal by lazy {
        arguments?.getSerializable("price") as BigDecimal
    }
    private val minValue: BigDecimal by lazy {
        arguments?.getSerializable("min") as BigDecimal
    }
    private val maxValue: BigDecimal by lazy {
        arguments?.getSerializable("max") as BigDecimal
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Bounds and price are set before the observers are added, so the first price the observer
        // receives is the argument value.
        viewModel.min = minValue
        viewModel.max = maxValue
        viewModel.price.value = priceValue
        // Observers are tied to the fragment's own lifecycle, and each gets its own
        // EditShippingPriceActions with a different integer argument.
        viewModel.currentPrice.observe(this, Observer(EditShippingPriceActions(this, 0)))
        viewModel.unitEvent.observe(this, Observer(EditShippingPriceActions(this, 1)))
        viewModel.errorEvent.observe(this, Observer(EditShippingPriceActions(this, 2)))
        // Checked only after the observers are registered, so a host without Callbacks fails here
        // with IllegalArgumentException.
        if (context !is Callbacks) {
            throw IllegalArgumentException("Activity must implement Callbacks.")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditPostagePriceBottomSheetLayoutBinding.inflate(layoutInflater, container, false)
            .also { com.bumptech.glide.b.k(it.root) }
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view binding so the fragment no longer holds it after destruction.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding!!.shippingPriceInput.setDisableUnitSelection()
        
        // A missing unit argument falls back to an empty string.
        val unit = ValueUnit(arguments?.getString("unit") ?: "", null, "")
        
        binding!!.shippingPriceInput.setSelectedUnit(unit)
        binding!!.shippingPriceInput.setOnValueChanged(EditShippingPriceActions(this, 3))
        binding!!.applyPrice.setOnClickListener(ViewClickListener(this, 13))
    }
}

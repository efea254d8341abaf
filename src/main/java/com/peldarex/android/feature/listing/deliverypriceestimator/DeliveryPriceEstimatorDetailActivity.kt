/*
 * Shows the details of one DeliveryOption in a pager, with the option's title on a tinted toolbar.
 * The binding and the option are produced lazily by DeliveryDetailBinder. The pager adapter starts
 * empty and receives the option's details when they exist. Tabs are linked to the pager only when
 * there is more than one detail page. A null option leaves the title null, the pager empty and the
 * tabs as laid out.
 */
package com.peldarex.android.feature.listing.deliverypriceestimator

import android.os.Bundle
import android.view.View
import app.resources3.ActionClickListener
import com.google.android.material.tabs.TabLayoutMediator
import com.peldarex.android.core.common.entity.DeliveryOption
import dagger.hilt.android.AndroidEntryPoint
import app.alvavel.DeliveryDetailBinder
import bindings.BottomsheetDeliveryPriceEstimatorBinding
import app.obritor.ObriTorPagerAdapter
import app.resources6.ColorRes2
import app.compat.tintToolbar
import app.billing.BillingQueryFunction

@AndroidEntryPoint
class DeliveryPriceEstimatorDetailActivity : Hilt_DeliveryPriceEstimatorDetailActivity() {

    private val binding by lazy {
        DeliveryDetailBinder(this, 0).invoke() as BottomsheetDeliveryPriceEstimatorBinding
    }

    private val deliveryOption by lazy {
        // May yield null; every use below goes through safe calls.
        DeliveryDetailBinder(this, 1).invoke() as DeliveryOption?
    }

    private lateinit var viewPagerDetailAdapter: ObriTorPagerAdapter

    private val backClickAction = DeliveryDetailBinder(this, 2)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.tintToolbar(ColorRes2.dark_green_200)

        val toolbar = binding.toolbar
        val deliveryOption: DeliveryOption? = deliveryOption
        toolbar.title = deliveryOption?.title

        setSupportActionBar(binding.toolbar)

        val supportActionBar = supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val value = backClickAction
        binding.toolbar.setNavigationOnClickListener(ActionClickListener(value, 8))

        // Starts with an empty list so the pager always has an adapter, even when the option or
        // its details are null.
        viewPagerDetailAdapter = ObriTorPagerAdapter(this).also { it.items = emptyList<Any>() }
        binding.pager.adapter = viewPagerDetailAdapter

        deliveryOption?.details?.let { details ->
            viewPagerDetailAdapter.items = details
            viewPagerDetailAdapter.notifyDataSetChanged()
            // For example, one detail page hides the tabs, while two or more attach the mediator.
            if (details.size > 1) {
                // attach() builds the tabs from the pager adapter and keeps them in sync with the
                // pager. BillingQueryFunction(19, this, details) sets up each tab.
                TabLayoutMediator(binding.tabs, binding.pager, BillingQueryFunction(19, this, details)).attach()
            } else {
                // Runs only when details is non-null. When details is null, this block is skipped
                // and the tabs keep their layout visibility.
                binding.tabs.visibility = View.GONE
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

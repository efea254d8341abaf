/*
 * Shows a list of countries, taking the list source and toolbar title from the "countryType"
 * intent extra. In onCreate the activity sets the layout, reads an optional preselected code,
 * makes the toolbar start flat and change its elevation as the list scrolls, then combines the
 * chosen country list with the repository's selection flow for that code. The combined values are
 * collected in lifecycleScope and handed to EventCollector. The toolbar's navigation icon and the
 * home menu item both go through the back dispatcher.
 */
package com.peldarex.android.paypal.country

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.profile3.CountryRepository
import app.profile3.ListEmitter
import countryflow.CountryFlow
import app.paypal.country.EdgeToEdgeHost
import app.paypal.country.OnCountrySelectedListener
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.CountrySelectionBinding
import app.compat.setUpWindow as makeEdgeToEdge
import app.billing2.FlowAdapter
import app.helpers.unsafeLazy
import javax.inject.Inject
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import app.payment.checkout.EventCollector
import kotlinx.coroutines.launch
import app.resources10.StringResources
import app.resources3.ToolbarElevationController
import app.resources3.ToolbarScrollListener

@AndroidEntryPoint
class CountrySelectionActivity : Hilt_CountrySelectionActivity(), EdgeToEdgeHost, OnCountrySelectedListener {
    val binding by unsafeLazy { CountrySelectionBinding.inflate(layoutInflater) }

    /**
     * Hilt injects this during super.onCreate, so it can only be used after that call returns.
     */
    @Inject lateinit var countryRepository: CountryRepository
    private var preselectedCountryCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        makeEdgeToEdge()

        // Without the extra the code stays null, and countryFlow is then asked for a selection
        // with a null code.
        if (intent.hasExtra("preselectedCountryCode")) {
            preselectedCountryCode = intent.getStringExtra("preselectedCountryCode")
        }

        setSupportActionBar(binding.toolbar)

        // Set up toolbar elevation controller
        val elevationController = ToolbarElevationController(binding.toolbar, supportActionBar)
        // Routes through the back dispatcher, the same path as the home item in
        // onOptionsItemSelected.
        elevationController.setNavigationAction { onBackPressedDispatcher.onBackPressed() }

        // Get recycler view
        val recyclerView = binding.recyclerView

        // Apply flat style initially
        elevationController.applyFlatStyle(showTitle = false)

        // Add scroll listener for elevation behavior
        recyclerView.addOnScrollListener(
            ToolbarScrollListener(elevationController)
        )

        // Each branch sets the toolbar title as a side effect of choosing the flow; an unknown or
        // missing type gives emptyFlow, so combine never emits and the title is left as set.
        val flow = when (intent.getStringExtra("countryType")) {
            "allCountries" -> {
                FlowAdapter { ListEmitter(countryRepository).emitList(this) }.also {
                    binding.toolbar.title = getString(StringResources.country_selection_activity_title)
                }
            }

            "billingCountries" -> {
                // Only billing countries wrap the list flow in CountryFlow, together with the
                // repository and the constant 3.
                CountryFlow(FlowAdapter { ListEmitter(countryRepository).emitList(this) }, countryRepository, 3).also {
                    binding.toolbar.title = getString(StringResources.billing_country_selection_activity_title)
                }
            }

            "shippingCountries" -> {
                FlowAdapter { ListEmitter(countryRepository).emitList(this) }.also { binding.toolbar.title = getString(StringResources.shipping_country_selection_activity_title) }
            }

            else -> emptyFlow()
        }

        // The progress bar is made visible before collection starts.
        binding.progressBar.visibility = View.VISIBLE
        val selectedCountryFlow = countryRepository.countryFlow(preselectedCountryCode)
        // Collected in lifecycleScope, so it is cancelled when the activity is destroyed; each pair
        // of list and selection goes to the list (EventCollector kind 4).
        lifecycleScope.launch {
            // Combine emits only after both flows have emitted, and then again on each new value
            // of either one; each emission is a flow holding the latest list and selection.
            flow.combine(selectedCountryFlow) {
                countries, selectedCountry -> flowOf(countries, selectedCountry)
            }.cancellable()
                .collect(EventCollector(this@CountrySelectionActivity, 4))
        }
    }

    /**
     * Returns true to consume the up action; every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressedDispatcher.onBackPressed()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }
}

/*
 * Shows the ad consent groups from AdConsentManagementViewModel and lets the user toggle groups,
 * accept all or save. The view model's viewState drives the spinner, the error dialog and a newly
 * built AdConsentAdapter. Its uiEvents close the screen after a successful save. Each toggle is
 * tracked, then written both into the group object and into the view model's selectedConsents map.
 * The adapter's expanded groups are kept across recreation through the saved instance state
 * bundle.
 */
package com.peldarex.android.adconsent.management

import com.peldarex.android.adconsent.management.ActionListener
import adconsent.AdConsentAdapter
import adconsent.ConsentListener
import com.peldarex.android.adconsent.management.UrlListener

import analytics.TrackedEvent as TrackingEvent

import analytics.EventTracker as Tracker

import util.ActivityUtils
import common.DialogUtils
import app.livedata.events.LoadState
import com.peldarex.elisa.core.error.PeldarexError

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.peldarex.android.R
import app.rx.disposeWith
import com.peldarex.android.core.common.webview.WebViewActivity

import databinding.ActivityAdConsentManagementBinding

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.jvm.internal.B_2

import com.jakewharton.rxbinding4.view.clicks

import ui.ToolbarController

class AdConsentManagementActivity : Hilt_AdConsentManagementActivity() {

    @Inject
    lateinit var tracker: Tracker

    @Inject
    lateinit var actionParser: B_2

    private lateinit var binding: ActivityAdConsentManagementBinding

    private val viewModel: AdConsentManagementViewModel by viewModels()

    private lateinit var adapter: AdConsentAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAdConsentManagementBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        ActivityUtils.setUpWindow(this)

        // Loading shows the spinner; a failed load hides it and shows its error; every state with
        // data replaces the adapter with one built from the new items.
        viewModel.viewState.observe(this, Observer { state ->
            val viewState = state.data
            // Loading is checked before data, so a loading state that still carries data shows
            // only the spinner.
            if (state.loadState == LoadState.LOADING) {
                showLoading()
            } else if (viewState == null) {
                hideLoading()
                showError(state.errors)
            } else {
                hideLoading()
                // Each data state builds a new adapter, so the adapter field always refers to the
                // list on screen, which the save and restore methods depend on.
                adapter = AdConsentAdapter(viewState.items, actionListener, consentListener, urlListener)
                binding.adConsentRecyclerView.adapter = adapter
            }
        })

        // A finished save closes the screen; a failed one shows its error and the screen stays open.
        viewModel.uiEvents.observe(this, Observer { event ->
            when (event?.loadState) {
                LoadState.SUCCESS -> finish()
                LoadState.ERROR -> showError(event.errors)
                else -> Unit
            }
        })

        val toolbar = findViewById<Toolbar>(2131362363)
        setSupportActionBar(toolbar.apply {
            navigationIcon = ContextCompat.getDrawable(this@AdConsentManagementActivity, R.drawable.ic_close_thick)
        })

        // supportActionBar can be null, so the title is cleared only when an action bar exists.
        with(supportActionBar) {
            this?.apply {
                title = null
                setDisplayShowTitleEnabled(false)
            }
        }

        // The close button finishes the screen without calling saveConsents, so unsaved toggles
        // are not saved.
        ToolbarController(toolbar, supportActionBar).apply {
            onNavigationButtonClick { finish() }
            setScrollingView(binding.adConsentRecyclerView)
        }

        // throttleFirst passes the first tap and drops further taps for two seconds. For example,
        // taps at 0 ms and 1500 ms give one onAcceptAll call, and a tap at 2100 ms gives a second
        // one.
        binding.acceptAllTextView.clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe { viewModel.onAcceptAll() }
            .disposeWith(binding.acceptAllTextView.context as? LifecycleOwner)

        // The same two-second throttle means a quick second tap does not call saveConsents again.
        binding.saveSettingsTextView.clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe { viewModel.saveConsents() }
            .disposeWith(binding.saveSettingsTextView.context as? LifecycleOwner)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // No adapter exists until the first data state arrives, so the isInitialized check avoids
        // the lateinit exception and nothing is saved in that case.
        if (::adapter.isInitialized) {
            outState.putBooleanArray(
                EXPAND_STATE_MAP_KEY, adapter.expandState.expandedGroups as BooleanArray?
            )
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The saved expansion is applied only if an adapter has already been built from data;
        // otherwise it is ignored.
        if (::adapter.isInitialized && savedInstanceState.containsKey(EXPAND_STATE_MAP_KEY)) {
            adapter.expandState.expandedGroups = savedInstanceState.getBooleanArray(EXPAND_STATE_MAP_KEY)
            // The whole list is redrawn because any group's expansion may have changed.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Deep links go to ActivityUtils.handleAction after passing through actionParser. Any other
     * url opens in WebViewActivity with no redirect url.
     */
    private val actionListener = ActionListener { actionUrl ->
        if (ActivityUtils.isDeepLink(actionUrl)) {
            ActivityUtils.handleAction(this, actionParser.n0(actionUrl))
        } else {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("web_url", actionUrl)
            intent.putExtra("redirect_url", null as String?)
            startActivity(intent)
        }
    }

    private val consentListener =
        object : ConsentListener {
            // Tracks the group title, its position in the current list and the new value, then
            // records the choice on the group and in the view model.
            override fun onToggle(adConsentGroup: AdConsentGroup, adConsentEnabled: Boolean) {
                val event = TrackingEvent("switch_toggle_consent_settings")
                event.put(adConsentGroup.groupTitle, "name")
                // Gives -1 when no data is loaded or the group is not found by data-class
                // equality.
                event.put(viewModel.viewState.value?.data?.items?.indexOf(adConsentGroup) ?: -1, "order")
                event.put(adConsentEnabled, "position")
                event.send()
                adConsentGroup.active = adConsentEnabled
                // The map is keyed by group id, so toggling the same group again overwrites its
                // earlier entry instead of adding one.
                viewModel.selectedConsents[adConsentGroup.id] = adConsentEnabled
            }

            override fun onExpandCompanies(adConsentGroup: AdConsentGroup) {
                // Switches the companies button between its collapsed and expanded look; only expanding is tracked
                if (adConsentGroup.companiesButtonTextId == 2132017578) {
                    val event = TrackingEvent("click_expand_companies_consent_settings")
                    event.put(adConsentGroup.groupTitle, "name")
                    event.put(viewModel.viewState.value?.data?.items?.indexOf(adConsentGroup) ?: -1, "order")
                    event.send()
                    adConsentGroup.companiesButtonTextId = 2132017302
                    adConsentGroup.companiesButtonDrawableId = 2131231188
                } else {
                    adConsentGroup.companiesButtonTextId = 2132017578
                    adConsentGroup.companiesButtonDrawableId = 2131231184
                }
            }
        }

    /**
     * Urls coming from the list items open through ActivityUtils.openUrl and never pass the
     * deep-link check that actionListener makes.
     */
    private val urlListener = UrlListener { ActivityUtils.openUrl(this, it) }

    /**
     * loadingLayout and the progress bar always change visibility together, here and in
     * hideLoading.
     */
    private fun showLoading() {
        binding.loadingLayout.visibility = View.VISIBLE
        binding.adConsentProgressBar.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.loadingLayout.visibility = View.GONE
        binding.adConsentProgressBar.visibility = View.GONE
    }

    /** Shows the first error's message, if it carries one. */
    private fun showError(errors: Collection<Any>) =
        DialogUtils.showError(this, (errors.firstOrNull() as? PeldarexError)?.resolveMessage(this))

    private companion object {
        const val EXPAND_STATE_MAP_KEY = "expandable_recyclerview_adapter_expand_state_map"
    }
}

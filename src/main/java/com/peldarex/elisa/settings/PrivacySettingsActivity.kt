/*
 * Builds the screen where the user picks how personalised ads should be. The three option rows get
 * their text, and their clicks are throttled and handed to handler objects, each given the row
 * view and this activity. A fourth, personalised-ads row is filled in but kept hidden. Selection
 * state lives in the view model's LiveData, which observers tied to this activity follow. The
 * "EXTRA_SHOW_DONE" intent extra sets the view model's showDone flag and decides whether a done
 * action is inflated. Pressing done clears that flag before asking the view model to apply and
 * broadcast consent, then closes the screen.
 */
package com.peldarex.elisa.settings

import androidx.activity.enableEdgeToEdge
import E4.SettingsStore
import analytics.TrackedEvent as AnalyticsEvent
import app.nav.routes.ConsentRoute
import app.payment.dropin.ScreenTracker
import com.peldarex.android.R
import N8.DecideLaterClickHandler
import N8.DecideLaterObserver
import N8.DismissObserver
import N8.LeastRelevantClickHandler
import N8.LeastRelevantObserver
import N8.MostRelevantClickHandler
import N8.MostRelevantObserver
import databinding.ActivityPrivacySettingsBinding
import app.compat.ViewUtils2 as RxView
import app.rx.addToLifecycle
import com.peldarex.elisa.core.entity.AdsPersonalisationLevel
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class PrivacySettingsActivity : Hilt_PrivacySettingsActivity() {

    lateinit var binding: ActivityPrivacySettingsBinding
    /**
     * Set only when the done menu is inflated; otherwise it stays null and configureDoneMenu
     * returns early.
     */
    var menu: Menu? = null

    val viewModel: PrivacySettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.mostRelevantAds.titleText.text = getString(R.string.settings_privacy_consent_most_relevant_title)
        binding.mostRelevantAds.titleText.textSize = 15f
        binding.mostRelevantAds.titleText.visibility = View.VISIBLE
        binding.mostRelevantAds.subtitleText.text = getString(R.string.settings_privacy_consent_most_relevant_message)
        binding.mostRelevantAds.subtitleText.textSize = 14f
        // throttleFirst lets one click through and drops the rest for 2000 ms, so taps at 0 ms and
        // 500 ms give one event. The subscription is tied to the row's context, and the safe cast
        // gives null if that context is not a LifecycleOwner.
        RxView.clicks(binding.mostRelevantAds.root).throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe(MostRelevantClickHandler(binding.mostRelevantAds.root, this))
            .addToLifecycle(binding.mostRelevantAds.root.context as? LifecycleOwner)

        binding.lessRelevantAds.titleText.text = getString(R.string.settings_privacy_consent_least_relevant_title)
        binding.lessRelevantAds.titleText.textSize = 15f
        binding.lessRelevantAds.titleText.visibility = View.VISIBLE
        binding.lessRelevantAds.subtitleText.text = getString(R.string.settings_privacy_consent_least_relevant_message)
        binding.lessRelevantAds.subtitleText.textSize = 14f
        RxView.clicks(binding.lessRelevantAds.root).throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe(LeastRelevantClickHandler(binding.lessRelevantAds.root, this))
            .addToLifecycle(binding.lessRelevantAds.root.context as? LifecycleOwner)

        // This row gets only a subtitle; its title text is left as the layout defines it.
        binding.decideLater.subtitleText.text = getString(R.string.settings_privacy_consent_decide_later)
        RxView.clicks(binding.decideLater.root).throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe(DecideLaterClickHandler(binding.decideLater.root, this))
            .addToLifecycle(binding.decideLater.root.context as? LifecycleOwner)
        // A stored true shows the row; false or a missing value (null, turned into false) hides
        // it.
        binding.decideLater.root.isVisible = SettingsStore.from(this).getBoolean("personalised_ads_consent_required") ?: false

        binding.personalisedAdsRow.titleText.text = getString(R.string.settings_privacy_consent_personalized_ads_title)
        binding.personalisedAdsRow.titleText.textSize = 15f
        binding.personalisedAdsRow.titleText.visibility = View.VISIBLE
        binding.personalisedAdsRow.subtitleText.text = getString(R.string.settings_privacy_consent_personalized_ads_message)
        binding.personalisedAdsRow.subtitleText.textSize = 14f
        // Filled in like the other rows but never shown here.
        binding.personalisedAdsRow.root.isVisible = false

        // Runs on every onCreate, so a recreated activity resets the view model's flag from the
        // intent.
        viewModel.showDone = intent.getBooleanExtra("EXTRA_SHOW_DONE", false)

        // Observers use this activity as their LifecycleOwner, so they only get updates while it
        // is started.
        viewModel.mostRelevantSelected.observe(this, MostRelevantObserver(this))
        viewModel.leastRelevantSelected.observe(this, LeastRelevantObserver(this))
        viewModel.decideLaterSelected.observe(this, DecideLaterObserver(this))
        viewModel.dismissSignal.observe(this, DismissObserver(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Reads the intent rather than viewModel.showDone, so the menu follows the original extra
        // even after the flag is cleared.
        if (intent.getBooleanExtra("EXTRA_SHOW_DONE", false)) {
            menuInflater.inflate(R.menu.menu_done, menu)
            this.menu = menu
        }
        // Returning true lets the menu show, even when nothing was inflated.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_done -> {
                viewModel.run {
                    // This must come first, because applyConsentLevel and broadcastConsentAccepted
                    // return at once while showDone is true.
                    showDone = false
                    // `== true` treats null as no choice, so with nothing picked the
                    // least-relevant branch runs and LEAST_RELEVANT is applied.
                    if (mostRelevantSelected.value == true) {
                        // most relevant
                        applyConsentLevel(AdsPersonalisationLevel.MOST_RELEVANT)
                        selectMostRelevant()
                        broadcastConsentAccepted()
                    } else {
                        // least relevant
                        applyConsentLevel(AdsPersonalisationLevel.LEAST_RELEVANT)
                        selectLeastRelevant()
                        broadcastConsentAccepted()
                    }
                }
                // The screen closes right after the update is subscribed; the update itself runs
                // inside the view model.
                finish()
                true
            }
            android.R.id.home -> {
                // Up navigation only closes the screen and saves nothing.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the background logs the screen and the event
        // again.
        ScreenTracker.trackScreen(this, ConsentRoute("settings/privacy"))
        AnalyticsEvent("view_privacy_settings").send()
    }

    // Shows the done action and hides the up button once the menu exists
    fun configureDoneMenu() {
        val currentMenu = menu ?: return
        val doneItem = currentMenu.findItem(R.id.action_done)
        doneItem?.isVisible = true
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

}

/*
 * Shows five email-preference switches and keeps them in step with EmailSettingsViewModel in both
 * directions. onCreate inflates the layout and looks up each switch by id, throwing a
 * NullPointerException that names the first one it cannot find. It then builds a FeedbackBinding
 * and sets it as the content. Each switch gets a SwitchCheckedListener for user changes, and each
 * of the view model's five LiveData states gets a SwitchStateObserver. A listener field and the
 * state observer with the matching name share the same integer, from 0 to 4. The up button closes
 * the screen.
 */
package com.peldarex.elisa.settings.email

import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import bindings.FeedbackBinding
import com.peldarex.elisa.settings.R
import dagger.hilt.android.AndroidEntryPoint
import emailsettings.SwitchCheckedListener
import emailsettings.SwitchStateObserver
import app.compat.setUpWindow as setupUpBarIfNeeded

/**
 * An activity that displays the email settings switches to be updated by the user.
 */
@AndroidEntryPoint
class EmailSettingsActivity : Hilt_EmailSettingsActivity() {

    /**
     * Assigned only in onCreate, after every switch has been found; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FeedbackBinding

    /**
     * Scoped to this activity by viewModels(), so the same instance and its LiveData states
     * survive configuration changes while the activity itself is recreated.
     */
    val viewModel: EmailSettingsViewModel by viewModels()

    /**
     * One listener per setting, created with this activity and an integer from 0 to 4; the same
     * integer goes to the SwitchStateObserver for the matching state in onCreate.
     */
    val dealConfirmationListener = SwitchCheckedListener(this, 0)
    val promotionsListener = SwitchCheckedListener(this, 1)
    val searchAlertListener = SwitchCheckedListener(this, 2)
    val sellBuyListener = SwitchCheckedListener(this, 3)
    val peldarexNewsListener = SwitchCheckedListener(this, 4)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and attached later through setContentView, so the lookups
        // below search this detached tree.
        val view = layoutInflater.inflate(R.layout.activity_email_settings, null, false)
        // Holds the id of the view that is looked up, for the error message if it is missing
        var missingId = R.id.dealConfirmationSwitch
        // Each lookup runs only if the previous one succeeded. The first null skips straight to
        // the throw at the end, with missingId still holding that view's id. For example, if
        // promotionsAndDiscountSwitch is absent, the message ends in its resource name and the
        // three later ids are never looked up.
        val dealConfirmationSwitch: SwitchCompat? = ViewBindings.findChildViewById(view, missingId)
        if (dealConfirmationSwitch != null) {
            missingId = R.id.promotionsAndDiscountSwitch
            val promotionsSwitch: SwitchCompat? = ViewBindings.findChildViewById(view, missingId)
            if (promotionsSwitch != null) {
                missingId = R.id.searchAlertSwitch
                val searchAlertSwitch: SwitchCompat? = ViewBindings.findChildViewById(view, missingId)
                if (searchAlertSwitch != null) {
                    missingId = R.id.sellBuyActivitySwitch
                    val sellBuySwitch: SwitchCompat? = ViewBindings.findChildViewById(view, missingId)
                    if (sellBuySwitch != null) {
                        missingId = R.id.peldarexNewsSwitch
                        val peldarexNewsSwitch: SwitchCompat? = ViewBindings.findChildViewById(view, missingId)
                        if (peldarexNewsSwitch != null) {
                            // The root view is cast to LinearLayout, so a layout with a different
                            // root type fails here with ClassCastException instead of the
                            // missing-view error.
                            binding = FeedbackBinding(
                                view as LinearLayout,
                                dealConfirmationSwitch,
                                promotionsSwitch,
                                searchAlertSwitch,
                                sellBuySwitch,
                                peldarexNewsSwitch,
                                2
                            )
                            // The action bar calls below use safe calls, so a theme without an
                            // action bar simply skips them.
                            setContentView(binding.root)
                            setupUpBarIfNeeded()
                            supportActionBar?.setDisplayHomeAsUpEnabled(true)
                            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navigation_back)
                            (binding.feedbackSwitch as SwitchCompat).setOnCheckedChangeListener(dealConfirmationListener)
                            (binding.spamSwitch as SwitchCompat).setOnCheckedChangeListener(promotionsListener)
                            (binding.connectSwitch as SwitchCompat).setOnCheckedChangeListener(searchAlertListener)
                            (binding.newsSwitch as SwitchCompat).setOnCheckedChangeListener(sellBuyListener)
                            (binding.promotionSwitch as SwitchCompat).setOnCheckedChangeListener(peldarexNewsListener)
                            // Each observer uses this activity as its lifecycle owner. It receives
                            // values only while the activity is started, gets the latest state as
                            // soon as it becomes active, and is removed on destroy.
                            viewModel.dealConfirmationState.observe(this, Observer(SwitchStateObserver(this, 0)))
                            viewModel.promotionsState.observe(this, Observer(SwitchStateObserver(this, 1)))
                            viewModel.searchAlertState.observe(this, Observer(SwitchStateObserver(this, 2)))
                            viewModel.sellBuyActivityState.observe(this, Observer(SwitchStateObserver(this, 3)))
                            viewModel.peldarexNewsState.observe(this, Observer(SwitchStateObserver(this, 4)))
                            // This return is the only way out of the success path; any failed
                            // lookup falls through to the throw below.
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Handles only the home (up) item: it finishes the activity and returns true to mark the event
     * consumed. Every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
}

/*
 * Runs the search-alert settings screen: a notifications toggle above a list of the user's saved
 * alerts, or an empty-state text when there are none. onCreate takes its repositories from the app
 * component, inflates and binds the layout by view IDs, seeds the toggle, then calls showAlerts to
 * fill or hide the list. The list adapter gets a WeakAlertListener, which opens a confirmation
 * dialog for an alert the adapter reports without holding the activity strongly. Each resume sends
 * a view-tracking event.
 */
package com.peldarex.android.mellevan

import actions.ResumeAction
import android.app.AlertDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.peldarex.android.R
import com.peldarex.android.entity.PeldarexSearchAlert
import databinding.ActivitySearchAlertsSettingsBinding
import databinding.SearchAlertsSwitchBinding
import injection.Injectors.appComponent as findAppComponent
import extensions.runWhenResumed
import identity.SearchAlertRepository
import injection.AppComponent
import io.reactivex.disposables.c_2
import listeners.ToggleListener
import settings.SettingsRepository
import app.compat.ViewUtils2 as ThemeHelper
import analytics.TrackedEvent as TrackingEvent
import java.lang.ref.WeakReference
import javax.inject.Inject

class MelleVanSettingsActivity : AppCompatActivity() {

    lateinit var binding: ActivitySearchAlertsSettingsBinding
    var disposable: c_2? = null
    @Inject lateinit var settingsRepository: SettingsRepository
    @Inject lateinit var identityManager: SearchAlertRepository
    var adapter: MelleVanAdapter? = null
    @Inject lateinit var repository : MelleVanStore

    override fun onCreate(savedInstanceState: Bundle?) {
        // The @Inject fields are assigned by hand from the app component, and repository always
        // gets a new in-memory store, whatever the component could supply.
        val component: AppComponent = findAppComponent(this) as AppComponent
        settingsRepository = component.settingsRepository.get()
        identityManager = component.identityManager.get()
        repository = MelleVanInMemoryStore()

        super.onCreate(savedInstanceState)
        // Inflates the layout and binds its required child views
        val view = layoutInflater.inflate(2131558517, null, false)
        // Each required child lookup throws a NullPointerException naming the missing resource, so
        // a layout without one of these views fails here rather than later.
        val alertList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363795)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363795))
        val emptyText = ViewBindings.findChildViewById<TextView>(view, 2131363883)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363883))
        val switchSection = ViewBindings.findChildViewById<View>(view, 2131363885)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363885))
        // The inflated root is cast to ScrollView, so any other root type throws
        // ClassCastException.
        binding = ActivitySearchAlertsSettingsBinding(view as ScrollView, alertList, emptyText,
                SearchAlertsSwitchBinding.bind(switchSection))
        setContentView(binding.root)

        ThemeHelper.setUpWindow(this)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp)
        }
        // The toggle is seeded from the stored notificationsEnabled setting before its listener is
        // attached, so this initial value does not reach ToggleListener.
        binding.switchSection.toggle.isChecked = identityManager.currentSettings.notificationsEnabled

        binding.alertList.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        val listener = ToggleListener(this)
        binding.switchSection.toggle.setOnCheckedChangeListener(listener)

        // Runs only after the binding and the layout manager are set, because showAlerts uses
        // both.
        showAlerts(identityManager)
        binding.switchSection.title.text = getString(R.string.my_account_action_push_notifications)
        // Lets the ScrollView root take focus before its children, so no child view grabs focus
        // when the screen opens.
        binding.root.apply {
            isFocusableInTouchMode = true
            descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        }
    }

    /**
     * An empty alert list shows the empty text and hides the list and the switch section.
     * Otherwise the first call creates and attaches the adapter, and later calls swap its items
     * and redraw.
     */
    fun showAlerts(repo: SearchAlertRepository) {
        if (repo.alerts.isEmpty()) {
            binding.emptyText.setVisibility(View.VISIBLE)
            binding.alertList.setVisibility(View.GONE)
            binding.switchSection.container.visibility = View.GONE
        } else {
            // Here it is the current adapter, so null means no adapter has been created yet.
            adapter.let {
                if (it == null) {
                    adapter = MelleVanAdapter(repo.alerts, this, WeakAlertListener(this))
                    binding.alertList.adapter = adapter
                } else {
                    // Gives the adapter its own mutable copy, apart from the repository's list.
                    it.items = repo.alerts.toMutableList()
                    it.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. call skips disposal when no subscription was stored.
        disposable?.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Holds the activity through a WeakReference, so the adapter keeping this listener does not
     * keep a destroyed activity alive; once the activity is collected, onAlert does nothing.
     */
    class WeakAlertListener(activity: MelleVanSettingsActivity) : AlertListener {

        private val activityRef: WeakReference<MelleVanSettingsActivity> = WeakReference(activity)

        /**
         * Builds a cancelable dialog whose message includes the alert's searchTerm; Yes hands the
         * activity and alert to ConfirmDeleteListener, Cancel goes to CancelDialogListener.
         */
        override fun onAlert(alert: PeldarexSearchAlert) {
            activityRef.get()?.let { activity ->
                AlertDialog.Builder(activity)
                        .setMessage(activity.applicationContext.getString(R.string.search_alert_settings_message, alert.searchTerm))
                        .setTitle(R.string.search_alert_settings_title)
                        .setCancelable(true)
                        .setPositiveButton(R.string.yes, ConfirmDeleteListener(activity, alert))
                        .setNegativeButton(R.string.cancel, CancelDialogListener)
                        .show()
            }
        }
    }

    interface AlertListener {
        fun onAlert(alert: PeldarexSearchAlert)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Runs on every resume, not only the first, so the tracking event is sent each time the screen
     * comes back.
     */
    override fun onResume() {
        super.onResume()
        TrackingEvent("search_alert_settings_view").send()
        runWhenResumed(ResumeAction(12))
    }
}

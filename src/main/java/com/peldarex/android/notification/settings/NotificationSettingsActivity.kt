/*
 * Shows notification settings as one list that joins a header, the settings rows and a footer, all
 * backed by NotificationSettingsViewModel. The view model's areEnabled value is pushed into the
 * settings adapter and also decides what a footer action with key NOT_DETERMINED does. If
 * notifications are enabled, a data update is triggered at once; otherwise a dialog offers the
 * system settings screen. An OK result from that screen goes back to the view model through
 * setMarkedLevels.
 */
package com.peldarex.android.notification.settings

import com.jakewharton.rxbinding4.view.clicks
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import app.ads.NativeAdManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.ActivityNotificationSettingsBinding
import app.helpers.unsafeLazy
import java.io.Serializable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.resources10.AdEligibility
import db.bindTo
import app.notifications.settings.NotificationSettingsViewModel

@AndroidEntryPoint
class NotificationSettingsActivity : Hilt_NotificationSettingsActivity() {

    @Inject
    lateinit var viewModelFactory: AdEligibility

    @Inject
    lateinit var preferences: NativeAdManager

    val binding by unsafeLazy { ActivityNotificationSettingsBinding.inflate(layoutInflater) }

    /**
     * The factory and preferences are injected fields, so the view model can be created only on
     * first access after injection; viewModels is lazy, which defers creation until onCreate reads
     * it.
     */
    internal val viewModel: NotificationSettingsViewModel by viewModels {
        viewModelFactory.provideNotificationSettingsViewModel(preferences)
    }

    /**
     * Activity result callbacks must be registered before the activity is started, so this is done
     * in a field initializer; results other than RESULT_OK are ignored.
     */
    internal val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onMarkedLevelsIdentified(result.data)
            }
        }

    val headerAdapter by unsafeLazy { NotificationHeaderAdapter(viewModel) }

    /**
     * Footer actions with any key other than NOT_DETERMINED are ignored.
     */
    private val actionListener: (Action<out Serializable>) -> Unit = { action ->
        when (action.key) {
            Action.NOT_DETERMINED -> verifyReachability()
            else -> { /* do nothing */
            }
        }
    }

    val footerAdapter by unsafeLazy { FooterAdapter(viewModel, actionListener) }

    private val concatAdapter by unsafeLazy {
        // The adapter order sets the display order: header, then settings rows, then footer.
        ConcatAdapter(headerAdapter, NotificationSettingsAdapter(), footerAdapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        viewModel.state.observe(this, Observer(::onStateChanged))
        viewModel.areEnabled.observe(this, Observer(::onReachabilityInfoFetched))
        binding.notificationSettingsRV.adapter = concatAdapter
        val actionView = binding.openAppNotificationSettings
        // clicks are bound to the lifecycle of the view's context, if it has one
        val owner = actionView.context as? LifecycleOwner
        // Only the first click in each two-second window opens the dialog; taps at 0 ms, 500 ms
        // and 2100 ms open it at 0 ms and 2100 ms.
        actionView.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { showPushNotificationPreferenceDialog(this) }
            .bindTo(owner)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun onStateChanged(state: app.livedata.events.StatusResult<Any?>) {
        app.notifications.settings.SettingsCallback(this, 0).invoke(state)
    }

    private fun onMarkedLevelsIdentified(response: Intent?) {
        viewModel.setMarkedLevels(response)
    }

    private fun onReachabilityInfoFetched(areEnabled: Boolean) {
        // Updates the first NotificationSettingsAdapter in the list; the adapter is built once in
        // the lazy concatAdapter, so the same instance always receives the value.
        concatAdapter.adapters.filterIsInstance<NotificationSettingsAdapter>().firstOrNull()?.areEnabled = areEnabled
    }

    /**
     * Returns null and does nothing while areEnabled has no value yet.
     */
    private fun verifyReachability(): Unit? = viewModel.areEnabled.value?.let { boolean ->
        if (boolean) {
            onReachabilityValidated()
        } else {
            val dialog = SettingsPermissionDialog().setDialogListener { ok ->
                if (ok) {
                    openNotificationSettings(activityResultLauncher, NOTIFICATION_ACTIVITY_REQUEST_CODE)
                } else {
                    // Declining the dialog still triggers the data update, just without opening
                    // system settings.
                    onReachabilityValidated()
                }
            }
            dialog.show(supportFragmentManager, TAG_NOTIFICATION_SETTINGS_PERMISSIONS_DIALOG)
        }
    }

    private fun onReachabilityValidated() = viewModel.triggerDataUpdate()
}

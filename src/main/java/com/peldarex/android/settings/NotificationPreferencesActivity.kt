/*
 * Shows and edits notification preferences. On every resume it asks NotificationManagerCompat
 * whether the app may post notifications. If it may, the screen hides the disabled banner, wires
 * throttled clicks on the level and settings rows, and titles the three toggle rows and attaches
 * their listeners; if not, it shows the banner with its own click handler and hides the settings
 * group. Four AccountViewModel LiveData streams, observed from onCreate, feed
 * NotificationLevelUpdater instances. onLevelChanged is the entry point that marks a chosen level
 * and launches updateNotificationLevel.
 */
package com.peldarex.android.settings

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import com.google.android.material.switchmaterial.SwitchMaterial
import com.peldarex.android.core.common.entity.NotificationsLevel
import app.compat.ViewUtils
import kotlinx.coroutines.launch
import app.binding2.NotificationPreferencesBinding
import app.helpers.createUnsafeLazy
import app.profile2.DelegatingObserver as ObserverAdapter
import app.nav.routes.ConsentRoute
import db.LifecycleDisposables
import app.notifications.AccountViewModel
import app.notifications.loadNotificationSettings
import app.notifications.NotificationLevelClickHandler
import app.notifications.NotificationLevelUpdater
import app.notifications.NotificationSettingsClickHandler
import app.notifications.NotificationToggleListener
import app.notifications.updateNotificationLevel
import app.resources10.StringResources
import app.payment.dropin.ScreenTracker
import app.compat.setUpWindow as applyEdgeToEdge
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class NotificationPreferencesActivity : Hilt_NotificationPreferencesActivity() {

    companion object {
        // Read by the helper classes that serve this screen; they only touch it.
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun onLevelChanged(activity: NotificationPreferencesActivity, level: NotificationsLevel) {
            activity.showLevelViews(level)
            val viewModel = activity.viewModel
            viewModel.viewModelScope.launch { updateNotificationLevel(viewModel, level) }
        }
    }

    /**
     * Inflated from layoutInflater on first access; onCreate touches it first through
     * setContentView, so later reads reuse the same views.
     */
    val binding: NotificationPreferencesBinding by createUnsafeLazy {
        NotificationPreferencesBinding.inflate(layoutInflater)
    }

    /**
     * Resolved from the activity's viewModelStore with the default factory and creation extras, so
     * the same AccountViewModel survives configuration changes; onLevelChanged reaches it through
     * this property.
     */
    val viewModel: AccountViewModel by ViewModelLazy(
        AccountViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    /**
     * Keeps exactly one of the three check views visible. INVISIBLE rather than GONE keeps the
     * hidden checks' space, so rows do not shift. For example MINIMAL shows minimalLevelCheck and
     * hides the other two, and any level other than SOME or MINIMAL shows the default check.
     */
    fun showLevelViews(level: NotificationsLevel) {
        when (level) {
            NotificationsLevel.SOME -> {
                val someLevelCheck = binding.someLevelCheck
                someLevelCheck.visibility = View.VISIBLE
                val defaultLevelCheck = binding.defaultLevelCheck
                defaultLevelCheck.visibility = View.INVISIBLE
                val minimalLevelCheck = binding.minimalLevelCheck
                minimalLevelCheck.visibility = View.INVISIBLE
            }
            NotificationsLevel.MINIMAL -> {
                val minimalLevelCheck = binding.minimalLevelCheck
                minimalLevelCheck.visibility = View.VISIBLE
                val defaultLevelCheck = binding.defaultLevelCheck
                defaultLevelCheck.visibility = View.INVISIBLE
                val someLevelCheck = binding.someLevelCheck
                someLevelCheck.visibility = View.INVISIBLE
            }
            else -> {
                val defaultLevelCheck = binding.defaultLevelCheck
                defaultLevelCheck.visibility = View.VISIBLE
                val someLevelCheck = binding.someLevelCheck
                someLevelCheck.visibility = View.INVISIBLE
                val minimalLevelCheck = binding.minimalLevelCheck
                minimalLevelCheck.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Each stream gets its own NotificationLevelUpdater, told apart by index (2, 0, 1, 3
        // here). Each is bound to this activity as owner, so delivery pauses while the activity is
        // stopped and the observer is removed on destroy.
        viewModel.resultData.observe(
            this,
            ObserverAdapter(NotificationLevelUpdater(this, 2), 10)
        )
        viewModel.pendingData.observe(
            this,
            ObserverAdapter(NotificationLevelUpdater(this, 0), 10)
        )
        viewModel.errorData.observe(
            this,
            ObserverAdapter(NotificationLevelUpdater(this, 1), 10)
        )
        viewModel.stateData.observe(
            this,
            ObserverAdapter(NotificationLevelUpdater(this, 3), 10)
        )
        applyEdgeToEdge()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled: Boolean
        // The toolbar's home button closes the screen with finish() and reports the item handled;
        // other items go to the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
            handled = true
        } else {
            handled = super.onOptionsItemSelected(item)
        }
        return handled
    }

    protected override fun onResume() {
        super.onResume()
        val isApi34 = ViewUtils.isApi34
        // Checked on every resume rather than once, because the user can switch notifications in
        // system settings and come back, and each return must take the matching branch.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            binding.disabledBanner.visibility = View.GONE
            // Each row reacts to clicks throttled to one per two seconds, bound to the row's lifecycle owner
            val firstLevelRow = binding.firstLevelRow
            val milliseconds = TimeUnit.MILLISECONDS
            val firstLevelOwner = firstLevelRow.context as? LifecycleOwner
            val firstLevelDisposable = firstLevelRow.clicks()
                .throttleFirst(2000, milliseconds).subscribe(NotificationLevelClickHandler(firstLevelRow, this, 0))
            LifecycleDisposables.disposeWith(firstLevelDisposable, firstLevelOwner)
            val firstSettingsRow = binding.firstSettingsRow
            val firstSettingsOwner = firstSettingsRow.context as? LifecycleOwner
            val firstSettingsDisposable = firstSettingsRow.clicks()
                .throttleFirst(2000, milliseconds).subscribe(NotificationSettingsClickHandler(firstSettingsRow, this, 0))
            LifecycleDisposables.disposeWith(firstSettingsDisposable, firstSettingsOwner)
            val secondLevelRow = binding.secondLevelRow
            val secondLevelOwner = secondLevelRow.context as? LifecycleOwner
            val secondLevelDisposable = secondLevelRow.clicks()
                .throttleFirst(2000, milliseconds).subscribe(NotificationLevelClickHandler(secondLevelRow, this, 1))
            LifecycleDisposables.disposeWith(secondLevelDisposable, secondLevelOwner)
            val secondSettingsRow = binding.secondSettingsRow
            val secondSettingsOwner = secondSettingsRow.context as? LifecycleOwner
            val secondSettingsDisposable = secondSettingsRow.clicks()
                .throttleFirst(2000, milliseconds).subscribe(NotificationSettingsClickHandler(secondSettingsRow, this, 1))
            LifecycleDisposables.disposeWith(secondSettingsDisposable, secondSettingsOwner)
            (binding.tipsRow.titleText as TextView)
                .setText(getString(StringResources.tipsAndTricks))
            (binding.discountRow.titleText as TextView)
                .setText(getString(StringResources.discountAndPromotions))
            (binding.searchRow.titleText as TextView)
                .setText(getString(StringResources.searchNotifications))
            (binding.tipsRow.toggle as SwitchMaterial)
                .setOnCheckedChangeListener(NotificationToggleListener(this, 0))
            (binding.discountRow.toggle as SwitchMaterial)
                .setOnCheckedChangeListener(NotificationToggleListener(this, 1))
            (binding.searchRow.toggle as SwitchMaterial)
                .setOnCheckedChangeListener(NotificationToggleListener(this, 2))
            val settingsGroup = binding.settingsGroup
            settingsGroup.visibility = View.VISIBLE
        } else {
            // With notifications off, only the banner is clickable, and its handler reuses
            // NotificationLevelClickHandler with index 2. A tap at 0 ms passes, taps before 2000
            // ms are dropped, and a tap at 2100 ms passes again.
            binding.disabledBanner.visibility = View.VISIBLE
            val disabledBanner = binding.disabledBanner
            val milliseconds = TimeUnit.MILLISECONDS
            val disabledBannerOwner = disabledBanner.context as? LifecycleOwner
            val disabledBannerDisposable = disabledBanner.clicks().throttleFirst(2000, milliseconds)
                .subscribe(NotificationLevelClickHandler(disabledBanner, this, 2))
            LifecycleDisposables.disposeWith(disabledBannerDisposable, disabledBannerOwner)
            val settingsGroup = binding.settingsGroup
            settingsGroup.visibility = View.GONE
        }
        // Runs in both branches, so settings reload on each resume even while notifications are
        // off; the screen view is then recorded under the settings/notifications route.
        viewModel.viewModelScope.launch { loadNotificationSettings(viewModel) }
        ScreenTracker.trackScreen(this, ConsentRoute("settings/notifications"))
    }
}

/*
 * Shows the notification preferences screen. It builds the view binding by hand from an inflated
 * layout, then on each resume checks whether the system allows notifications and shows either the
 * level chooser and topic switches or a warning row that asks for the opt-in. Tapping a level row
 * calls updateNotificationLevel, which marks the chosen icon at once through
 * updateLevelVisibility, sends the level to the server through the view model's repository and
 * restores the previous icons if the request fails. Observers on the view model's level LiveData
 * also drive updateLevelVisibility. Rx work goes either into the view model's CompositeDisposable
 * or to a lifecycle owner through disposeWithLifecycle.
 */
package com.peldarex.elisa.settings

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.jakewharton.rxbinding4.view.clicks
import dagger.hilt.android.AndroidEntryPoint
import databinding.NotificationPreferencesBinding
import databinding.NotificationSwitchBinding
import db.LifecycleDisposables.disposeWith as disposeWithLifecycle
import disposables.viewLifecycleEvents
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import optin.requestOptIn
import com.peldarex.android.core.common.entity.NotificationsLevel as NotificationLevel
import resources.R

@AndroidEntryPoint
class NotificationPreferencesActivity : Hilt_NotificationPreferencesActivity() {
    /**
     * Set in onCreate before any use; onResume and both level methods read it, so reading it
     * before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding : NotificationPreferencesBinding

    /**
     * The viewModels delegate scopes this to the activity, so the same instance and its pending
     * requests survive configuration changes.
     */
    val viewModel: NotificationPreferencesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and not yet attached, so every child lookup below searches
        // rootView itself rather than the activity.
        val rootView = layoutInflater.inflate(R.layout.activity_notification_preferences, null, false)

        // Looks up a required child view and fails with the id's resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        // The three switch rows reuse one included layout, so each is wrapped in
        // NotificationSwitchBinding to reach its own title and switchView.
        val discountAndPromotions = NotificationSwitchBinding.bind(requireChild(R.id.discountAndPromotionsSwitch))
        // Views looked up here but not kept still make onCreate fail at once if the layout lacks
        // them.
        requireChild<TextView>(R.id.itemUpdatesSectionTitle)
        val leftGuideline = requireChild<Guideline>(R.id.leftGuideline)
        val levelAll = requireChild<RelativeLayout>(R.id.levelAll)
        val levelMinimal = requireChild<RelativeLayout>(R.id.levelMinimal)
        val levelOne = requireChild<RelativeLayout>(R.id.levelOne)
        requireChild<TextView>(R.id.newsSectionTitle)
        val notificationSettingAllIcon = requireChild<ImageView>(R.id.notificationSettingAllIcon)
        requireChild<TextView>(R.id.notificationSettingAllTitle)
        val notificationSettingMinimalIcon = requireChild<ImageView>(R.id.notificationSettingMinimalIcon)
        requireChild<TextView>(R.id.notificationSettingMinimalTitle)
        requireChild<TextView>(R.id.notificationSettingSomeDescription)
        val notificationSettingSomeIcon = requireChild<ImageView>(R.id.notificationSettingSomeIcon)
        val notificationSettingSomeTitle = requireChild<TextView>(R.id.notificationSettingSomeTitle)
        val notificationSettingsView = requireChild<ConstraintLayout>(R.id.notificationSettingsView)
        val notificationWarningView = requireChild<RelativeLayout>(R.id.notificationWarningView)
        val pushNotificationWarningButton = requireChild<TextView>(R.id.pushNotificationWarningButton)
        val pushNotificationWarningDescription = requireChild<TextView>(R.id.pushNotificationWarningDescription)
        val pushNotificationWarningIcon = requireChild<ImageView>(R.id.pushNotificationWarningIcon)
        val pushNotificationWarningTitle = requireChild<TextView>(R.id.pushNotificationWarningTitle)
        val rightGuideline = requireChild<Guideline>(R.id.rightGuideline)
        val searchNotifications = NotificationSwitchBinding.bind(requireChild(R.id.searchNotificationsSwitch))
        val switches = requireChild<LinearLayout>(R.id.switches)
        val tipsAndTricks = NotificationSwitchBinding.bind(requireChild(R.id.tipsAndTricksSwitch))
        val turnOffNotificationsTextView = requireChild<TextView>(R.id.turnOffNotificationsTextView)
        val updateItemSettingsSection = requireChild<LinearLayout>(R.id.updateItemSettingsSection)

        // The constructor takes its arguments by position, so their order must match
        // NotificationPreferencesBinding's parameters; the cast throws ClassCastException if the
        // layout root is not a ScrollView.
        binding = NotificationPreferencesBinding(
            rootView as ScrollView, discountAndPromotions, leftGuideline, levelAll,
            levelMinimal, levelOne, notificationSettingAllIcon, notificationSettingMinimalIcon, notificationSettingSomeIcon,
            notificationSettingSomeTitle, notificationSettingsView, notificationWarningView, pushNotificationWarningButton, pushNotificationWarningDescription,
            pushNotificationWarningIcon, pushNotificationWarningTitle, rightGuideline, searchNotifications, switches,
            tipsAndTricks, turnOffNotificationsTextView, updateItemSettingsSection
        )

        setContentView(rootView)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navigation_back)

        // Each observer ignores the emitted value and only selects its own level's icon, so
        // whichever LiveData emits last decides which icon is shown.
        viewModel.allLevelState.observe(this@NotificationPreferencesActivity) {
            updateLevelVisibility(NotificationLevel.ALL)
        }

        viewModel.oneLevelState.observe(this@NotificationPreferencesActivity) {
            updateLevelVisibility(NotificationLevel.SOME)
        }

        viewModel.minimalLevelState.observe(this@NotificationPreferencesActivity) {
            updateLevelVisibility(NotificationLevel.MINIMAL)
        }

        viewModel.warningState.observe(this@NotificationPreferencesActivity) { }

        // Runs on every creation, including recreation after a configuration change.
        requestOptIn(this@NotificationPreferencesActivity)
    }

    /**
     * The up arrow enabled in onCreate closes the screen; any other item goes to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so turning notifications on or off in system settings and
        // coming back switches between the settings view and the warning.
        val newState = NotificationManagerCompat.from(this@NotificationPreferencesActivity).areNotificationsEnabled()
        if (newState) {
            binding.notificationWarningView.visibility = View.GONE

            val levelMinimal = binding.levelMinimal
            val levelMinimalOwner = levelMinimal.context as? LifecycleOwner
            // throttleFirst passes the first click and drops further clicks for 2 000 ms; with
            // taps at 0, 500 and 2 100 ms, only the first and third call updateNotificationLevel.
            val levelMinimalClicks = levelMinimal.clicks().throttleFirst(2_000, TimeUnit.MILLISECONDS)
                .subscribe { updateNotificationLevel(NotificationLevel.MINIMAL) }
            // The subscription is tied to the row's context as a lifecycle owner; the as? cast
            // yields null when that context is not a LifecycleOwner.
            disposeWithLifecycle(levelMinimalClicks, levelMinimalOwner)

            val levelOne = binding.levelOne
            val levelOneOwner = levelOne.context as? LifecycleOwner
            val levelOneClicks = levelOne.clicks().throttleFirst(2_000, TimeUnit.MILLISECONDS)
                .subscribe { updateNotificationLevel(NotificationLevel.SOME) }
            disposeWithLifecycle(levelOneClicks, levelOneOwner)

            val levelAll = binding.levelAll
            val levelAllOwner = levelAll.context as? LifecycleOwner
            val levelAllClicks = levelAll.clicks().throttleFirst(2_000, TimeUnit.MILLISECONDS)
                .subscribe { updateNotificationLevel(NotificationLevel.ALL) }
            disposeWithLifecycle(levelAllClicks, levelAllOwner)

            val turnOffNotificationsTextView = binding.turnOffNotificationsTextView
            val turnOffOwner = turnOffNotificationsTextView.context as? LifecycleOwner
            val turnOffClicks = org.bouncycastle.asn1.cryptopro.a.c(turnOffNotificationsTextView, 2_000, TimeUnit.MILLISECONDS)
                .subscribe { requestOptIn(this@NotificationPreferencesActivity) }
            disposeWithLifecycle(turnOffClicks, turnOffOwner)

            binding.tipsAndTricks.apply {
                title.text = getString(R.string.tipsAndTricks)
            }

            binding.discountAndPromotions.apply {
                title.text = getString(R.string.discountAndPromotions)
            }

            binding.searchNotifications.apply {
                title.text = getString(R.string.searchNotifications)
            }
            binding.tipsAndTricks.switchView.setOnCheckedChangeListener { _, isChecked -> }
            binding.discountAndPromotions.switchView.setOnCheckedChangeListener { _, isChecked -> }
            binding.searchNotifications.switchView.setOnCheckedChangeListener { _, isChecked -> }
            // The settings view is shown only after its titles and listeners are set, and each
            // branch hides the view the other one shows.
            binding.notificationSettingsView.visibility = View.VISIBLE
        } else {
            // Notifications are blocked by the system, so the whole warning row becomes tappable
            // and asks for the opt-in instead of offering levels.
            binding.notificationWarningView.visibility = View.VISIBLE
            val notificationWarningView = binding.notificationWarningView
            val warningOwner = notificationWarningView.context as? LifecycleOwner
            val warningClicks = notificationWarningView.clicks().throttleFirst(2_000, TimeUnit.MILLISECONDS)
                .subscribe { requestOptIn(this) }
            disposeWithLifecycle(warningClicks, warningOwner)
            binding.notificationSettingsView.visibility = View.GONE
        }

        val model = viewModel
        // The account is fetched on the io scheduler and both outcomes are ignored; the disposable
        // lives in the view model, so it is cancelled when the view model is cleared, not when the
        // activity pauses.
        val accountDisposable = model.accountRepository.getAccount()
            .subscribeOn(model.schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { })
        model.compositeDisposable.add(accountDisposable)
        viewLifecycleEvents(this@NotificationPreferencesActivity) { }
    }

    /**
     * Called from the level rows' click streams: the icons change first, then the level is sent to
     * the server.
     */
    fun updateNotificationLevel(level: NotificationLevel) {
        // Icons change right away, before the server responds, and are put back if the update fails.
        val previousIcons = binding.run {
            // Pairs each icon with its visibility before the change, e.g. (all icon, VISIBLE),
            // (some icon, INVISIBLE), (minimal icon, INVISIBLE), so the error handler can put back
            // the exact previous state.
            listOf(notificationSettingAllIcon, notificationSettingSomeIcon, notificationSettingMinimalIcon)
                .map { it to it.visibility }
        }
        updateLevelVisibility(level)
        val model = viewModel
        // SOME is sent as "level_1" and the others as their lowercase enum names, e.g. MINIMAL
        // becomes "minimal"; Locale.US keeps the lowercasing independent of the device language.
        val value = when (level) {
            NotificationLevel.SOME -> "level_1"
            else -> level.name.lowercase(Locale.US)
        }
        val repository = model.notificationRepository
        // The response is mapped to Unit and dropped; only a failure has an effect, and it
        // restores previousIcons on the main thread.
        val disposable = repository.api.updateSetting("uus", value)
            .map { }
            .subscribeOn(model.schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { previousIcons.forEach { (icon, visibility) -> icon.visibility = visibility } })
        // Held by the view model, so a rotation does not cancel the request, but onCleared does.
        model.compositeDisposable.add(disposable)
    }

    /**
     * Shows exactly one of the three level icons; INVISIBLE rather than GONE keeps each row's size
     * fixed. ALL and any other value not named here go to the else branch.
     */
    fun updateLevelVisibility(level: NotificationLevel) {
        when (level) {
            NotificationLevel.SOME -> {
                binding.apply {
                    notificationSettingSomeIcon.visibility = View.VISIBLE
                    notificationSettingAllIcon.visibility = View.INVISIBLE
                    notificationSettingMinimalIcon.visibility = View.INVISIBLE
                }
            }
            NotificationLevel.MINIMAL -> {
                binding.apply {
                    notificationSettingMinimalIcon.visibility = View.VISIBLE
                    notificationSettingAllIcon.visibility = View.INVISIBLE
                    notificationSettingSomeIcon.visibility = View.INVISIBLE
                }
            }
            else -> {
                binding.apply {
                    notificationSettingAllIcon.visibility = View.VISIBLE
                    notificationSettingSomeIcon.visibility = View.INVISIBLE
                    notificationSettingMinimalIcon.visibility = View.INVISIBLE
                }
            }
        }
    }
}

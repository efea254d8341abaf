/*
 * Shows a settings screen. onCreate inflates the layout, binds its required children, sets up the
 * toolbar, starts the view model's account and post-count loads, and observes seven LiveData
 * fields through indexed SettingsCallback handlers. Intent extras can ask for an immediate jump to
 * profile completion or the subscription store, but only on a fresh start. Each settings row gets
 * a click subscription that forwards to ClickSubscriber with its own index. The premium pill and
 * version row are refreshed at creation and again on every broadcast that arrives between onStart
 * and onStop, while messageReceiver is registered.
 */
package com.peldarex.elisa.settings

import viewmodel.ActivityCreationExtrasProvider
import viewmodel.ActivityViewModelOwnerProvider
import logging.TaggedLogger as IapSkuSpec
import databinding.BillingAddressBinding
import com.peldarex.android.ui.item.LiveDataObserver
import toolbar.ActivityToolbars
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBindings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.peldarex.android.core.customviews.pill.PillView
import db.LifecycleDisposables
import permissions.LocationPermissionState
import app.toggles.FeatureToggle
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import preferences.UserPreferences
import utils.CategoryMapper
import app.resources5.MessageBroadcasts as LocalBroadcasts
import callbacks.ClickSubscriber
import callbacks.SettingsCallback
import callbacks.SettingsSubscriber
import callbacks.SettingsViewModelFactory
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.DrawableResources as DrawableResIds
import app.resources10.Layout2 as IapLayoutResIds
import app.resources10.StringResources as IapStringResIds
import C0.ParcelUtils

@StabilityInferred(parameters = 0)
class SettingsActivity : Hilt_SettingsActivity() {

    /**
     * Read on every updatePremiumAndVersion call through getIapStatus, so each refresh uses the
     * current subscription validity rather than a cached copy.
     */
    @Inject
    lateinit var iapStatusRepository: UserPreferences
    /**
     * Assigned in onCreate before setContentView. updatePremiumAndVersion reads it, which is why
     * the receiver that calls that method is only registered from onStart, after onCreate.
     */
    lateinit var binding: BillingAddressBinding
    /**
     * Built lazily on first access, which happens in onCreate's run block. It comes from the store
     * given by the owner provider and uses SettingsViewModelFactory to create the instance.
     */
    val viewModel: SettingsViewModel by ViewModelLazy(
        SettingsViewModel::class,
        ActivityViewModelOwnerProvider(this, 28),
        SettingsViewModelFactory(this),
        ActivityCreationExtrasProvider(this, 28)
    )
    /**
     * The tag is "shp_SettingsActivity". Only messageReceiver's catch block writes to it.
     */
    val logger = IapSkuSpec("shp_" + "SettingsActivity")

    /**
     * Handles the toolbar up arrow enabled in setupToolbar; every other item goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Routing up through the back dispatcher means any registered back callbacks run just as
        // they do for the system back gesture. Returning true consumes the event.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached. The root must be a ScrollView, or the cast in
        // the binding constructor throws ClassCastException.
        val view = layoutInflater.inflate(IapLayoutResIds.activity_settings, null, false)

        // Looks up a child of the inflated layout and fails on the first one that is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // The binding gets the root plus 23 children in a fixed constructor order. Any missing id
        // throws before setContentView, so the screen is never shown half bound.
        binding = BillingAddressBinding(
            view as ScrollView,
            requireChild<TextView>(BillboardViewIds.headerHelpAndFeedback),
            requireChild<TextView>(BillboardViewIds.headerLegal),
            requireChild<TextView>(BillboardViewIds.headerSettings),
            requireChild<PillView>(BillboardViewIds.premiumPillView),
            requireChild<TextView>(BillboardViewIds.settingsAboutPeldarex),
            requireChild<TextView>(BillboardViewIds.settingsAccountSettings),
            requireChild<TextView>(BillboardViewIds.settingsEditProfile),
            requireChild<TextView>(BillboardViewIds.settingsEmails),
            requireChild<TextView>(BillboardViewIds.settingsFeedback),
            requireChild<TextView>(BillboardViewIds.settingsHelpCentre),
            requireChild<TextView>(BillboardViewIds.settingsLogOut),
            requireChild<TextView>(BillboardViewIds.settingsLovePeldarex),
            requireChild<TextView>(BillboardViewIds.settingsNotifications),
            requireChild<TextView>(BillboardViewIds.settingsPayPal),
            requireChild<TextView>(BillboardViewIds.settingsPaymentMethods),
            requireChild<TextView>(BillboardViewIds.settingsPayoutDetails),
            requireChild<ConstraintLayout>(BillboardViewIds.settingsPremium),
            requireChild<TextView>(BillboardViewIds.settingsPrivacyPolicy),
            requireChild<TextView>(BillboardViewIds.settingsProfileVerification),
            requireChild<TextView>(BillboardViewIds.settingsSavedLocations),
            requireChild<TextView>(BillboardViewIds.settingsPeldarexVersion),
            requireChild<TextView>(BillboardViewIds.settingsTermsConditions),
            requireChild<TextView>(BillboardViewIds.title)
        )
        // Content is set only after every child is resolved, so the observers and click
        // subscriptions below always find their views.
        setContentView(view)

        setupToolbar()

        // Inside run, this is the view model, so each SettingsSubscriber(this, n) receives the
        // view model rather than the activity.
        viewModel.run {
            // Extras may be null, so each flag is a nullable Boolean that isTrue reduces to a
            // plain condition.
            val goToProfileCompletion = LifecycleDisposables.isTrue(
                intent.extras?.getBoolean("extra_go_to_profile_completion")
            )
            val goToSubscriptionStore = LifecycleDisposables.isTrue(
                intent.extras?.getBoolean("extra_go_to_subscription_store")
            )

            // Runs on every onCreate, including recreation, so a restored activity reloads the
            // account. Index 0 receives the result and index 1 receives the error, both on the UI
            // scheduler.
            compositeDisposable.add(
                userRepository.getUserAccount().f(schedulerProvider.uiScheduler())
                    .subscribe(SettingsSubscriber(this, 0), SettingsSubscriber(this, 1))
            )

            // The post count passes through CategoryMapper.INSTANCE before it reaches subscribers
            // 2 (success) and 3 (error).
            compositeDisposable.add(
                SingleMap(postCountRepository.getPostCount(), CategoryMapper.INSTANCE)
                    .f(schedulerProvider.uiScheduler())
                    .subscribe(SettingsSubscriber(this, 2), SettingsSubscriber(this, 3))
            )

            // True exactly when ping mode is off. postValue delivers the value on the main thread
            // later, not immediately.
            isDisconnectable.postValue(!pingSettings.isPingMode())

            // The savedInstanceState check keeps a recreated activity, whose intent still carries
            // the same extras, from firing the navigation event a second time.
            if (goToProfileCompletion && savedInstanceState == null) profileCompletionEvent.setValue(null)
            if (goToSubscriptionStore && savedInstanceState == null) iapData.setValue(null)
        }

        // All seven observers are bound to this activity's lifecycle. SettingsCallback indices 0
        // to 6 follow the order of the fields listed here, so reordering these lines requires
        // matching changes in SettingsCallback.
        viewModel.profileData.observe(this, LiveDataObserver(SettingsCallback(this, 0), 25))
        viewModel.billingAddressData.observe(this, LiveDataObserver(SettingsCallback(this, 1), 25))
        viewModel.toggleClickable.observe(this, LiveDataObserver(SettingsCallback(this, 2), 25))
        viewModel.progressVisibility.observe(this, LiveDataObserver(SettingsCallback(this, 3), 25))
        viewModel.goToStore.observe(this, LiveDataObserver(SettingsCallback(this, 4), 25))
        viewModel.goToEditProfile.observe(this, LiveDataObserver(SettingsCallback(this, 5), 25))
        viewModel.goToBillingAddress.observe(this, LiveDataObserver(SettingsCallback(this, 6), 25))

        // Clicks are throttled to one per two seconds; each subscription is disposed with the view's lifecycle owner
        with(binding) {
            // The lifecycle owner is the view's context, cast safely, so a context that is not a
            // LifecycleOwner yields null instead of a crash. ClickSubscriber indices 0 to 16 are
            // each used once across the 17 rows, so a new row needs an unused index that
            // ClickSubscriber handles.
            LifecycleDisposables.disposeWith(
                org.bouncycastle.asn1.cryptopro.a.c(settingsSavedLocations, 2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ClickSubscriber(settingsSavedLocations, this@SettingsActivity, 8)),
                settingsSavedLocations.context as? LifecycleOwner
            )
            LifecycleDisposables.disposeWith(
                org.bouncycastle.asn1.cryptopro.a.c(settingsProfileVerification, 2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ClickSubscriber(settingsProfileVerification, this@SettingsActivity, 9)),
                settingsProfileVerification.context as? LifecycleOwner
            )
            LifecycleDisposables.disposeWith(
                org.bouncycastle.asn1.cryptopro.a.c(settingsAccountSettings, 2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ClickSubscriber(settingsAccountSettings, this@SettingsActivity, 10)),
                settingsAccountSettings.context as? LifecycleOwner
            )
            LifecycleDisposables.disposeWith(
                org.bouncycastle.asn1.cryptopro.a.c(settingsPayoutDetails, 2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ClickSubscriber(settingsPayoutDetails, this@SettingsActivity, 11)),
                settingsPayoutDetails.context as? LifecycleOwner
            )
            LifecycleDisposables.disposeWith(
                org.bouncycastle.asn1.cryptopro.a.c(settingsPaymentMethods, 2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ClickSubscriber(settingsPaymentMethods, this@SettingsActivity, 12)),
                settingsPaymentMethods.context as? LifecycleOwner
            )
            LifecycleDisposables.disposeWith(
                org.bouncycastle.asn1.cryptopro.a.c(settingsPayPal, 2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ClickSubscriber(settingsPayPal, this@SettingsActivity, 13)),
                settingsPayPal.context as? LifecycleOwner
            )
            LifecycleDisposables.disposeWith(
                org.bouncycastle.asn1.cryptopro.a.c(settingsNotifications, 2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ClickSubscriber(settingsNotifications, this@SettingsActivity, 14)),
                settingsNotifications.context as? LifecycleOwner
            )
            LifecycleDisposables.disposeWith(
                org.bouncycastle.asn1.cryptopro.a.c(settingsEmails, 2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ClickSubscriber(settingsEmails, this@SettingsActivity, 15)),
                settingsEmails.context as? LifecycleOwner
            )
            // The premium row is a ConstraintLayout rather than a TextView, and it is the only row
            // that uses ParcelUtils.throttledClicks.
            LifecycleDisposables.disposeWith(
                ParcelUtils.throttledClicks(settingsPremium, 2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ClickSubscriber(settingsPremium, this@SettingsActivity, 16)),
                settingsPremium.context as? LifecycleOwner
            )
            LifecycleDisposables.disposeWith(
                org.bouncycastle.asn1.cryptopro.a.c(settingsHelpCentre, 2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ClickSubscriber(settingsHelpCentre, this@SettingsActivity, 0)),
                settingsHelpCentre.context as? LifecycleOwner
            )
            LifecycleDisposables.disposeWith(
                org.bouncycastle.asn1.cryptopro.a.c(settingsFeedback, 2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ClickSubscriber(settingsFeedback, this@SettingsActivity, 1)),
                settingsFeedback.context as? LifecycleOwner
            )
            LifecycleDisposables.disposeWith(
                org.bouncycastle.asn1.cryptopro.a.c(settingsLovePeldarex, 2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ClickSubscriber(settingsLovePeldarex, this@SettingsActivity, 2)),
                settingsLovePeldarex.context as? LifecycleOwner
            )
            LifecycleDisposables.disposeWith(
                org.bouncycastle.asn1.cryptopro.a.c(settingsTermsConditions, 2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ClickSubscriber(settingsTermsConditions, this@SettingsActivity, 3)),
                settingsTermsConditions.context as? LifecycleOwner
            )
            LifecycleDisposables.disposeWith(
                org.bouncycastle.asn1.cryptopro.a.c(settingsPrivacyPolicy, 2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ClickSubscriber(settingsPrivacyPolicy, this@SettingsActivity, 4)),
                settingsPrivacyPolicy.context as? LifecycleOwner
            )
            LifecycleDisposables.disposeWith(
                org.bouncycastle.asn1.cryptopro.a.c(settingsAboutPeldarex, 2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ClickSubscriber(settingsAboutPeldarex, this@SettingsActivity, 5)),
                settingsAboutPeldarex.context as? LifecycleOwner
            )
            LifecycleDisposables.disposeWith(
                org.bouncycastle.asn1.cryptopro.a.c(settingsLogOut, 2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ClickSubscriber(settingsLogOut, this@SettingsActivity, 6)),
                settingsLogOut.context as? LifecycleOwner
            )
            LifecycleDisposables.disposeWith(
                org.bouncycastle.asn1.cryptopro.a.c(settingsEditProfile, 2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ClickSubscriber(settingsEditProfile, this@SettingsActivity, 7)),
                settingsEditProfile.context as? LifecycleOwner
            )
        }

        // Runs last so that both binding and the injected repository are ready.
        updatePremiumAndVersion()
    }

    /**
     * supportActionBar is null when the shared toolbar setup installs no action bar. In that case
     * both calls are skipped, and the home item never appears.
     */
    private fun setupToolbar() {
        ActivityToolbars.setUpToolbar(this)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        val homeActionBar = supportActionBar
        if (homeActionBar != null) {
            homeActionBar.setHomeAsUpIndicator(DrawableResIds.ic_navigation_back)
        }
    }

    /**
     * Called from onCreate and from messageReceiver. It touches views, so it must run on the main
     * thread.
     */
    fun updatePremiumAndVersion() {
        com.bumptech.glide.b.Y(
            binding.premiumPillView,
            iapStatusRepository.getIapStatus().isActiveSubscriptionValid
        )

        // The row is visible unless the HIDE_APP_VERSION_NAME toggle is true.
        binding.settingsPeldarexVersion.isVisible =
            !LifecycleDisposables.isTrue(FeatureToggle.HIDE_APP_VERSION_NAME.value)
        // The version string is passed as the format argument of settings_peldarex_version.
        binding.settingsPeldarexVersion.text =
            resources.getString(IapStringResIds.settings_peldarex_version, "v9.5.21")
    }

    /**
     * onStart does not refresh the pill itself, so a change made while the screen was stopped
     * shows only after a new broadcast or after recreation.
     */
    override fun onStart() {
        super.onStart()
        LifecycleDisposables.doWithLocationPermission(this, LocationPermissionState(22))
        // Paired with the unregister call in onStop, so the receiver updates views only while the
        // activity is started.
        LocalBroadcasts.registerMessagesReceiver(this, messageReceiver)
    }

    /**
     * A single val instance, because unregistering needs the same object that was registered.
     */
    val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any exception from the refresh is logged instead of propagating out of onReceive.
            try {
                updatePremiumAndVersion()
            } catch (e: Exception) {
                logger.logError()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistered after super.onStop. This mirrors registration after super.onStart, so the
        // receiver is never left registered across a stop.
        LocalBroadcasts.unregisterReceiver(this, messageReceiver)
    }
}

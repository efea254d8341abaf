/*
 * Runs the main settings screen. onCreate reads two launch flags from the intent, starts the
 * account and flag loads in viewModelScope, and may fire one-shot events on a fresh start. It then
 * observes seven PaymentSettingsViewModel LiveData values through SettingsActionHandler instances
 * and wires throttled clicks on the setting views to paired click and navigation consumers. The
 * premium pill and version text are set at the end of onCreate. They are set again whenever the
 * message receiver, registered only between onStart and onStop, gets a broadcast.
 */
package com.peldarex.android.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import app.ping.PrefsStore
import app.resources5.MessageBroadcasts
import app.compat.orFalse
import kotlinx.coroutines.launch
import app.binding2.SettingsBinding
import app.binding4.ViewBindingFactory
import app.helpers.createUnsafeLazy
import app.billing.ProductDetailsRequest
import app.profile2.DelegatingObserver as ObserverAdapter
import app.nav.routes.ConsentRoute
import db.LifecycleDisposables
import app.notifications.accountLoad
import app.notifications.loadBooleanFlag
import app.notifications.PaymentSettingsViewModel
import app.notifications.SettingsActionHandler
import app.notifications.SettingsClickConsumer
import app.notifications.SettingsNavigationConsumer
import app.resources10.StringResources
import app.payment.dropin.ScreenTracker
import app.compat.setUpWindow as applyEdgeToEdge
import com.jakewharton.rxbinding4.view.clicks
import app.util.CommonUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SettingsActivity : Hilt_SettingsActivity() {

    /**
     * Injected field read by updateVersionText. Injection must finish before onCreate reaches that
     * call; Hilt activities inject during super.onCreate, which runs first.
     */
    @Inject
    lateinit var iapStatusRepository: PrefsStore

    /**
     * Each broadcast refreshes the pill and version text. Any exception is caught and logged, so a
     * failed refresh does not escape onReceive. logger is declared below, but it is read only when
     * a broadcast arrives, after construction.
     */
    private val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                updateVersionText()
            } catch (e: Exception) {
                logger.logError()
            }
        }
    }

    val viewModel: PaymentSettingsViewModel by ViewModelLazy(
        PaymentSettingsViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    /**
     * First access runs the factory with this activity and index 11 and casts the result. A
     * different binding type would throw ClassCastException there, at setContentView in onCreate.
     */
    val binding: SettingsBinding by createUnsafeLazy {
        ViewBindingFactory(this, 11).invoke() as SettingsBinding
    }

    /**
     * Only read in the receiver's catch block.
     */
    private val logger = ProductDetailsRequest("shp_" + "SettingsActivity")

    /**
     * The pill's visibility follows iapStatus.isActiveSubscriptionValid, read fresh on each call,
     * so a change picked up through the receiver shows up here. The version label is formatted
     * through the string resource.
     */
    private fun updateVersionText() {
        val binding = this.binding
        CommonUtils.setVisibleOrGone(binding.premiumPillView, iapStatusRepository.iapStatus.isActiveSubscriptionValid)
        val hideVersionName: Boolean? = null
        val versionText = binding.settingsPeldarexVersion
        if (!hideVersionName.orFalse())
            versionText.setVisibility(View.VISIBLE)
        else
            versionText.setVisibility(View.GONE)
        versionText.setText(resources.getString(StringResources.settings_peldarex_version, "v9.10.7"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        applyEdgeToEdge()
        setSupportActionBar(binding.toolbar)
        // getBoolean runs only when extras exist. Without extras the safe call yields null and
        // orFalse turns it into false, so a plain launch sets both flags false.
        val goToProfileCompletion = intent.extras?.getBoolean("extra_go_to_profile_completion").orFalse()
        val goToSubscriptionStore = intent.extras?.getBoolean("extra_go_to_subscription_store").orFalse()
        // The two loads are separate coroutines, so they run independently and either may finish
        // first.
        viewModel.viewModelScope.launch { viewModel.accountLoad() }
        viewModel.viewModelScope.launch { viewModel.loadBooleanFlag() }
        // postValue hands the value to the main thread later instead of setting it now.
        // allowNavigation is the inverse of pingSettings.isEnabled: enabled true posts false.
        viewModel.allowNavigation.postValue(!viewModel.pingSettings.isEnabled)
        // The null-state check limits these events to a fresh start, so recreation after rotation
        // or restore does not fire them again. setValue(null) runs before the observers below
        // exist, but LiveData keeps the value and delivers it to the pingEvent and buyNowEvent
        // observers (handlers 3 and 4) once they are added and the activity starts.
        if (goToProfileCompletion && savedInstanceState == null) {
            viewModel.pingEvent.setValue(null)
        }
        if (goToSubscriptionStore && savedInstanceState == null) {
            viewModel.buyNowEvent.setValue(null)
        }
        // Handler indices follow registration order: action0 0, accountData 1, premiumData 2,
        // pingEvent 3, buyNowEvent 4, clearEvent 5, errorEvent 6. The view-model property each
        // local reads, not the local's name, decides which handler it gets.
        viewModel.action0.observe(this, ObserverAdapter(SettingsActionHandler(this, 0), 11))
        val accountData = viewModel.accountData
        val accountDataHandler = SettingsActionHandler(this, 1)
        accountData.observe(this, ObserverAdapter(accountDataHandler, 11))
        val premiumData = viewModel.premiumData
        val premiumDataHandler = SettingsActionHandler(this, 2)
        premiumData.observe(this, ObserverAdapter(premiumDataHandler, 11))
        val navigationEvent = viewModel.pingEvent
        val navigationEventHandler = SettingsActionHandler(this, 3)
        navigationEvent.observe(this, ObserverAdapter(navigationEventHandler, 11))
        val messageEvent = viewModel.buyNowEvent
        val messageEventHandler = SettingsActionHandler(this, 4)
        messageEvent.observe(this, ObserverAdapter(messageEventHandler, 11))
        val errorEvent = viewModel.clearEvent
        val errorEventHandler = SettingsActionHandler(this, 5)
        errorEvent.observe(this, ObserverAdapter(errorEventHandler, 11))
        val dialogEvent = viewModel.errorEvent
        val dialogEventHandler = SettingsActionHandler(this, 6)
        dialogEvent.observe(this, ObserverAdapter(dialogEventHandler, 11))
        // Each row reacts to clicks throttled to one per two seconds, bound to the row's lifecycle owner
        val milliseconds = TimeUnit.MILLISECONDS
        // Views are wired in pairs that share one index: the first gets SettingsClickConsumer and
        // the second SettingsNavigationConsumer. The indices are 4, 5, 6, 7, then 0, 1, 2, 3. The
        // binding property read, not the local name, decides which view is wired.
        val profileRow = binding.settingsSavedLocations
        // The owner is the view's context cast to LifecycleOwner, or null if that context is not
        // one; disposeWith receives whatever the cast yields.
        val profileRowOwner = profileRow.context as? LifecycleOwner
        val profileRowConsumer = SettingsClickConsumer(profileRow, this, 4)
        val profileRowDisposable = profileRow.clicks().throttleFirst(2000, milliseconds).subscribe(profileRowConsumer)
        LifecycleDisposables.disposeWith(profileRowDisposable, profileRowOwner)
        val profileNameText = binding.settingsProfileVerification
        val profileNameTextOwner = profileNameText.context as? LifecycleOwner
        val profileNameTextConsumer = SettingsNavigationConsumer(profileNameText, this, 4)
        val profileTextDisposable = profileNameText.clicks().throttleFirst(2000, milliseconds).subscribe(profileNameTextConsumer)
        LifecycleDisposables.disposeWith(profileTextDisposable, profileNameTextOwner)
        val sellerAccountRow = binding.settingsAccountSettings
        val sellerRowOwner = sellerAccountRow.context as? LifecycleOwner
        val sellerRowConsumer = SettingsClickConsumer(sellerAccountRow, this, 5)
        val sellerTextDisposable = sellerAccountRow.clicks().throttleFirst(2000, milliseconds).subscribe(sellerRowConsumer)
        LifecycleDisposables.disposeWith(sellerTextDisposable, sellerRowOwner)
        val sellerText = binding.settingsPayoutDetails
        val sellerTextOwner = sellerText.context as? LifecycleOwner
        val sellerTextConsumer = SettingsNavigationConsumer(sellerText, this, 5)
        val sellerTextDisposableNav = sellerText.clicks().throttleFirst(2000, milliseconds).subscribe(sellerTextConsumer)
        LifecycleDisposables.disposeWith(sellerTextDisposableNav, sellerTextOwner)
        val sellerInfoRow = binding.settingsPaymentMethods
        val sellerInfoRowOwner = sellerInfoRow.context as? LifecycleOwner
        val sellerInfoRowConsumer = SettingsClickConsumer(sellerInfoRow, this, 6)
        val sellerInfoTextDisposable = sellerInfoRow.clicks().throttleFirst(2000, milliseconds).subscribe(sellerInfoRowConsumer)
        LifecycleDisposables.disposeWith(sellerInfoTextDisposable, sellerInfoRowOwner)
        val sellerInfoText = binding.settingsPayPal
        val sellerInfoTextOwner = sellerInfoText.context as? LifecycleOwner
        val sellerInfoTextConsumer = SettingsNavigationConsumer(sellerInfoText, this, 6)
        val sellerInfoTextDisposableNav = sellerInfoText.clicks().throttleFirst(2000, milliseconds).subscribe(sellerInfoTextConsumer)
        LifecycleDisposables.disposeWith(sellerInfoTextDisposableNav, sellerInfoTextOwner)
        val addressRow = binding.settingsNotifications
        val addressRowOwner = addressRow.context as? LifecycleOwner
        val addressRowConsumer = SettingsClickConsumer(addressRow, this, 7)
        val addressTextDisposable = addressRow.clicks().throttleFirst(2000, milliseconds).subscribe(addressRowConsumer)
        LifecycleDisposables.disposeWith(addressTextDisposable, addressRowOwner)
        val addressText = binding.settingsEmails
        val addressTextOwner = addressText.context as? LifecycleOwner
        val addressTextConsumer = SettingsNavigationConsumer(addressText, this, 7)
        val addressTextDisposableNav = addressText.clicks().throttleFirst(2000, milliseconds).subscribe(addressTextConsumer)
        LifecycleDisposables.disposeWith(addressTextDisposableNav, addressTextOwner)
        // settingsPremium is the one view without a partner: it gets only a SettingsClickConsumer,
        // with index 8.
        val paymentRow = binding.settingsPremium
        val paymentRowOwner = paymentRow.context as? LifecycleOwner
        val paymentRowConsumer = SettingsClickConsumer(paymentRow, this, 8)
        val paymentTextDisposable = paymentRow.clicks().throttleFirst(2000, milliseconds).subscribe(paymentRowConsumer)
        LifecycleDisposables.disposeWith(paymentTextDisposable, paymentRowOwner)
        val notificationsRow = binding.settingsHelpCentre
        val notificationsRowOwner = notificationsRow.context as? LifecycleOwner
        val notificationsRowConsumer = SettingsClickConsumer(notificationsRow, this, 0)
        val notificationsTextDisposable = notificationsRow.clicks().throttleFirst(2000, milliseconds).subscribe(notificationsRowConsumer)
        LifecycleDisposables.disposeWith(notificationsTextDisposable, notificationsRowOwner)
        val notificationsText = binding.settingsFeedback
        val notificationsTextOwner = notificationsText.context as? LifecycleOwner
        val notificationsTextConsumer = SettingsNavigationConsumer(notificationsText, this, 0)
        val notificationsTextDisposableNav = notificationsText.clicks().throttleFirst(2000, milliseconds).subscribe(notificationsTextConsumer)
        LifecycleDisposables.disposeWith(notificationsTextDisposableNav, notificationsTextOwner)
        val languageRow = binding.settingsLovePeldarex
        val languageRowOwner = languageRow.context as? LifecycleOwner
        val languageRowConsumer = SettingsClickConsumer(languageRow, this, 1)
        val languageTextDisposable = languageRow.clicks().throttleFirst(2000, milliseconds).subscribe(languageRowConsumer)
        LifecycleDisposables.disposeWith(languageTextDisposable, languageRowOwner)
        val languageText = binding.settingsTermsConditions
        val languageTextOwner = languageText.context as? LifecycleOwner
        val languageTextConsumer = SettingsNavigationConsumer(languageText, this, 1)
        val languageTextDisposableNav = languageText.clicks().throttleFirst(2000, milliseconds).subscribe(languageTextConsumer)
        LifecycleDisposables.disposeWith(languageTextDisposableNav, languageTextOwner)
        val securityRow = binding.settingsPrivacyPolicy
        val securityRowOwner = securityRow.context as? LifecycleOwner
        val securityRowConsumer = SettingsClickConsumer(securityRow, this, 2)
        val securityTextDisposable = securityRow.clicks().throttleFirst(2000, milliseconds).subscribe(securityRowConsumer)
        LifecycleDisposables.disposeWith(securityTextDisposable, securityRowOwner)
        val securityText = binding.settingsAboutPeldarex
        val securityTextOwner = securityText.context as? LifecycleOwner
        val securityTextConsumer = SettingsNavigationConsumer(securityText, this, 2)
        val securityTextDisposableNav = securityText.clicks().throttleFirst(2000, milliseconds).subscribe(securityTextConsumer)
        LifecycleDisposables.disposeWith(securityTextDisposableNav, securityTextOwner)
        val helpRow = binding.settingsLogOut
        val helpRowOwner = helpRow.context as? LifecycleOwner
        val helpRowConsumer = SettingsClickConsumer(helpRow, this, 3)
        val helpTextDisposable = helpRow.clicks().throttleFirst(2000, milliseconds).subscribe(helpRowConsumer)
        LifecycleDisposables.disposeWith(helpTextDisposable, helpRowOwner)
        val helpText = binding.settingsEditProfile
        val helpTextOwner = helpText.context as? LifecycleOwner
        val helpTextConsumer = SettingsNavigationConsumer(helpText, this, 3)
        val helpTextDisposableNav = helpText.clicks().throttleFirst(2000, milliseconds).subscribe(helpTextConsumer)
        LifecycleDisposables.disposeWith(helpTextDisposableNav, helpTextOwner)
        // Called last, once the binding and the injected store are ready, so the pill and version
        // text are set before onStart registers the receiver.
        updateVersionText()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home goes through the back dispatcher instead of finish(), so any OnBackPressedCallback
        // registered there runs first; otherwise the default back behaviour applies. The item is
        // reported handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Registering here and unregistering in onStop keeps the receiver active only while the screen
     * is visible. The screen view is recorded on each start, including returns from other screens.
     */
    override fun onStart() {
        super.onStart()
        ScreenTracker.trackScreen(this, ConsentRoute("settings"))
        MessageBroadcasts.registerMessagesReceiver(this, messageReceiver)
    }

    override fun onStop() {
        super.onStop()
        MessageBroadcasts.unregisterReceiver(this, messageReceiver)
    }

    companion object {
        // Read by the helper classes that serve this screen; they only touch it.
        const val DEFAULT_VALUE = 0
    }
}

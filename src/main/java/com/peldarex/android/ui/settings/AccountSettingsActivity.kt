/*
 * Runs the account settings screen. onCreate inflates the binding, sets it as content with the
 * toolbar as action bar, and wires four view model streams (errors, loading, saved, terms) to
 * AccountSettingsCallback instances that differ only by index, each wrapped in a
 * DelegatingObserver with the activity as owner. The terms button is shown only when the ping
 * settings allow a terms URL, and consent is requested once per onCreate. Four buttons feed
 * throttled clicks into ConsentConsumer or ChangePasswordConsumer, and the toolbar's home item is
 * routed through the back dispatcher.
 */
package com.peldarex.android.ui.settings

import com.jakewharton.rxbinding4.view.clicks
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import app.account.settings.AccountSettingsCallback
import app.account.settings.AccountSettingsViewModel
import app.account.settings.ChangePasswordConsumer
import app.account.settings.ConsentConsumer
import app.binding2.AccountSettingsBinding
import app.callbacks.ViewBindingFactory
import app.compat.orFalse
import app.consent.ConsentManager
import db.autoDispose
import app.emailsettings.DelegatingObserver
import app.error.ui.HandlerRegistry
import app.helpers.createUnsafeLazy
import app.resources5.MessageBroadcasts
import app.compat.setVisibleOrGone
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import androidx.activity.enableEdgeToEdge

@AndroidEntryPoint
class AccountSettingsActivity : Hilt_AccountSettingsActivity() {

    /**
     * Built on first read, which is the with(binding) in onCreate; the cast throws
     * ClassCastException if the factory returns any other binding type.
     */
    private val binding: AccountSettingsBinding by createUnsafeLazy {
        ViewBindingFactory(this, 17).invoke() as AccountSettingsBinding
    }

    /**
     * Activity-scoped: the viewModels delegate returns the same instance across configuration
     * changes, so observers registered in a new onCreate attach to the existing state.
     */
    internal val viewModel: AccountSettingsViewModel by viewModels()

    // The view model that the row consumers act on.
    val settingsViewModel: AccountSettingsViewModel get() = viewModel

    @Inject
    lateinit var navigator: HandlerRegistry

    @Inject
    lateinit var consentManager: ConsentManager

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        with(binding) {
            setContentView(root)
            this@AccountSettingsActivity.enableEdgeToEdge()

            setSupportActionBar(toolbar)

            // All four observers take the activity as owner, so they are tied to its lifecycle;
            // only the callback index separates them.
            viewModel.errors.observe(
                this@AccountSettingsActivity,
                DelegatingObserver(AccountSettingsCallback(this@AccountSettingsActivity, 0), 8)
            )

            viewModel.loading.observe(
                this@AccountSettingsActivity,
                DelegatingObserver(AccountSettingsCallback(this@AccountSettingsActivity, 1), 8)
            )

            viewModel.saved.observe(
                this@AccountSettingsActivity,
                DelegatingObserver(AccountSettingsCallback(this@AccountSettingsActivity, 2), 8)
            )

            viewModel.terms.observe(
                this@AccountSettingsActivity,
                DelegatingObserver(AccountSettingsCallback(this@AccountSettingsActivity, 3), 8)
            )

            // orFalse maps a null combinedSettings, or a null flag, to false, so the button is
            // hidden unless the setting is explicitly true.
            termsAndConditionsButton.setVisibleOrGone(
                MessageBroadcasts.getPingSettings(this@AccountSettingsActivity)
                    .settingsProvider
                    .combinedSettings
                    ?.allowSetTermsUrl
                    .orFalse()
            )

            // Runs on every onCreate, including after recreation.
            consentManager.requestConsentUpdate(this@AccountSettingsActivity)

            // Throttled clicks, disposed with the lifecycle of the view's context
            restoreInAppPurchase.clicks()
                .throttleFirst(250L, TimeUnit.MILLISECONDS)
                .subscribe(ConsentConsumer(restoreInAppPurchase, this@AccountSettingsActivity, 0))
                .autoDispose(restoreInAppPurchase.context as? LifecycleOwner)

            changePasswordButton.clicks()
                .throttleFirst(250L, TimeUnit.MILLISECONDS)
                .subscribe(ChangePasswordConsumer(changePasswordButton, this@AccountSettingsActivity, 0))
                .autoDispose(changePasswordButton.context as? LifecycleOwner)

            privacySettingsButton.clicks()
                .throttleFirst(250L, TimeUnit.MILLISECONDS)
                .subscribe(ConsentConsumer(privacySettingsButton, this@AccountSettingsActivity, 1))
                .autoDispose(privacySettingsButton.context as? LifecycleOwner)

            termsAndConditionsButton.clicks()
                .throttleFirst(250L, TimeUnit.MILLISECONDS)
                .subscribe(ChangePasswordConsumer(termsAndConditionsButton, this@AccountSettingsActivity, 1))
                .autoDispose(termsAndConditionsButton.context as? LifecycleOwner)

        }

    }

    /**
     * The home (up) item goes through the back dispatcher, so enabled back callbacks get it before
     * the default behaviour; handled then skips the super call, and every other item falls through
     * to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = false
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            handled = true
        }

        return handled || super.onOptionsItemSelected(item)
    }

    companion object {
        // Read by ViewBindingFactory before it inflates this screen's layout.
        const val defaultCode = 0
    }
}

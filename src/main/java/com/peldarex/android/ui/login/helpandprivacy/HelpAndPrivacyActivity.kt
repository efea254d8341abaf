/*
 * Sets up the help and privacy screen. onCreate installs the lazily built binding and the toolbar,
 * asks the consent manager for an update, shows the progress view, wires seven text views to click
 * handlers and then fills in the version label. Each click stream is throttled with throttleFirst,
 * so only the first tap of a burst reaches its handler.
 */
package com.peldarex.android.ui.login.helpandprivacy

import com.jakewharton.rxbinding4.view.clicks
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import bindings.HelpAndPrivacyBinding
import app.consent.ConsentManager
import dagger.hilt.android.AndroidEntryPoint
import app.helpers.createUnsafeLazy
import alvaza.HelpAndPrivacyCallback
import alvaza.HelpAndPrivacyClickHandler
import alvaza.HelpAndPrivacyViewModel
import alvaza.LinkClickHandler
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.Lazy as LazyValue
import app.resources3.ActionClickListener
import app.resources10.StringResources
import app.bridge.ActionRouter
import db.disposeWith

@AndroidEntryPoint
class HelpAndPrivacyActivity : Hilt_HelpAndPrivacyActivity() {

    /**
     * Hilt fills both injected fields during super.onCreate, so they may only be read after that
     * call.
     */
    @Inject lateinit var injectedFactory: ActionRouter
    @Inject lateinit var consentManager: ConsentManager

    /**
     * This lazy creates the binding on first access and then reuses it, so every later read of
     * binding returns the same views.
     */
    private val bindingLazy: LazyValue<HelpAndPrivacyBinding> = createUnsafeLazy(HelpAndPrivacyCallback(this, 1))
    val binding: HelpAndPrivacyBinding
        get() = bindingLazy.value

    /**
     * The delegate creates the view model on first access and scopes it to this activity.
     */
    val viewModel by viewModels<HelpAndPrivacyViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar
        binding.toolbar.setNavigationOnClickListener(ActionClickListener(HelpAndPrivacyCallback<Unit>(this, 0), 8))

        consentManager.requestConsentUpdate(this@HelpAndPrivacyActivity)

        binding.progressView.visibility = View.VISIBLE

        // Each click stream is throttled and disposed together with the view's lifecycle owner
        val helpText = binding.helpText
        val helpOwner = helpText.context as? LifecycleOwner
        // throttleFirst passes a click and drops the rest for 2000 ms. Taps at 0, 800 and 2100 ms
        // reach the handler only at 0 and 2100.
        val helpDisposable = helpText.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe(HelpAndPrivacyClickHandler(helpText, this, 0))
        helpDisposable.disposeWith(helpOwner)

        val termsText = binding.termsText
        val termsOwner = termsText.context as? LifecycleOwner
        val termsDisposable = termsText.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe(LinkClickHandler(termsText, this, 0))
        termsDisposable.disposeWith(termsOwner)

        val privacyText = binding.privacyText
        val privacyOwner = privacyText.context as? LifecycleOwner
        // Each subscription gets its own handler instance, built with the view, this activity and
        // an index. The two handler classes alternate down the list.
        val privacyDisposable = privacyText.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe(HelpAndPrivacyClickHandler(privacyText, this, 1))
        privacyDisposable.disposeWith(privacyOwner)

        val faqText = binding.faqText
        val faqOwner = faqText.context as? LifecycleOwner
        val faqDisposable = faqText.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe(LinkClickHandler(faqText, this, 1))
        faqDisposable.disposeWith(faqOwner)

        val contactText = binding.contactText
        val contactOwner = contactText.context as? LifecycleOwner
        val contactDisposable = contactText.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe(HelpAndPrivacyClickHandler(contactText, this, 2))
        contactDisposable.disposeWith(contactOwner)

        val feedbackText = binding.feedbackText
        val feedbackOwner = feedbackText.context as? LifecycleOwner
        val feedbackDisposable = feedbackText.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe(LinkClickHandler(feedbackText, this, 2))
        feedbackDisposable.disposeWith(feedbackOwner)

        val licensesText = binding.licensesText
        val licensesOwner = licensesText.context as? LifecycleOwner
        // The licenses view uses a shorter 250 ms window, so two taps 300 ms apart both reach the
        // handler.
        val licensesDisposable = licensesText.clicks().throttleFirst(250L, TimeUnit.MILLISECONDS).subscribe(HelpAndPrivacyClickHandler(licensesText, this, 3))
        licensesDisposable.disposeWith(licensesOwner)

        // Resolves the view model before the version is shown
        viewModel
        // The version string is passed as the format argument of the settings version resource.
        binding.versionText.setText(getString(StringResources.settings_peldarex_version, "v9.10.7"))
    }
}

/*
 * Runs the phone-number screen of SMS verification. On first start it picks a default country from
 * the SIM, the network or the device locale; on recreation it restores the saved country instead,
 * and shows that country's dialling prefix. Throttled clicks on the country view, the submit
 * button and the help text go to consumers bound to this activity. From `onCreate` to `onDestroy`,
 * a flag on the application marks the screen as showing, and a registered receiver finishes the
 * screen when the verification-success broadcast arrives.
 */
package com.peldarex.android.ui.login

import com.peldarex.android.PeldarexApplication
import com.jakewharton.rxbinding4.view.clicks
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.BundleCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import app.resources5.MessageBroadcasts
import app.textwatch.BackPressedHandler
import app.textwatch.TextWatcherAdapter
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.profilepicture.ProfilePictureActivity
import app.payment.dropin.ActivityResultHandler
import app.payment.dropin.ScreenTracker
import app.binding2.SmsVerificationBinding
import db.LifecycleDisposables
import app.error.ui.SmsVerificationErrorView as ErrorActions
import app.error.ui.SmsVerificationRequestView as ErrorRetry
import app.helpers.createUnsafeLazy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.login.SmsVerificationConsumer
import app.login.SmsVerificationResultConsumer
import app.resources10.AnimationResIds
import app.resources10.StringResources
import app.resources10.ViewIds
import app.nav.routes.ConsentRoute as ScreenViewEvent
import androidx.activity.enableEdgeToEdge
import app.dispatch.HelpService
import app.compat.ViewUtils2 as ActivityUtils
import app.compat.SchedulerProvider

class SMSVerificationRequestActivity : Hilt_SMSVerificationRequestActivity(), ErrorActions, ErrorRetry {

    @Inject
    lateinit var smsService: HelpService

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @JvmField
    val bindingLazy = createUnsafeLazy { SmsVerificationBinding.inflate(layoutInflater) }
    val binding: SmsVerificationBinding get() = bindingLazy.value as SmsVerificationBinding

    val disposables = CompositeDisposable()
    var phoneNumber: String? = null
    /**
     * Saved as a parcelable under "selected_country". It stays null when no ISO country matches
     * the detected code.
     */
    var selectedCountry: Country? = null

    /**
     * Any intent that matches the registered filter ends this screen.
     */
    val smsVerificationSuccessfulReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    /**
     * Registered as a field initializer so it exists before the activity reaches STARTED.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 2)::onActivityResult)

    val backPressedCallback = BackPressedHandler(this, 24)

    /**
     * Puts the form back into an editable, non-loading state.
     */
    fun resetSubmitButton() {
        binding.phoneNumberInput.isEnabled = true
        binding.submitButton.setLoading(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any view work and cleared in `onDestroy`.
        PeldarexApplication.smsVerificationShowing = true
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        enableEdgeToEdge()

        // `onSaveInstanceState` always writes the key, even for a null country. After any
        // recreation this takes the restore branch, which can leave the country null.
        if (savedInstanceState == null || !savedInstanceState.containsKey("selected_country")) {
            val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // SIM country first, then the network country, then the device locale
            val countryIso = manager.simCountryIso
                ?.uppercase(Locale.getDefault())
                ?.takeIf { !it.contentEquals("") }
                ?: manager.networkCountryIso
                    ?.uppercase(Locale.getDefault())
                    ?.takeIf { !it.contentEquals("") }
                ?: Locale.getDefault().country.uppercase(Locale.getDefault())

            val phoneNumberUtil = PhoneNumberUtil.getInstance()
            // Finds the first ISO code that equals the detected one and has a non-empty display
            // name in the device language. From it, builds a country whose prefix is "+" followed
            // by the library's calling code, such as "+49" for DE.
            val detectedCountry = Locale.getISOCountries().firstNotNullOfOrNull { isoCode ->
                val countryName = Locale(Locale.getDefault().language, isoCode).displayCountry
                if (countryName.isNotEmpty() && countryIso == isoCode) {
                    Country(isoCode, countryName, "+" + phoneNumberUtil.getCountryCodeForRegion(isoCode))
                } else null
            }

            detectedCountry?.let { selectedCountry = it }
        } else {
            val country = BundleCompat.getParcelable(savedInstanceState, "selected_country", Country::class.java)
            country?.let { selectedCountry = it }
        }

        MessageBroadcasts.registerReceiver(
            this,
            smsVerificationSuccessfulReceiver,
            IntentFilter("com.peldarex.android.INITIAL_SMS_VERIFICATION_SUCCESSFUL")
        )

        binding.phoneNumberInput.addTextChangedListener(TextWatcherAdapter(this, 27))

        val countryCodeView = binding.countryCodeView
        countryCodeView.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(SmsVerificationConsumer(countryCodeView, this, 0))
            .let { comp -> LifecycleDisposables.bind(comp, countryCodeView.context as? LifecycleOwner) }

        // The prefix is written only when a country was found. Otherwise the view keeps its layout
        // text.
        if (selectedCountry != null) {
            binding.countryCodeView.setText(selectedCountry?.phonePrefix)
        }

        binding.submitButton.setText(resources.getString(StringResources.verification_screen_phone_number_button_text))

        val submitButton = binding.submitButton
        submitButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(SmsVerificationConsumer(submitButton, this, 1))
            .let { comp -> LifecycleDisposables.bind(comp, submitButton.context as? LifecycleOwner) }

        findViewById<TextView>(ViewIds.helpCenterTextView).let { text ->
            text.setText(HtmlCompat.fromHtml(
                getString(StringResources.having_trouble_get_help),
                63
            ))

            // Help-text clicks are throttled to one per 2 s, like the other buttons.
            text.clicks()
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(SmsVerificationResultConsumer(text, this))
                .let { comp -> LifecycleDisposables.bind(comp, text.context as? LifecycleOwner) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, so any activity started from here opens with this fade.
        ActivityUtils.overrideTransition(this, AnimationResIds.no_move_animation, android.R.anim.fade_out)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The country is written before the superclass call. A null country still creates the key.
        outState.putParcelable("selected_country", selectedCountry)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        ScreenViewEvent(21).let { screenEvent -> ScreenTracker.track(this, screenEvent) }
    }

    override fun onDestroy() {
        super.onDestroy()
        PeldarexApplication.smsVerificationShowing = false
        // Matches the registration in `onCreate`, so the receiver does not outlive the activity.
        MessageBroadcasts.unregisterReceiver(this, smsVerificationSuccessfulReceiver)
        disposables.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // In the signup flow, Up first opens the profile-picture screen with a fade-in.
            // `FLAG_ACTIVITY_FORWARD_RESULT` hands this activity's pending result to that screen.
            // This activity finishes in either case.
            intent.getBooleanExtra("extra_is_signup_flow", false)
                .takeIf { it }
                ?.let { isSignupFlow ->
                    val animationBundle = ActivityOptionsCompat.makeCustomAnimation(
                        this,
                        android.R.anim.fade_in,
                        AnimationResIds.no_move_animation
                    ).toBundle()
                    val profileIntent =
                        Intent(this, ProfilePictureActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                        }
                    startActivity(profileIntent, animationBundle)
                }
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}

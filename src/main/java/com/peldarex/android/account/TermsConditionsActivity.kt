/*
 * Consent screen shown during sign-up. `onCreate` restores the sign-up type, user data and text
 * dictionary, from intent extras on first launch or from saved state after that. It then shows the
 * title and body text, and builds two acceptance sentences whose placeholders are replaced by
 * tappable link texts. The accept and decline buttons are throttled. Accept goes through the view
 * model, whose events either post the registration through `presenter` or log out and open the
 * login screen. `onSaveInstanceState` writes the same three values back under the keys that
 * `onCreate` reads.
 */
package com.peldarex.android.account

import com.jakewharton.rxbinding4.view.clicks
import analytics.TrackedEvent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleOwner
import com.peldarex.android.core.common.entity.SignUpType
import com.peldarex.android.core.common.entity.UiDict
import com.peldarex.android.core.common.entity.UserSignupData
import app.compat.ViewUtils2
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.TermsConditionsBinding
import db.bindLifecycle
import app.helpers.createUnsafeLazy
import app.resources10.AnimationResIds
import app.resources10.StringResources
import app.nav.routes.ConsentRoute
import androidx.activity.enableEdgeToEdge
import session.DeviceTokenStore
import app.onboarding.signup.SignupResult
import app.callbacks.LegalLinkSpan
import app.callbacks.ViewBindingFactory
import app.callbacks.ReservationViewModel
import app.callbacks.CallbackDispatcher
import androidx.lifecycle.Observer
import app.payment.dropin.ScreenTracker
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class TermsConditionsActivity : Hilt_TermsConditionsActivity() {

    /**
     * Set from outside. While null, ACCEPT posts no registration and the state wiring in
     * `onCreate` is skipped.
     */
    @JvmField
    var presenter: SignupResult? = null

    /** Hands a finished sign-up back to the onboarding flow (CallbackDispatcher kind 0). */
    internal val onboardingScreenRouter = SignupResult()

    @JvmField
    var tracker: DeviceTokenStore? = null

    /**
     * Both values are assigned on each branch of `onCreate`, and `onSaveInstanceState` reads them,
     * so they must be set before state is saved.
     */
    internal lateinit var signUpType: SignUpType
    internal lateinit var signUpData: UserSignupData
    @JvmField
    var uiDict: UiDict? = null

    /**
     * Inflated on first access, which happens in `setContentView` in `onCreate`.
     */
    internal val binding: TermsConditionsBinding by createUnsafeLazy { ViewBindingFactory(this, 0).invoke() as TermsConditionsBinding }
    private val viewModel: ReservationViewModel by viewModels()

    override fun finish() {
        super.finish()
        // Called after `super.finish()` so that the closing transition fades out rather than using
        // the default animation.
        ViewUtils2.overrideTransition(this, AnimationResIds.no_move_animation, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        enableEdgeToEdge()

        // A null bundle means a fresh launch, so values come from the intent. Missing extras fall
        // back to `SignUpType.EMAIL` and an empty `UserSignupData`; the dictionary may stay null.
        if (savedInstanceState == null) {
            signUpType = intent.extras?.let {
                BundleCompat.getParcelable(it, "extra-sign-up-type", SignUpType::class.java)
            } ?: SignUpType.EMAIL
            signUpData = intent.extras?.let {
                BundleCompat.getParcelable(it, "extra-user-data", UserSignupData::class.java)
            } ?: UserSignupData()
            uiDict = intent.extras?.let {
                BundleCompat.getParcelable(it, "extra-ui-dict", UiDict::class.java)
            }
        } else {
            // After recreation, the same defaults apply if a key is missing.
            signUpType = BundleCompat.getParcelable(
                savedInstanceState,
                "INSTANCE_SIGNUP_TYPE",
                SignUpType::class.java
            ) ?: SignUpType.EMAIL
            signUpData = BundleCompat.getParcelable(
                savedInstanceState,
                "INSTANCE_SIGNUP_DATA",
                UserSignupData::class.java
            ) ?: UserSignupData()
            uiDict = BundleCompat.getParcelable(
                savedInstanceState,
                "INSTANCE_UIDICT",
                UiDict::class.java
            )
        }

        // The registration that ACCEPT posts reports its state here, for CallbackDispatcher kind 0.
        presenter?.let {
            it.signUpType = signUpType
            it.registrationState = viewModel.stateLiveData
        }
        viewModel.stateLiveData.observe(this, Observer<Any?>(CallbackDispatcher(this, 0)::invoke))

        var titleText = resources.getString(StringResources.before_you_join_peldarex)
        var bodyText = resources.getString(StringResources.gdpr_message_body)

        // When a dictionary was passed in, its entries for these two keys may replace the resource
        // texts, which are given as the second argument.
        val dict = uiDict
        if (dict != null) {
            titleText = dict.get("terms_consent_screen.title", titleText)
            bodyText = dict.get("terms_consent_screen.body", bodyText)
        }

        binding.termsMessageTitle.text = titleText
        binding.termsMessageBody.text = bodyText

        // Each link text is spanned over its whole length with its own `LegalLinkSpan` index, 0 to
        // 3.
        val termsLink = Spannable.Factory.getInstance().newSpannable(
            getString(StringResources.Terms_and_Conditions))
        termsLink.setSpan(
            LegalLinkSpan(this, 0),
            0,
            termsLink.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val privacyLink = Spannable.Factory.getInstance().newSpannable(
            getString(StringResources.privacy_policy))
        privacyLink.setSpan(
            LegalLinkSpan(this, 1),
            0,
            privacyLink.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val prohibitedText = Spannable.Factory.getInstance().newSpannable(
            getString(StringResources.adyen_prohibited_message))
        prohibitedText.setSpan(
            LegalLinkSpan(this, 2),
            0,
            prohibitedText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // This is a second, separate terms link used in the second acceptance sentence.
        val termsLink2 = Spannable.Factory.getInstance().newSpannable(
            getString(StringResources.Terms_and_Conditions))
        termsLink2.setSpan(
            LegalLinkSpan(this, 3),
            0,
            termsLink2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // `TextUtils.replace` swaps each placeholder for the spannable at the same array position:
        // the toc token becomes `termsLink` and the privacy token becomes `privacyLink`.
        val combinedText = TextUtils.replace(
            getString(StringResources.i_accept_toc_and_pp),
            arrayOf("!##[link:toc]##", "!##[link:privacy]##"),
            arrayOf(termsLink, privacyLink))
        binding.peldarexIAcceptTerms.text = combinedText
        // Without `LinkMovementMethod`, the TextView would not dispatch taps to clickable spans in
        // its text.
        binding.peldarexIAcceptTerms.movementMethod = LinkMovementMethod.getInstance()

        // `getText` keeps the `<annotation>` markup from the string resource. Only annotations
        // with `style` set to `bold` become bold spans over the same range; all other annotations
        // are ignored. The result is copied into a `SpannableString` because a `SpannedString`
        // cannot take new spans.
        val prohibitedRaw = SpannedString(getText(StringResources.adyen_terms_subtitle))
        val annotations = prohibitedRaw.getSpans(0, prohibitedRaw.length, Annotation::class.java)
        val prohibitedSpannable = SpannableString(prohibitedRaw)
        for (annotation in annotations) {
            if (annotation.key == "style" && annotation.value == "bold") {
                prohibitedSpannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    prohibitedRaw.getSpanStart(annotation),
                    prohibitedRaw.getSpanEnd(annotation),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        val prohibitedCombined = TextUtils.replace(
            prohibitedSpannable,
            arrayOf("!##[link:toc]##", "!##[link:prohibited]##"),
            arrayOf(termsLink2, prohibitedText))
        binding.adyenIAcceptTerms.text = prohibitedCombined
        binding.adyenIAcceptTerms.movementMethod = LinkMovementMethod.getInstance()

        // `throttleFirst` lets only the first click in each 2-second window through; clicks at 0
        // ms and 1500 ms trigger one action, and a click at 2100 ms triggers another. The
        // subscription is tied to the button's context when that context is a `LifecycleOwner`,
        // and null is passed otherwise.
        binding.acceptGdpr.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { viewModel.handleAction() }
            .bindLifecycle(binding.acceptGdpr.context as? LifecycleOwner)

        binding.declineGdpr.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { finish() }
            .bindLifecycle(binding.declineGdpr.context as? LifecycleOwner)

        // `peek` reads the payload; events that are not of this typed kind, or that carry a
        // payload other than ACCEPT or SKIP, do nothing.
        viewModel.events.observe(this) { action ->
            val payloadState = (action.toTyped() as? ValueAction.Event<app.account.PayloadEvent>)?.payload?.peek()
            when (payloadState) {
                app.account.PayloadEvent.ACCEPT -> {
                    // Shows the shared loading spinner and hides the keyboard, then posts the
                    // registration and sends the visit event.
                    ViewUtils2.loadingContainerSpinnerVisibilityLiveData.value = ViewUtils2.Visibility.VISIBLE
                    ViewUtils2.hideKeyboard(binding.root)
                    presenter?.concurrentlyPostRegistrationInfo(signUpData)
                    trackRegistrationVisit()
                }
                app.account.PayloadEvent.SKIP -> {
                    // Logs out and resets the session before opening login with the entered email,
                    // password and consent choices, then closes this screen.
                    RxBus.getBus().post(BusEvent(Constants.Bus.EVENT_LOGOUT))
                    Session.resetOnProfileSwitch()
                    openLogin(
                        this,
                        signUpType,
                        signUpData.email,
                        signUpData.password,
                        null,
                        null,
                        DEFAULT_FLAG,
                        Constants.SourceValue.value(Constants.SourceValue.EMAIL_AND_PASSWORD),
                        signUpData.isMarketingEmailChecked,
                        signUpData.isLocationChecked,
                        signUpData.isAllowPhoneCallChecked
                    )
                    finish()
                }
                else -> {}
            }
        }
    }

    /**
     * These keys must match the ones read in `onCreate`.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("INSTANCE_SIGNUP_DATA", signUpData)
        outState.putParcelable("INSTANCE_SIGNUP_TYPE", signUpType)
        outState.putParcelable("INSTANCE_UIDICT", uiDict)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the screen is tracked again each time it returns to the
        // foreground.
        ScreenTracker.track(this, ConsentRoute(25))
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0

        @JvmStatic
        fun trackRegistrationVisit() {
            val event = TrackedEvent("peldarex_visit")
            event.properties["trigger"] = "registration"
            event.send()
        }
    }
}

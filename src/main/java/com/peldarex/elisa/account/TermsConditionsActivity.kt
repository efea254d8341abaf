/*
 * Shows the terms consent screen in the sign-up flow. onCreate inflates the layout, finds each
 * required view and builds the binding. It then reads the sign-up type, user data and UI
 * dictionary, from the intent on first launch or from saved state after recreation. Next it sets
 * the title and body, builds two acceptance texts with clickable link spans, and wires throttled
 * accept and decline clicks to TermsClickConsumer. Finally it observes the view model's result.
 * onSaveInstanceState stores the same three values under the keys that onCreate reads back.
 * resetLoadingUi re-enables both buttons and hides the progress bar.
 */
package com.peldarex.elisa.account

import analytics.AnalyticsEvent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import callbacks.ActivityCallback
import com.jakewharton.rxbinding4.view.clicks
import com.android.billingclient.api.O_2
import com.bumptech.glide.b
import com.peldarex.elisa.core.entity.UiDict
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import dagger.hilt.android.AndroidEntryPoint
import databinding.AddressSuggestionBinding
import db.LifecycleDisposables
import events.ScreenEvent
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.peldarex.android.ui.item.LiveDataObserver
import app.resources9.AnimResources as AnimationResources
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import app.resources10.StringResources as IapStringResIds
import signup.TermsClickConsumer
import signup.TermsLinkSpan
import signup.TermsViewModelFactoryProducer
import store.SettingsStore
import analytics.EventTracker as Tracker
import app.compat.ViewUtils2 as WindowUtils

@AndroidEntryPoint
class TermsConditionsActivity : Hilt_TermsConditionsActivity() {

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AddressSuggestionBinding

    lateinit var signUpType: SignUpType

    lateinit var signUpData: UserSignupData


    var uiDict: UiDict? = null


    /**
     * The view model is created lazily, on first access, by a factory producer that is given this
     * activity.
     */
    val viewModel: TermsConditionsViewModel by viewModels(factoryProducer = TermsViewModelFactoryProducer(this))


    @Inject
    lateinit var settingsStore: SettingsStore

    @Inject
    lateinit var tracker: Tracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(IapLayoutResIds.activity_terms_conditions, null, false)
        // Returns Nothing so it can follow ?: at each lookup. The exception message names the
        // resource of the missing id.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val acceptGdprView = ViewBindings.findChildViewById<ShparkleButton>(view, BillboardViewIds.acceptGdpr)
            ?: missingView(BillboardViewIds.acceptGdpr)
        val adyenIAcceptTermsView = ViewBindings.findChildViewById<TextView>(view, BillboardViewIds.adyenIAcceptTerms)
            ?: missingView(BillboardViewIds.adyenIAcceptTerms)
        val adyenTermsView = ViewBindings.findChildViewById<TextView>(view, BillboardViewIds.adyenTerms)
            ?: missingView(BillboardViewIds.adyenTerms)
        val declineGdprView = ViewBindings.findChildViewById<Button>(view, BillboardViewIds.declineGdpr)
            ?: missingView(BillboardViewIds.declineGdpr)
        val progressBarView = ViewBindings.findChildViewById<ProgressBar>(view, BillboardViewIds.progressBar)
            ?: missingView(BillboardViewIds.progressBar)
        val peldarexIAcceptTermsView = ViewBindings.findChildViewById<TextView>(view, BillboardViewIds.peldarexIAcceptTerms)
            ?: missingView(BillboardViewIds.peldarexIAcceptTerms)
        val peldarexTermsView = ViewBindings.findChildViewById<TextView>(view, BillboardViewIds.peldarexTerms)
            ?: missingView(BillboardViewIds.peldarexTerms)
        val termsMessageBodyView = ViewBindings.findChildViewById<TextView>(view, BillboardViewIds.termsMessageBody)
            ?: missingView(BillboardViewIds.termsMessageBody)
        val termsMessageTitleView = ViewBindings.findChildViewById<TextView>(view, BillboardViewIds.termsMessageTitle)
            ?: missingView(BillboardViewIds.termsMessageTitle)
        // The arguments follow the binding constructor's parameter order. The root cast throws
        // ClassCastException if the layout root is not a FrameLayout.
        binding = AddressSuggestionBinding(
            view as FrameLayout, acceptGdprView, adyenIAcceptTermsView, adyenTermsView, declineGdprView,
            progressBarView, peldarexIAcceptTermsView, peldarexTermsView, termsMessageBodyView, termsMessageTitleView
        )
        setContentView(binding.root)
        WindowUtils.setUpWindow(this)

        // A null bundle means a fresh start. Missing extras fall back to SignUpType.EMAIL and an
        // empty UserSignupData, while uiDict can stay null.
        if (savedInstanceState == null) {
            signUpType = intent.extras?.let {
                BundleCompat.getParcelable(it, "extra-sign-up-type", SignUpType::class.java)
            } ?: SignUpType.EMAIL
            signUpData = intent.extras?.let {
                BundleCompat.getParcelable(it, "extra-user-data", UserSignupData::class.java)
            } ?: UserSignupData()
            uiDict = intent.extras?.let { BundleCompat.getParcelable(it, "extra-ui-dict", UiDict::class.java) }
        } else {
            // These keys must match the ones written in onSaveInstanceState, or the values fall
            // back to the same defaults as above.
            signUpType = BundleCompat.getParcelable(savedInstanceState, "INSTANCE_SIGNUP_TYPE", SignUpType::class.java)
                ?: SignUpType.EMAIL
            signUpData = BundleCompat.getParcelable(savedInstanceState, "INSTANCE_SIGNUP_DATA", UserSignupData::class.java)
                ?: UserSignupData()
            uiDict = BundleCompat.getParcelable(savedInstanceState, "INSTANCE_UIDICT", UiDict::class.java)

        }
        var title = resources.getString(IapStringResIds.before_you_join_peldarex)
        var body = resources.getString(IapStringResIds.gdpr_message_body)
        // UI dictionary entries override the string resources. getOrDefault keeps the resource
        // text when a key is absent.
        if (uiDict != null) {
            title = uiDict!!.getOrDefault("terms_consent_screen.title", title)
            body = uiDict!!.getOrDefault("terms_consent_screen.body", body)
        }
        binding.termsMessageTitle.text = title
        binding.termsMessageBody.text = body

        // Setup Terms&Conditions and Privacy center
        val tac = Spannable.Factory.getInstance().newSpannable(getString(IapStringResIds.Terms_and_Conditions))
        // Each span covers its whole label text. The int passed to TermsLinkSpan (0 to 3) tells
        // which of the four links was tapped.
        tac.setSpan(TermsLinkSpan(this, 0), 0, tac.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val pp = Spannable.Factory.getInstance().newSpannable(getString(IapStringResIds.privacy_policy))
        pp.setSpan(TermsLinkSpan(this, 1), 0, pp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //Setup Adyen Terms and Conditions
        val prohibitedObjects = Spannable.Factory.getInstance().newSpannable(getString(IapStringResIds.adyen_prohibited_message))
        prohibitedObjects.setSpan(TermsLinkSpan(this, 2), 0, prohibitedObjects.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val tacIAccept = Spannable.Factory.getInstance().newSpannable(getString(IapStringResIds.Terms_and_Conditions))
        tacIAccept.setSpan(TermsLinkSpan(this, 3), 0, tacIAccept.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Each placeholder is replaced by the span in the same position: the terms placeholder by
        // tac, the privacy placeholder by pp. The two arrays must be the same length.
        val tosPrivacy = TextUtils.replace(getString(IapStringResIds.i_accept_toc_and_pp),
            b.M("!##[link:toc]##" +
                    "", "!##[link:privacy]##"
            ).toTypedArray(), b.M(tac, pp).toTypedArray())
        binding.peldarexIAcceptTerms.text = tosPrivacy
        // Without LinkMovementMethod the TextView does not send taps to the link spans.
        binding.peldarexIAcceptTerms.movementMethod = LinkMovementMethod.getInstance()
        // getText keeps the resource's Annotation spans, which would be lost if the string were
        // fetched with getString. An annotation with key "style" and value "bold" becomes a bold
        // StyleSpan over the same range, because an Annotation alone does not change how text is
        // drawn.
        val termsAccept = SpannedString(this.getText(IapStringResIds.adyen_terms_subtitle))
        val spans = termsAccept.getSpans(0, termsAccept.length, Annotation::class.java)
        // SpannedString is immutable, so spans are added to a SpannableString copy. The ranges are
        // read from the original, and both share the same offsets.
        val termsAcceptSpannable = SpannableString(termsAccept)
        for (annotation in spans) {
            if (annotation.key == "style" && annotation.value == "bold") {
                termsAcceptSpannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    termsAccept.getSpanStart(annotation),
                    termsAccept.getSpanEnd(annotation), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // The second acceptance text replaces its terms and prohibited-items placeholders with the
        // spans tagged 3 and 2.
        val termsProhibited = TextUtils.replace(
            termsAcceptSpannable,
            b.M("!##[link:toc]##" +
                    "", "!##[link:prohibited]##"
            ).toTypedArray(), b.M(tacIAccept, prohibitedObjects).toTypedArray()
        )
        binding.adyenIAcceptTerms.text = termsProhibited
        binding.adyenIAcceptTerms.movementMethod = LinkMovementMethod.getInstance()

        //Accept
        val acceptButton = binding.acceptGdpr
        val unit = TimeUnit.MILLISECONDS
        val acceptOwner = acceptButton.context as? LifecycleOwner
        // Accept clicks are throttled with a 2000 ms window and handled by TermsClickConsumer
        // tagged 0.
        val acceptDisposable = org.bouncycastle.asn1.cryptopro.a.d(acceptButton, 2000L, unit)
            .subscribe(TermsClickConsumer(acceptButton, this, 0))
        // The subscription is bound to the button's context as a LifecycleOwner. The owner is null
        // when that context is not one.
        LifecycleDisposables.bind(acceptDisposable, acceptOwner)

        //Decline
        val declineButton: View = binding.declineGdpr
        val declineOwner = declineButton.context as? LifecycleOwner
        // throttleFirst lets the first click through and drops the rest within 2000 ms. Taps at 0,
        // 500 and 2100 ms pass through at 0 and 2100.
        val declineDisposable = declineButton.clicks().throttleFirst(2000L, unit)
            .subscribe(TermsClickConsumer(declineButton, this, 1))
        LifecycleDisposables.bind(declineDisposable, declineOwner)
        // The observer is tied to this activity's lifecycle, so results arrive only while it is at
        // least started.
        viewModel.resultLiveData.observe(this, LiveDataObserver(ActivityCallback(this, 16), 24))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // uiDict may be null here. On restore it then reads back as null.
        outState.putParcelable("INSTANCE_SIGNUP_DATA", signUpData)
        outState.putParcelable("INSTANCE_SIGNUP_TYPE", signUpType)
        outState.putParcelable("INSTANCE_UIDICT", uiDict)

    }

    override fun finish() {
        super.finish()
        O_2.E0(this, AnimationResources.no_move_animation, android.R.anim.fade_out)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the screen is tracked again each time the user returns to the
        // activity.
        LifecycleDisposables.trackScreen(this, ScreenEvent(1))
    }

    /**
     * Put back into ui state.
     */
    fun resetLoadingUi() {
        // Puts the screen back into its normal, interactive state so the user can accept or
        // decline again.
        binding.acceptGdpr.isEnabled = true
        binding.declineGdpr.isEnabled = true
        binding.progressBar.visibility = View.GONE
    }

    companion object {

        /**
         * Sends a peldarex_visit event with registration=trigger. It needs no activity instance.
         */
        fun trackRegistrationVisit() {
            // The event is sent with the parameter registration=trigger.
            val peldarexEvent = AnalyticsEvent("peldarex_visit")
            peldarexEvent.addParameter("registration", "trigger")
            peldarexEvent.send()
        }
    }
}

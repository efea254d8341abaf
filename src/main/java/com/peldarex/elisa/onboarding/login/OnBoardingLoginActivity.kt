/*
 * Shows the login onboarding screen. onCreate takes a view model factory from the app component,
 * inflates the layout and builds a binding from its required views, then creates the
 * value-proposition view model and sends its events to an ActivityObserver. It picks a subtitle
 * from the login context in the intent, feeds throttled call-to-action taps to a ClickHandler,
 * sends a screen-viewed analytics event and sets a preference flag. The factory must be set before
 * the view model is requested, and the binding must exist before the button subscription.
 */
package com.peldarex.elisa.onboarding.login

import injection.Injectors
import app.core.main.onboarding.login.ActivityObserver
import app.core.main.onboarding.login.ClickHandler
import com.peldarex.android.R.string as LoginStrings
import app.core.base.shared.viewmodel.ArgsViewModelFactory
import com.peldarex.android.core.common.login.LoginContext
import com.peldarex.elisa.core.onboarding.OnBoardingValuePropositionViewModel
import di.AppComponent
import app.core.ui.databinding.ActivityOnboardingLoginBinding
import analytics.AnalyticsEvent
import db.addTo
import com.jakewharton.rxbinding4.view.clicks
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.MainCtaButton
import com.peldarex.android.R
import com.peldarex.elisa.custom.views.TitleBodyView
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class OnBoardingLoginActivity : AppCompatActivity() {
    lateinit var binding: ActivityOnboardingLoginBinding
    @Inject lateinit var viewModelFactory : ViewModelProvider.Factory
    lateinit var onBoardingValuePropositionViewModel: OnBoardingValuePropositionViewModel
    /**
     * Read from the intent on first access, which is the subtitle choice in onCreate; a missing
     * extra or one of another type makes the cast throw.
     */
    private val loginContext : LoginContext by lazy {
        intent.getSerializableExtra("login_context") as LoginContext
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The injected field is filled by hand from the app component's provider before
        // super.onCreate, so the factory is ready when the view model is requested below.
        val appComponent = Injectors.appComponent(this) as AppComponent
        viewModelFactory = appComponent.viewModelFactoryProvider.get()
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_onboarding_login, null, false)
        // Fails the same way a generated view binding does when a required view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val onBoardingCTA = view.findViewById<MainCtaButton>(R.id.onBoardingCTA)
            ?: missingView(R.id.onBoardingCTA)
        val onBoardingLogo = view.findViewById<ImageView>(R.id.onBoardingLogo)
            ?: missingView(R.id.onBoardingLogo)
        val onBoardingLogoMessage = view.findViewById<TextView>(R.id.onBoardingLogoMessage)
            ?: missingView(R.id.onBoardingLogoMessage)
        val onBoardingMessageOne = view.findViewById<TitleBodyView>(R.id.onBoardingMessageOne)
            ?: missingView(R.id.onBoardingMessageOne)
        val onBoardingMessageThree = view.findViewById<TitleBodyView>(R.id.onBoardingMessageThree)
            ?: missingView(R.id.onBoardingMessageThree)
        val onBoardingMessageTwo = view.findViewById<TitleBodyView>(R.id.onBoardingMessageTwo)
            ?: missingView(R.id.onBoardingMessageTwo)
        // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = ActivityOnboardingLoginBinding(
            view as ConstraintLayout,
            onBoardingCTA,
            onBoardingLogo,
            onBoardingLogoMessage,
            onBoardingMessageOne,
            onBoardingMessageThree,
            onBoardingMessageTwo
        )
        setContentView(binding.root)

        val factory = viewModelFactory
        // An ArgsViewModelFactory is first given default args for this activity with a null second
        // argument; any other factory is used as it is.
        val viewModelInstance = if (factory is ArgsViewModelFactory) {
            ViewModelProvider(this, factory.withDefaultArgs(this, null)).get(
                OnBoardingValuePropositionViewModel::class.java
            )
        } else {
            ViewModelProvider(this, factory).get(
                OnBoardingValuePropositionViewModel::class.java
            )
        }
        onBoardingValuePropositionViewModel = viewModelInstance
        onBoardingValuePropositionViewModel.events.observe(this, ActivityObserver(this))

        // The subtitle depends on where the login flow was started from
        onBoardingValuePropositionViewModel.subtitleRes.value = when(loginContext.ordinal){
                0 -> {
                    LoginStrings.login_body_subtitle_general
                }
                2 -> {
                    LoginStrings.login_body_subtitle_listing
                }
                3 -> {
                    LoginStrings.login_body_subtitle_make_offer
                }
                4 -> {
                    LoginStrings.login_body_subtitle_ask_question
                }
                else -> {
                    LoginStrings.login_body_subtitle_others
                }
            }

        val onBoardingCTAView: View = binding.onBoardingCTA
        // The safe cast gives null when the button's context is not a LifecycleOwner, and that
        // null is passed straight to addTo.
        val owner = onBoardingCTAView.context as? LifecycleOwner
        // throttleFirst forwards a tap and then drops taps for 2000 ms; taps at 0, 500 and 2100 ms
        // reach the handler at 0 and 2100.
        onBoardingCTAView.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe(ClickHandler(onBoardingCTAView, this))
            .addTo(owner)

        // Runs on every onCreate, including recreation after a configuration change, so the event
        // and the flag are sent again each time.
        AnalyticsEvent("onboarding_value_proposition_screen_viewed").send()
        onBoardingValuePropositionViewModel.setPreferenceFlag("pref_has_login_onboarding_been_seen")
    }

    /**
     * The empty override never calls super, so a back press does not finish this activity.
     */
    override fun onBackPressed() {} // disable back button
}

/*
 * Runs a four-step email sign-up flow (email, password, name, terms) inside one activity, swapping
 * one fragment per step into the container view. currentStep (1 to 4) is the shared state: each
 * show*Step method sets it, refreshes the stepper and buttons and replaces the fragment, while the
 * back callback and onNextClick branch on it. onNextClick validates the visible fragment's input,
 * copies it into the view model's registrationData and sends a signUp request whose outcome goes
 * to a view-model callback. The activity advances only when navigationEvent emits a step number,
 * and it shows errors from the view model's LiveData. currentStep and registrationData survive
 * recreation through the saved-instance Bundle.
 */
package com.peldarex.elisa.onboarding.registration

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.android.billingclient.api.O_2
import com.peldarex.android.ui.customviews.StepperComponentView
import com.peldarex.elisa.account.SignUpType
import com.peldarex.elisa.account.UserSignupData
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import com.peldarex.elisa.onboarding.TermsAndConditionsFragment
import common.AnalyticsTracker
import common.ViewAdapter
import dagger.hilt.android.AndroidEntryPoint
import databinding.SelectLocationBinding
import db.LifecycleDisposables
import app.error.ui.ErrorKind
import feedback.ErrorDisplayUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import registration.RegistrationStepListener
import app.resources9.AnimResources as AnimationResources
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import app.resources10.StringResources as IapStringResIds
import app.livedata.events.LoadState
import state.IapStoreState
import app.compat.ViewUtils2.setUpWindow

@AndroidEntryPoint
class EmailRegistrationActivity : Hilt_EmailRegistrationActivity(), RegistrationStepListener {

    companion object {
        /**
         * Sentinel for "no custom animation" in transitionFor; Android resource ids are never 0,
         * so it cannot collide with a real animation id.
         */
        const val NONE = 0
    }

    @Inject
    lateinit var viewAdapter: ViewAdapter
    /**
     * Built by hand in onCreate from individually looked-up child views, so it is only valid after
     * onCreate has run.
     */
    lateinit var binding: SelectLocationBinding
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    private val viewModel: EmailRegistrationViewModel by viewModels()

    /**
     * Alias for viewModel; every read and write of view-model state in this activity goes through
     * it.
     */
    private val currentModel
        get() = viewModel

    /**
     * Ranges over 1 to 4. Any when over it ignores other values, so an out-of-range restored value
     * shows no fragment.
     */
    private var currentStep: Int = 1

    private var shouldAnimate: Boolean = true

    /**
     * Enabled from creation and registered in onCreate, so it replaces the default back behaviour
     * for the whole flow. The toolbar home item and the decline button also route through it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when (currentStep) {
                // Only the first step leaves the flow, reporting RESULT_CANCELED. Later steps step
                // back one screen, e.g. step 4 returns to the name step.
                1 -> {
                    setResult(RESULT_CANCELED)
                    finish()
                }

                2 -> showEmailStep()

                3 -> showPasswordStep()

                4 -> showNameStep()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated without a parent. Each required child is then looked up by id,
        // and lookup fails fast with the resource name instead of failing later with a bare null.
        val view = layoutInflater.inflate(IapLayoutResIds.activity_email_registration, null, false)
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val buttons = ViewBindings.findChildViewById<LinearLayout>(view, BillboardViewIds.buttons)
            ?: throw missingView(BillboardViewIds.buttons)
        val container = ViewBindings.findChildViewById<FrameLayout>(view, BillboardViewIds.container)
            ?: throw missingView(BillboardViewIds.container)
        val declineButton = ViewBindings.findChildViewById<ShparkleButton>(view, BillboardViewIds.declineTermsOfServiceButton)
            ?: throw missingView(BillboardViewIds.declineTermsOfServiceButton)
        val helpCenterTextView = ViewBindings.findChildViewById<TextView>(view, BillboardViewIds.helpCenterTextView)
            ?: throw missingView(BillboardViewIds.helpCenterTextView)
        val nextButton = ViewBindings.findChildViewById<ShparkleButton>(view, BillboardViewIds.nextButton)
            ?: throw missingView(BillboardViewIds.nextButton)
        val stepper = ViewBindings.findChildViewById<StepperComponentView>(view, BillboardViewIds.stepper)
            ?: throw missingView(BillboardViewIds.stepper)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, BillboardViewIds.toolbar)
            ?: throw missingView(BillboardViewIds.toolbar)
        val toolbarContainer = ViewBindings.findChildViewById<FrameLayout>(view, BillboardViewIds.toolbarContainer)
            ?: throw missingView(BillboardViewIds.toolbarContainer)

        // The root must be a ConstraintLayout; any other root type makes this cast throw.
        binding = SelectLocationBinding(
            view as ConstraintLayout,
            buttons,
            container,
            declineButton,
            helpCenterTextView,
            nextButton,
            stepper,
            toolbar,
            toolbarContainer
        )

        setContentView(binding.root)
        // Passing this activity as the lifecycle owner removes the callback automatically when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        setUpWindow(this)

        // Only the ERROR state is handled. The first error's message goes to the email fragment,
        // and unknown_error is used when the list is null or empty. If the email fragment is not
        // currently attached, the lookup returns null and nothing is shown.
        currentModel.emailError.observe(this) { (loadingState, _, errors) ->
            when (loadingState) {
                LoadState.ERROR -> {
                    emailFragment()?.showEmailError(errors?.firstOrNull()?.message ?: getString(IapStringResIds.unknown_error))
                }
                else -> Unit
            }
        }

        // Mirrors the email observer for the password step, routing the first error message to the
        // password fragment if it is attached.
        currentModel.passwordError.observe(this) { (loadingState, _, errors) ->
            when (loadingState) {
                LoadState.ERROR -> {
                    passwordFragment()?.showError(errors?.firstOrNull()?.message ?: getString(IapStringResIds.unknown_error))
                }
                else -> Unit
            }
        }

        // Errors from the name-step request go through showErrors, which handles network failures
        // and name-validation code 2024.
        currentModel.loadingState.observe(this) { (loadingState, _, errors) ->
            when (loadingState) {
                LoadState.ERROR -> {
                    showErrors(errors ?: emptyList())
                }
                else -> Unit
            }
        }

        // The view model signals forward navigation with the number of the step just passed: 2
        // opens the password step, 3 the name step and 4 the terms step. Other values are ignored.
        currentModel.navigationEvent.observe(this) { targetStep ->
            when (targetStep) {
                2 -> showPasswordStep()
                3 -> showNameStep()
                4 -> showTermsStep()
            }
        }

        currentModel.registrationResult.observe(this) { (loadingState, _, errors) ->
            when (loadingState) {
                LoadState.SUCCESS -> {
                    // The account was created: restart the app
                    val intent = packageManager.getLaunchIntentForPackage(packageName) ?: return@observe
                    startActivitySafely(
                        intent,
                        ActivityOptions.makeCustomAnimation(
                            this@EmailRegistrationActivity,
                            AnimationResources.enter_from_right,
                            AnimationResources.exit_to_left
                        ).toBundle()
                    )
                }
                LoadState.ERROR -> {
                    showErrors(errors ?: emptyList())
                }
                else -> Unit
            }
        }

        setSupportActionBar(binding.toolbar)
        updateStepper()

        val nextButtonView = binding.nextButton
        val nextButtonOwner = nextButtonView.context as? LifecycleOwner
        // The returned subscription calls onNextClick for each emission. It is disposed when the
        // button's context, if it is a LifecycleOwner, is destroyed.
        val nextClicks = org.bouncycastle.asn1.cryptopro.a.d(nextButtonView, 2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                onNextClick()
            }
        LifecycleDisposables.disposeOnDestroy(nextClicks, nextButtonOwner)

        binding.declineButton.text = getString(IapStringResIds.Decline)
        // Decline shares the back path, so on the terms step it returns to the name step rather
        // than cancelling.
        binding.declineButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The help text is parsed as HTML so markup in the string resource renders as styled text.
        binding.helpCenterTextView.text = HtmlCompat.fromHtml(getString(IapStringResIds.having_trouble_get_help), HtmlCompat.FROM_HTML_MODE_LEGACY)
        val helpCenterView = binding.helpCenterTextView
        val helpCenterOwner = helpCenterView.context as? LifecycleOwner
        // Same pattern as the next button: the subscription's lifetime is tied to the view
        // context's lifecycle.
        val helpCenterClicks = org.bouncycastle.asn1.cryptopro.a.c(helpCenterView, 2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                O_2.f0(this@EmailRegistrationActivity, binding.root)
            }
        LifecycleDisposables.disposeOnDestroy(helpCenterClicks, helpCenterOwner)

        // Fresh start: show the email step. currentStep is already 1, so transitionFor(1) yields
        // no animation.
        if (savedInstanceState == null) {
            showEmailStep()
            return
        }

        // Do not animate if we restore an activity
        shouldAnimate = false

        // Restored steps also get no animation, because currentStep is set before the matching
        // show*Step call compares it with itself (e.g. 3 to 3 gives a difference of 0).
        currentStep = savedInstanceState.getInt("INSTANCE_CURRENT_STEP")
        // Falls back to an empty RegistrationData when nothing was saved, so later reads of the
        // value are not null.
        currentModel.registrationData.value = BundleCompat.getParcelable(
            savedInstanceState,
            "INSTANCE_REGISTRATION_DATA",
            RegistrationData::class.java
        ) ?: RegistrationData()
        when (currentStep) {
            1 -> showEmailStep()
            2 -> showPasswordStep()
            3 -> showNameStep()
            4 -> showTermsStep()
        }
        updateStepper()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Picks enter/exit animations from the step distance. From step 2 to 3 (a difference of +1)
     * content slides in from the right; from 2 to 1 (a difference of -1) it slides in from the
     * left; any other jump, including same-step, gets (NONE, NONE). It must be called before
     * currentStep is updated.
     */
    private fun transitionFor(nextStep: Int): Pair<Int, Int> = when {
        Math.abs(nextStep - currentStep) == 1 && nextStep - currentStep > 0 -> Pair(
            AnimationResources.enter_from_right,
            AnimationResources.exit_to_left
        )

        Math.abs(nextStep - currentStep) == 1 -> Pair(
            AnimationResources.enter_from_left,
            AnimationResources.exit_to_right
        )

        else -> Pair(NONE, NONE)
    }

    private fun showEmailStep() {
        val info = transitionFor(1)
        currentStep = 1

        updateStepper()
        updateButtons()

        // Prefills the email from saved registration data, so going back from the password step
        // shows what was entered.
        val prefillEmail = currentModel.registrationData.value?.email ?: ""
        val fragment = Step1EmailFragment().apply {
            arguments = Bundle().apply { putString("arg_prefill_email", prefillEmail) }
        }

        // Animations are only set when transitionFor chose some. The tag given to replace must
        // match the one emailFragment() looks up.
        supportFragmentManager.beginTransaction()
            .also { transaction ->
                if (info.first != NONE) {
                    transaction.setCustomAnimations(
                        info.first,
                        info.second
                    )
                }
            }
            .replace(BillboardViewIds.container, fragment, "tag_email_fragment")
            .commit()

        setHelpCenterVisible(true)
    }

    private fun showPasswordStep() {
        val info = transitionFor(2)
        currentStep = 2

        updateStepper()
        updateButtons()

        // The password is prefilled from registrationData. It is stored there both by onNextClick
        // and by onSaveInstanceState.
        val prefillPassword = currentModel.registrationData.value?.password ?: ""
        val fragment = Step2PasswordFragment().apply {
            arguments = Bundle().apply { putString("arg_prefill_password", prefillPassword) }
        }

        supportFragmentManager.beginTransaction()
            .also { transaction ->
                if (info.first != NONE) {
                    transaction.setCustomAnimations(
                        info.first,
                        info.second
                    )
                }
            }
            .replace(BillboardViewIds.container, fragment, "tag_password_fragment")
            .commit()
        setHelpCenterVisible(true)
    }

    private fun showNameStep() {
        val info = transitionFor(3)
        currentStep = 3

        updateStepper()
        updateButtons()

        // Both name fields are prefilled independently; a missing value becomes an empty string.
        val defaultFirstname = currentModel.registrationData.value?.firstname ?: ""
        val defaultLastname = currentModel.registrationData.value?.lastname ?: ""

        val fragment = Step3NameFragment().apply {
            arguments = Bundle().apply {
                putString("arg_firstname", defaultFirstname)
                putString("arg_lastname", defaultLastname)
            }
        }

        supportFragmentManager.beginTransaction()
            .also { transaction ->
                if (info.first != NONE) {
                    transaction.setCustomAnimations(
                        info.first,
                        info.second
                    )
                }
            }
            .replace(
                BillboardViewIds.container,
                fragment,
                "tag_name_fragment"
            )
            .commit()
        setHelpCenterVisible(true)
    }

    private fun showTermsStep() {
        val info = transitionFor(4)
        currentStep = 4

        updateStepper()
        updateButtons()

        O_2.f0(this@EmailRegistrationActivity, currentFocus)
        // Consent texts come from the view model's uiDict under fixed keys. A missing dictionary
        // or key gives an empty title or body.
        val title: String = currentModel.uiDict?.get("terms_consent_screen.title") ?: ""
        val body: String = currentModel.uiDict?.get("terms_consent_screen.body") ?: ""

        val fragment = TermsAndConditionsFragment().apply {
            arguments = Bundle().apply {
                putString("extra-consent-title", title)
                putString("extra-consent-body", body)
            }
        }

        supportFragmentManager.beginTransaction()
            .also { transaction ->
                if (info.first != NONE) {
                    transaction.setCustomAnimations(
                        info.first,
                        info.second
                    )
                }
            }
            .replace(
                BillboardViewIds.container,
                fragment,
                "tag_toc_fragment"
            )
            .commit()
        // The help link is hidden only on the terms step; every other step shows it.
        setHelpCenterVisible(false)
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, not only when finishing, passing the no-move and exit-to-right
        // animations.
        O_2.E0(
            this,
            AnimationResources.no_move_animation,
            AnimationResources.exit_to_right
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("INSTANCE_CURRENT_STEP", currentStep)

        // Manually read state from fragments and update registrationData
        val registrationData = currentModel.registrationData.value

        // Only the current step's fragment is attached, so only its fields are read. Earlier
        // steps' values are already in registrationData from onNextClick. The fields are assigned
        // in place on the existing object rather than through copy.
        when (currentStep) {
            1 -> {
                registrationData?.email = emailFragment()?.getEmail() ?: ""
            }
            2 -> {
                registrationData?.password = passwordFragment()?.let { it.binding!!.passwordInput.text.toString() } ?: ""
            }
            3 -> {
                registrationData?.firstname = nameFragment()?.let { it.binding!!.firstNameInput.text.toString() } ?: ""
                registrationData?.lastname = nameFragment()?.let { it.binding!!.lastNameInput.text.toString() } ?: ""
            }
        }

        // Saved after the in-place update above, so the bundle holds the on-screen input even if
        // Next was never tapped.
        outState.putParcelable(
            "INSTANCE_REGISTRATION_DATA",
            currentModel.registrationData.value
        )
    }

    private fun updateStepper() {
        binding.stepper.setCurrentStep(currentStep)
    }

    private fun updateButtons() {
        // On step 4 Next becomes Accept and Decline appears. Next's visibility is only set on the
        // other steps, so it keeps whatever state those left.
        val onTOCScreen = (currentStep == 4)

        if (onTOCScreen) {
            binding.nextButton.text = getString(IapStringResIds.Accept)
            binding.declineButton.visibility = View.VISIBLE
        } else {
            binding.nextButton.visibility = View.VISIBLE
            binding.nextButton.text = getString(IapStringResIds.Next)
            binding.declineButton.visibility = View.GONE

            O_2.K0(this@EmailRegistrationActivity, currentFocus)
        }
    }

    override fun onNextClick() {
        when (currentStep) {
            1 -> {
                // Whitespace is trimmed before the empty check, so input like "  " is rejected
                // locally without a request.
                val email = (emailFragment()?.getEmail() ?: "").trim()
                if (email.isEmpty()) {
                    emailFragment()?.showEmailError(getString(IapStringResIds.email_can_not_be_empty))
                    return
                }
                currentModel.registrationData.value = currentModel.registrationData.value?.copy(email = email)
                // LOADING is posted before the request so the observer's previous ERROR state is
                // replaced.
                currentModel.emailError.value = IapStoreState(LoadState.LOADING, null)
                // The subscription is held in the view model's disposables, not the activity's.
                // Success and failure are both handed to view-model callbacks, and any navigation
                // follows from navigationEvent.
                currentModel.disposables.add(
                    currentModel.registrationRepository.signUp(
                        SignUpType.EMAIL,
                        UserSignupData(email)
                    )
                        .subscribeOn(currentModel.schedulerProvider.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { currentModel.onEmailChecked(it) },
                            { currentModel.onEmailCheckFailed(it) }
                        )
                )
            }
            2 -> {
                // Unlike the email, the password is not trimmed; only a completely empty value is
                // rejected.
                val password = passwordFragment()?.let { it.binding!!.passwordInput.text.toString() } ?: ""
                if (password.isEmpty()) {
                    passwordFragment()?.showError(getString(IapStringResIds.password_empty))
                    return
                }
                currentModel.registrationData.value = currentModel.registrationData.value?.copy(password = password)
                currentModel.passwordError.value = IapStoreState(LoadState.LOADING, null)
                // The password check resends the stored email together with the new password.
                currentModel.disposables.add(
                    currentModel.registrationRepository.signUp(
                        SignUpType.EMAIL,
                        UserSignupData(currentModel.registrationData.value?.email ?: "", password)
                    )
                        .subscribeOn(currentModel.schedulerProvider.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { currentModel.onPasswordChecked(it) },
                            { currentModel.onPasswordCheckFailed(it) }
                        )
                )
            }
            3 -> {
                val firstname = nameFragment()?.let { it.binding!!.firstNameInput.text.toString() } ?: ""
                val lastname = nameFragment()?.let { it.binding!!.lastNameInput.text.toString() } ?: ""
                var error = false

                // Both length checks run before returning, so both errors can show at once. Names
                // are not trimmed: "A" fails, "Al" passes.
                if (firstname.length < 2) {
                    nameFragment()?.showFirstnameError(getString(IapStringResIds.firstname_too_short), true)
                    error = true
                }

                if (lastname.length < 2) {
                    nameFragment()?.showLastnameError(getString(IapStringResIds.surname_too_short))
                    error = true
                }

                if (error) {
                    return
                }

                currentModel.registrationData.value = currentModel.registrationData.value?.copy(
                    firstname = firstname,
                    lastname = lastname
                )
                currentModel.loadingState.value = IapStoreState(LoadState.LOADING, null)
                // Sends email, password and names; the outcome reaches onNameChecked or
                // onNameCheckFailed.
                currentModel.disposables.add(
                    currentModel.registrationRepository.signUp(
                        SignUpType.EMAIL,
                        UserSignupData(
                            currentModel.registrationData.value?.email ?: "",
                            currentModel.registrationData.value?.password ?: "",
                            firstname,
                            lastname
                        )
                    )
                        .subscribeOn(currentModel.schedulerProvider.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { currentModel.onNameChecked(it) },
                            { currentModel.onNameCheckFailed(it) }
                        )
                )
            }
            // The final request adds a true flag that no earlier step sends, and it reads every
            // field from registrationData rather than from a fragment. No LOADING state is posted
            // first.
            4 -> {
                currentModel.disposables.add(
                    currentModel.registrationRepository.signUp(
                        SignUpType.EMAIL,
                        UserSignupData(
                            currentModel.registrationData.value?.email ?: "",
                            currentModel.registrationData.value?.password ?: "",
                            currentModel.registrationData.value?.firstname ?: "",
                            currentModel.registrationData.value?.lastname ?: "",
                            true
                        )
                    )
                        .subscribeOn(currentModel.schedulerProvider.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { currentModel.onRegistered(it) },
                            { currentModel.onRegistrationFailed(it) }
                        )
                )
            }
        }
    }

    /**
     * Each lookup returns null when that step's fragment is not the one attached, so callers use
     * safe calls and silently skip it.
     */
    private fun emailFragment(): Step1EmailFragment? = supportFragmentManager.findFragmentByTag("tag_email_fragment") as? Step1EmailFragment

    private fun passwordFragment(): Step2PasswordFragment? = supportFragmentManager.findFragmentByTag("tag_password_fragment") as? Step2PasswordFragment

    private fun nameFragment(): Step3NameFragment? = supportFragmentManager.findFragmentByTag("tag_name_fragment") as? Step3NameFragment

    private fun showErrors(peldarexErrors: List<PeldarexError>) {
        // Each network-reason error shows the generic unknown_error message and skips the code
        // check. Errors with codes other than 2024 are not shown here.
        peldarexErrors.forEach { error ->
            if (error.reason == ErrorKind.Network) {
                ErrorDisplayUtils.showError(
                    IapStringResIds.unknown_error,
                    this@EmailRegistrationActivity
                )
                return@forEach
            }

            when (error.code) {
                // Invalid name: show the message on both name fields
                2024 -> {
                    val errorMessage = error.message
                    nameFragment()?.showFirstnameError(errorMessage, true)
                    nameFragment()?.showLastnameError(errorMessage)
                }
            }
        }
    }

    private fun setHelpCenterVisible(isVisible: Boolean) {
        com.bumptech.glide.b.Y(binding.helpCenterTextView, isVisible)
    }

    private fun isCurrentStep(step: Int) = currentStep == step && shouldAnimate

    /**
     * If starting with the animation options throws, it retries without options. The activity
     * finishes only after a start call returns; an exception from the retry propagates.
     */
    private fun startActivitySafely(intent: Intent, options: Bundle?) {
        try {
            startActivity(intent, options)
            finish()
        } catch (exception: Exception) {
            startActivity(intent)
            finish()
        }
    }
}

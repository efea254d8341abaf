/*
 * Runs a four-step email sign-up (email, password, first and last name, then terms), showing one
 * fragment at a time in the container view. The throttled Next button calls submitCurrentStep,
 * which reads the current fragment's fields, stores them in viewModel.registrationData and sends a
 * sign-up request. Each request carries the fields collected so far, and the result lands in a
 * view-model LiveData whose observers move the flow forward. currentStep is shared by back
 * handling, submission, transition animations and state saving. Every show*Step method sets
 * currentStep itself. The entered data and the step number are saved with the instance state and
 * restored on recreation.
 */
package com.peldarex.android.onboarding.registration

import com.google.android.material.textfield.TextInputLayout
import android.widget.TextView
import com.jakewharton.rxbinding4.view.clicks
import android.content.Intent
import app.bridge.ActionRouter
import com.peldarex.android.core.common.entity.HelpCenterData
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.commit
import androidx.lifecycle.LifecycleOwner
import com.peldarex.android.core.common.entity.SignUpType
import com.peldarex.android.core.common.entity.UserSignupData
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.onboarding.TermsAndConditionsFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import kotlin.Pair
import app.helpers.createUnsafeLazy
import app.registration.RegistrationCallback
import app.registration.RegistrationStateObserver
import app.registration.RegistrationViewModel
import app.resources5.MessageBroadcasts
import app.binding2.EmailRegistrationBinding
import session.PingSessionManager
import session.DeviceTokenStore
import app.compat.ViewUtils2
import app.error.ui.ErrorKind
import app.livedata.events.StatusResult
import app.livedata.events.LoadState
import app.resources10.AnimationResIds
import app.resources10.ViewIds
import app.resources10.StringResources
import androidx.activity.enableEdgeToEdge
import db.LifecycleDisposables as DisposableBinder
import app.compat.setVisibleOrGone

/**
 * Implements RegistrationCallback so that the RegistrationStateObserver instances built in
 * onCreate can ask it, through isCurrentStep, which step is showing.
 */
@AndroidEntryPoint
class EmailRegistrationActivity : Hilt_EmailRegistrationActivity(), RegistrationCallback {

    @Inject
    lateinit var trackingHelper: PingSessionManager

    @Inject
    lateinit var navigationHelper: DeviceTokenStore

    /**
     * binding reads bindingLazy.value, and the first read is setContentView in onCreate, so every
     * view lookup after that uses the same inflated layout.
     */
    private val bindingLazy = createUnsafeLazy { EmailRegistrationBinding.inflate(layoutInflater) }
    val binding get() = bindingLazy.value

    /**
     * Scoped to the activity by viewModels(), so registrationData and the LiveData states are kept
     * across recreation while the ViewModel lives; onSaveInstanceState covers process recreation.
     */
    val viewModel: RegistrationViewModel by viewModels()

    // 1 = email, 2 = password, 3 = name, 4 = terms
    var currentStep = 1

    /**
     * Becomes false only when onCreate restores from a saved bundle, and isCurrentStep reads it.
     */
    @JvmField var isFreshStart = true

    /**
     * The callback is created enabled and is never disabled, so system back never closes the
     * screen directly. Only the step 1 branch calls finish.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The fragment check runs before the step checks, so while Step3NameFragment is in the
            // container no step branch runs. The currentStep == 3 branch is reached only when the
            // container holds another fragment.
            val currentFragment = supportFragmentManager.findFragmentById(ViewIds.container)
            when {
                currentFragment is Step3NameFragment -> {
                    // The name step does not return to the password step
                }

                currentStep == 1 -> {
                    finish()
                }

                currentStep == 2 -> {
                    showEmailStep()
                }

                currentStep == 3 -> {
                    showPasswordStep()
                }

                currentStep == 4 -> {
                    showNameStep()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Passing this ties the callback to the activity's lifecycle, and the toolbar home action
        // is routed through the same dispatcher.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        enableEdgeToEdge()

        // The state names do not match the steps. smsState tracks the email submit (step 1),
        // emailState tracks the password submit (step 2), and nameState tracks the name submit
        // (step 3). Each SUCCESS moves one step forward; RegistrationStateObserver also shows the
        // email and password steps' refusals.
        viewModel.smsState.observe(this, RegistrationStateObserver(this, 0))
        viewModel.emailState.observe(this, RegistrationStateObserver(this, 1))
        viewModel.nameState.observe(this) { state ->
            if (state.status == LoadState.SUCCESS) showTermsStep()
        }
        // The errorEvents observer passes the whole list to showErrors, which handles each entry
        // on its own.
        viewModel.errorEvents.observe(this) { showErrors(it) }
        // A state carrying an intent opens the next screen, and this activity finishes.
        viewModel.passwordState.observe(this) { state -> (state?.data as? Intent)?.let { startActivitySafely(it, null) } }
        // The terms step's result (SignUpResponseConsumer index 0) names the screen that follows.
        viewModel.newErrorEvents.observe(this, RegistrationStateObserver(this, 3))

        setSupportActionBar(binding.toolbar)

        updateStepIndicator()

        // Both click streams use throttleFirst(2000 ms). A tap at 0 ms submits, a tap at 1500 ms
        // is dropped, and a tap at 2100 ms submits again.
        val nextButton: View = binding.nextButton
        // The owner is the button's context cast to LifecycleOwner. It is null if that context is
        // not one, and the disposable is then bound with a null owner.
        val nextButtonOwner = nextButton.context as? LifecycleOwner
        val nextDisposable = nextButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { submitCurrentStep() }
        DisposableBinder.bind(nextDisposable, nextButtonOwner)

        binding.declineButton.setText(getString(StringResources.Decline))
        binding.declineButton.setOnClickListener { finish() }

        // The help string is parsed as HTML in legacy mode, so its markup is shown formatted
        // instead of as literal tags.
        binding.helpText.text = HtmlCompat.fromHtml(getString(StringResources.having_trouble_get_help), HtmlCompat.FROM_HTML_MODE_LEGACY)
        val helpText: View = binding.helpText
        val helpTextOwner = helpText.context as? LifecycleOwner
        val helpDisposable = helpText.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { ActionRouter(0).openHelpCenter(helpText.context, HelpCenterData()) }
        DisposableBinder.bind(helpDisposable, helpTextOwner)

        // Without a saved bundle the flow always starts at the email step with currentStep already
        // 1, so computeTransitionAnimations(1) gives (0, 0) and no custom animation runs.
        if (savedInstanceState == null) {
            // Start with email step
            showEmailStep()
        } else {
            // restore session
            isFreshStart = false
            // getInt returns 0 when the key is missing, and 0 matches no branch of the when below,
            // so no step fragment is shown in that case.
            currentStep = savedInstanceState.getInt(INSTANCE_CURRENT_STEP)

            // Restore registration data first
            val savedData = BundleCompat.getParcelable(
                savedInstanceState,
                INSTANCE_REGISTRATION_DATA,
                RegistrationData::class.java,
            )
            // Restored before navigating, because each show*Step reads registrationData to fill
            // the new fragment's arguments.
            viewModel.registrationData.value = savedData ?: RegistrationData()

            // Then navigate to the correct step
            when (currentStep) {
                1 -> showEmailStep()
                2 -> showPasswordStep()
                3 -> showNameStep()
                4 -> showTermsStep()
            }

            updateStepIndicator()
        }
    }

    /**
     * The up arrow goes through onBackPressedDispatcher, so it follows the same step rules as
     * system back. On the name step it does nothing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Just let the callback handle navigation
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs on every pause, so the no_move and exit_to_right pair is set whenever this activity
     * leaves the foreground, not only when it finishes.
     */
    override fun onPause() {
        super.onPause()
        ViewUtils2.overridePendingTransition(
            this@EmailRegistrationActivity,
            AnimationResIds.no_move_animation,
            AnimationResIds.exit_to_right,
        )
    }

    /**
     * Only the step on screen copies its live fields into registrationData before the object is
     * parcelled. Earlier steps were already stored by submitCurrentStep.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(INSTANCE_CURRENT_STEP, currentStep)

        // data is the same object held by the LiveData, so setting its fields here changes the
        // value that is saved below.
        val data = viewModel.registrationData.value
        when (currentStep) {
            // If the email fragment cannot be found, orEmpty stores an empty string and replaces
            // any earlier email. The !! needs the fragment's binding to be non-null.
            1 -> {
                // Update data from input field before saving
                data?.email = getEmailFragment()?.let { (it.binding!!.firstView as TextView).text.toString() }.orEmpty()
            }

            2 -> {
                data?.password = getPasswordFragment()?.let { (it.binding!!.thirdChild as TextView).text.toString() }.orEmpty()
            }

            3 -> {
                data?.firstname = getNameFragment()?.let { (it.binding!!.thirdView as TextView).text.toString() }.orEmpty()
                // Last name is read from firstView and first name from thirdView.
                // submitCurrentStep uses the same view mapping.
                data?.lastname = getNameFragment()?.let { (it.binding!!.firstView as TextView).text.toString() }.orEmpty()
            }

            else -> {
                // For other steps, we don't need to update any data
            }
        }

        // Writes viewModel.registrationData.value, which may be null. The restore path then falls
        // back to a new RegistrationData.
        outState.putParcelable(INSTANCE_REGISTRATION_DATA, viewModel.registrationData.value)
    }

    /**
     * computeTransitionAnimations is called before currentStep changes, so it compares the target
     * with the step being left.
     */
    fun showEmailStep() {
        val animations = computeTransitionAnimations(1)

        currentStep = 1
        updateStepIndicator()
        updateBottomButtons()

        supportFragmentManager.commit {
            // A first value of 0 means no direction was found, so the default transition is used.
            if (animations.first != 0) {
                setCustomAnimations(animations.first, animations.second)
            }
            // Passed as the arg_prefill_email argument, and empty when nothing has been stored
            // yet.
            val prefillEmail = viewModel.registrationData.value?.email.orEmpty()
            val fragment = Step1EmailFragment()
            val args = Bundle()
            args.putString("arg_prefill_email", prefillEmail)
            fragment.arguments = args
            // Tagging with TAG_EMAIL_FRAGMENT is what lets getEmailFragment find this instance
            // later.
            replace(
                ViewIds.container,
                fragment,
                TAG_EMAIL_FRAGMENT,
            )
        }

        setProgressVisible(true)
    }

    /**
     * Follows the same order as showEmailStep. Coming back from step 3 gives the left-entering
     * animation, and the stored password is passed back in as arg_prefill_password.
     */
    fun showPasswordStep() {
        val animations = computeTransitionAnimations(2)

        currentStep = 2
        updateStepIndicator()
        updateBottomButtons()

        supportFragmentManager.commit {
            if (animations.first != 0) {
                setCustomAnimations(animations.first, animations.second)
            }
            val prefillPassword = viewModel.registrationData.value?.password.orEmpty()
            val fragment = Step2PasswordFragment()
            val args = Bundle()
            args.putString("arg_prefill_password", prefillPassword)
            fragment.arguments = args
            replace(
                ViewIds.container,
                fragment,
                TAG_PASSWORD_FRAGMENT,
            )
        }

        setProgressVisible(true)
    }

    /**
     * The names are read before the commit block and passed as arg_firstname and arg_lastname.
     * Empty strings are passed when registrationData or its fields are null.
     */
    fun showNameStep() {
        val animations = computeTransitionAnimations(3)

        currentStep = 3
        updateStepIndicator()
        updateBottomButtons()

        val firstname = viewModel.registrationData.value?.firstname.orEmpty()
        val lastname = viewModel.registrationData.value?.lastname.orEmpty()

        supportFragmentManager.commit {
            if (animations.first != 0) {
                setCustomAnimations(animations.first, animations.second)
            }
            val fragment = Step3NameFragment()
            val args = Bundle()
            args.putString("arg_firstname", firstname)
            args.putString("arg_lastname", lastname)
            fragment.arguments = args
            replace(
                ViewIds.container,
                fragment,
                TAG_NAME_FRAGMENT,
            )
        }

        setProgressVisible(true)
    }

    /**
     * The keyboard is hidden before the fragment swap. updateBottomButtons has just set the Accept
     * and Decline buttons for this step.
     */
    fun showTermsStep() {
        val animations = computeTransitionAnimations(4)

        currentStep = 4
        updateStepIndicator()
        updateBottomButtons()

        // Hide keyboard
        ViewUtils2.hideKeyboard(this, currentFocus)

        // Get terms content
        val uiDict = viewModel.uiDict
        // When uiDict is null or lacks a key, the consent fragment receives an empty title or
        // body.
        val consentTitle = uiDict?.get("terms_consent_screen.title").orEmpty()
        val consentBody = uiDict?.get("terms_consent_screen.body").orEmpty()

        supportFragmentManager.commit {
            if (animations.first != 0) {
                setCustomAnimations(animations.first, animations.second)
            }
            val fragment = TermsAndConditionsFragment()
            val args = Bundle()
            args.putString("extra-consent-title", consentTitle)
            args.putString("extra-consent-body", consentBody)
            fragment.arguments = args
            replace(
                ViewIds.container,
                fragment,
                TAG_TOC_FRAGMENT,
            )
        }

        // Hide the help text during the terms step
        setProgressVisible(false)
    }

    /**
     * Dispatches on currentStep. Steps 1 to 3 validate the fragment's input first and send nothing
     * when it fails. Every request runs on the view model's io scheduler, delivers on the main
     * thread, and has its disposable added to viewModel.compositeDisposable.
     */
    fun submitCurrentStep() {
        when (currentStep) {
            1 -> {
                // Get email from fragment
                val emailText = getEmailFragment()?.let { (it.binding!!.firstView as TextView).text.toString() } ?: ""
                val trimedStr = emailText.trim()

                // The error is set directly on the TextInputLayout, and isErrorEnabled is turned
                // on first so that the message is shown.
                if (trimedStr.isEmpty()) {
                    getEmailFragment()?.let {
                        val errorMsg = getString(StringResources.email_can_not_be_empty)
                        (it.binding!!.secondView as TextInputLayout).isErrorEnabled = true
                        (it.binding!!.secondView as TextInputLayout).error = errorMsg
                    }
                } else {
                    // Store email and submit to API
                    val registrationData = viewModel.registrationData
                    // copy leaves registrationData null if it was null, and later requests then
                    // send an empty email through orEmpty.
                    registrationData.value = registrationData.value?.copy(email = trimedStr)
                    // LOADING is posted before the request starts. The success and error handlers
                    // decide the next state.
                    viewModel.smsState.value = StatusResult(LoadState.LOADING, null)

                    // Call email signup API
                    val disposable = viewModel.signUpRepository
                        .signUp(SignUpType.EMAIL, UserSignupData(trimedStr))
                        .subscribeOn(viewModel.schedulerProvider.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { viewModel.onEmailSignUpSuccess(it) },
                            { viewModel.onEmailSignUpError(it) },
                        )
                    viewModel.compositeDisposable.add(disposable)
                }
            }

            2 -> {
                // Get password from fragment
                val passwordText = getPasswordFragment()?.let { (it.binding!!.thirdChild as TextView).text.toString() } ?: ""

                // The password is not trimmed, so a single space passes this check and is sent.
                if (passwordText.isEmpty()) {
                    getPasswordFragment()?.showError(getString(StringResources.password_empty))
                } else {
                    // Store password and proceed
                    val registrationData = viewModel.registrationData
                    // The request pairs the stored email with this password. Step 2 therefore
                    // depends on step 1 having stored the email.
                    registrationData.value = registrationData.value?.copy(password = passwordText)
                    viewModel.emailState.value = StatusResult(LoadState.LOADING, null)

                    // Call signup API with password
                    val disposable = viewModel.signUpRepository
                        .signUp(
                            SignUpType.EMAIL,
                            UserSignupData(
                                registrationData.value?.email.orEmpty(),
                                passwordText,
                            ),
                        )
                        .subscribeOn(viewModel.schedulerProvider.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { viewModel.onPasswordSignUpSuccess(it) },
                            { viewModel.onPasswordSignUpError(it) },
                        )
                    viewModel.compositeDisposable.add(disposable)
                }
            }

            3 -> {
                // Get name data
                val firstname = getNameFragment()?.let { (it.binding!!.thirdView as TextView).text.toString() } ?: ""
                val lastname = getNameFragment()?.let { (it.binding!!.firstView as TextView).text.toString() } ?: ""

                // Validate first
                var isValid = true

                // The two checks are independent, so both errors can show at once. With "A" and
                // "Li" only the first-name error appears. Length is counted untrimmed.
                if (firstname.length < 2) {
                    getNameFragment()?.showFirstnameError(getString(StringResources.firstname_too_short), true)
                    isValid = false
                }

                if (lastname.length < 2) {
                    getNameFragment()?.showLastnameError(getString(StringResources.surname_too_short))
                    isValid = false
                }

                // nameState is set to LOADING only after both names pass. Its SUCCESS observer in
                // onCreate opens the terms step.
                if (isValid) {
                    // Only update and submit if validation passes
                    val registrationData = viewModel.registrationData
                    registrationData.value = registrationData.value?.copy(
                        firstname = firstname,
                        lastname = lastname,
                    )
                    viewModel.nameState.value = StatusResult(LoadState.LOADING, null)

                    val disposable = viewModel.signUpRepository
                        .signUp(
                            SignUpType.EMAIL,
                            UserSignupData(
                                email = registrationData.value?.email.orEmpty(),
                                password = registrationData.value?.password.orEmpty(),
                                firstName = firstname,
                                lastName = lastname,
                            ),
                        )
                        .subscribeOn(viewModel.schedulerProvider.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { viewModel.onNameSignUpSuccess(it) },
                            { viewModel.onNameSignUpError(it) },
                        )
                    viewModel.compositeDisposable.add(disposable)
                }
            }

            // The final submit repeats all collected fields and sets userConsent = true. Tapping Accept
            // is the only path that sends it.
            4 -> {
                // Add explicit legal acceptance
                val registrationData = viewModel.registrationData
                // No LOADING state is posted for this step, and the result goes to
                // onTermsSignUpSuccess and onTermsSignUpError.
                val disposable = viewModel.signUpRepository
                    .signUp(
                        SignUpType.EMAIL,
                        UserSignupData(
                            email = registrationData.value?.email.orEmpty(),
                            password = registrationData.value?.password.orEmpty(),
                            firstName = registrationData.value?.firstname.orEmpty(),
                            lastName = registrationData.value?.lastname.orEmpty(),
                            userConsent = true,
                        ),
                    )
                    .subscribeOn(viewModel.schedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { viewModel.onTermsSignUpSuccess(it) },
                        { viewModel.onTermsSignUpError(it) },
                    )
                viewModel.compositeDisposable.add(disposable)
            }
        }
    }

    /**
     * Called by every show*Step after currentStep is set, so the buttons always match the new
     * step.
     */
    fun updateBottomButtons() {
        if (currentStep == 4) {
            binding.nextButton.setText(getString(StringResources.Accept))
            binding.declineButton.visibility = View.VISIBLE
        } else {
            // Visibility is set back here because the Accept branch does not set the next button's
            // visibility.
            binding.nextButton.visibility = View.VISIBLE
            binding.nextButton.setText(getString(StringResources.Next))
            binding.declineButton.visibility = View.GONE
            // Show keyboard for forms
            ViewUtils2.showKeyboard(this, currentFocus)
        }
    }

    /**
     * Opens the intent with the options bundle and then finishes. If that call throws, it retries
     * without options and finishes again.
     */
    fun startActivitySafely(intent: Intent, data: Bundle?) {
        try {
            startActivity(intent, data)
            finish()
        } catch (ex: Exception) {
            startActivity(intent)
            finish()
        }
    }

    /**
     * Each error is handled on its own. Network errors give a generic toast and skip the code
     * check, and errors that are neither are ignored.
     */
    fun showErrors(errors: List<PeldarexError>) {
        for (error in errors) {
            if (error.reason == ErrorKind.Network) {
                MessageBroadcasts.showToast(
                    this,
                    StringResources.unknown_error,
                )
                continue
            }

            // Error code reported for the name fields
            if (error.code == 2024) {
                // Code 2024 puts the same message on both name fields. The name fragment must be
                // present for it to be shown.
                val fieldErrorMsg = error.message
                getNameFragment()?.showFirstnameError(fieldErrorMsg, true)
                getNameFragment()?.showLastnameError(fieldErrorMsg)
            }
        }
    }

    /**
     * Uses the old currentStep against targetStep. From 1 to 2 gives enter_from_right and
     * exit_to_left, from 4 to 3 gives enter_from_left and exit_to_right, and 2 to 2 or any jump of
     * two or more gives (0, 0).
     */
    fun computeTransitionAnimations(targetStep: Int): Pair<Int, Int> {
        return when {
            abs(targetStep - currentStep) == 1 && targetStep - currentStep > 0 ->
                Pair(AnimationResIds.enter_from_right, AnimationResIds.exit_to_left)

            abs(targetStep - currentStep) == 1 -> Pair(AnimationResIds.enter_from_left, AnimationResIds.exit_to_right)

            else -> Pair(0, 0)
        }
    }

    /**
     * Only the help text's visibility changes here, through setVisibleOrGone.
     */
    fun setProgressVisible(visible: Boolean) {
        binding.helpText.setVisibleOrGone(visible)
    }

    /**
     * True only when the step matches and the activity was not restored. After a restore at step
     * 2, isCurrentStep(2) returns false.
     */
    override fun isCurrentStep(step: Int): Boolean {
        return currentStep == step && isFreshStart
    }

    /**
     * Called by each show*Step, so the indicator follows currentStep.
     */
    fun updateStepIndicator() {
        binding.stepIndicator.setCurrentStep(currentStep)
    }

    /**
     * Returns null if no fragment has this tag or if it is of another type. The tag is the one
     * used by showEmailStep's replace.
     */
    fun getEmailFragment(): Step1EmailFragment? {
        val fragment = supportFragmentManager.findFragmentByTag(TAG_EMAIL_FRAGMENT)
        return fragment as? Step1EmailFragment
    }

    fun getPasswordFragment(): Step2PasswordFragment? {
        val fragment = supportFragmentManager.findFragmentByTag(TAG_PASSWORD_FRAGMENT)
        return fragment as? Step2PasswordFragment
    }

    fun getNameFragment(): Step3NameFragment? {
        val fragment = supportFragmentManager.findFragmentByTag(TAG_NAME_FRAGMENT)
        return fragment as? Step3NameFragment
    }

    /**
     * The bundle keys must match between onSaveInstanceState and onCreate, and each tag must match
     * between its replace call and its lookup method.
     */
    companion object {
        private const val INSTANCE_CURRENT_STEP = "INSTANCE_CURRENT_STEP"
        private const val INSTANCE_REGISTRATION_DATA = "INSTANCE_REGISTRATION_DATA"
        private const val TAG_EMAIL_FRAGMENT = "tag_email_fragment"
        private const val TAG_PASSWORD_FRAGMENT = "tag_password_fragment"
        private const val TAG_NAME_FRAGMENT = "tag_name_fragment"
        private const val TAG_TOC_FRAGMENT = "tag_toc_fragment"
    }
}

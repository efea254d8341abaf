/*
 * Runs the email and password sign-in screen. On first start it asks the credential manager for a
 * saved password; it then either signs in with that password or fills in the email. Typed fields,
 * the pending-request flag and the invalid-password flag are saved and restored across recreation.
 * `isRequesting` is shared by the credential request, saved state and `onResume`, which shows a
 * disabled, loading form while it is true. Sign-in runs on the io scheduler and returns to the
 * main thread, and its subscription is kept in `disposables`, which `onDestroy` disposes.
 */
package com.peldarex.android.ui.login

import com.jakewharton.rxbinding4.view.clicks
import app.account.SessionManager2 as SessionManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.billing2.IapController
import app.textwatch.BackPressedHandler
import app.payment.dropin.ScreenTracker
import app.binding2.LoginEmailBinding
import db.LifecycleDisposables
import app.searchui.SearchEditorActionListener
import app.handlers.ResponseHandler
import app.helpers.createUnsafeLazy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import logging.TaggedLogger
import kotlinx.coroutines.launch
import app.adapter.ViewFocusDispatcher
import app.login.AccountValidationViewModel
import login.LoginDelayedAction
import login.LoginErrorConsumer
import app.login.LoginOrRegisterNavigator as LoginEventObserver
import app.login.LoginOrRegisterHandler
import login.SavedCredentialTask
import app.login.SignupResultCallback
import app.login.LoginFactoryGetter as ViewModelFactoryProducer
import app.login.LoginStoreGetter as ViewModelProducer
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.profile2.DelegatingObserver
import app.resources10.AnimationResIds
import app.resources9.ColorResources
import app.nav.routes.ScreenRoute
import app.dispatch.ActionDispatcher
import app.dispatch.ServiceConfig
import session.PingSessionManager
import app.compat.ViewUtils2 as ActivityUtils
import app.compat.SchedulerProvider
import app.compat.ViewUtils
import app.error.ui.GenericErrorHandler
import app.profile.bio.FieldTextWatcher

class LoginOrRegisterActivity : Hilt_LoginOrRegisterActivity() {

    @Inject
    lateinit var loginService: ServiceConfig

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var tracker: PingSessionManager

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var iapController: IapController

    /**
     * Inflated once from `layoutInflater` on first access. `setContentView` in `onCreate` is the
     * first access, so later reads return the same views.
     */
    @JvmField
    val bindingLazy = createUnsafeLazy { LoginEmailBinding.inflate(layoutInflater) }
    val binding: LoginEmailBinding get() = bindingLazy.value as LoginEmailBinding

    /**
     * The store, factory and creation extras all come from producers bound to this activity. The
     * view model is first resolved when `onCreate` attaches the LiveData observers.
     */
    @JvmField
    val viewModelLazy = ViewModelLazy(
        AccountValidationViewModel::class,
        { ViewModelProducer(this, 0)() as ViewModelStore },
        ViewModelFactoryProducer(this),
        { ViewModelProducer(this, 1)() as CreationExtras }
    )
    val viewModel get() = viewModelLazy.value

    val exceptionLogger = TaggedLogger("shp_LoginOrRegisterActivity")

    /** Shows the generic error when submitting from the keyboard fails (SearchEditorActionListener). */
    val errorHandler = GenericErrorHandler(this)

    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set by `signIn` only when both email and password are non-blank. It becomes null if building
     * the `PasswordCredential` throws.
     */
    var savedCredential: PasswordCredential? = null

    val credentialManager = CredentialManager.create(this)
    val disposables = CompositeDisposable()

    var autoRequestEnabled = true
    /**
     * Kept across recreation under the key "password_marked_invalid".
     */
    var passwordMarkedInvalid = false

    /**
     * True from `requestSavedCredential` until `onCredentialResponse`. It is saved in the bundle
     * so a recreated activity skips a second request and keeps the loading form.
     */
    var isRequesting = false

    val backPressedCallback = BackPressedHandler(this, 23)

    /**
     * Activity-result launchers must be registered before the activity reaches STARTED, which is
     * why they are field initializers.
     */
    val credentialLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SignupResultCallback(this, 0)
    )

    val accountPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SignupResultCallback(this, 1)
    )

    val editorActionListener = SearchEditorActionListener(this, 3)

    val focusChangeListener = ViewFocusDispatcher(this, 13)

    fun onBackgroundCleanup() {
    }

    fun onSecondaryAction() {
    }

    fun statusBarColor(): Int = Color.BLACK

    /**
     * Toggles both input layouts, both inputs and the login button together. The colour is applied
     * only to the two inputs.
     */
    fun setInputsEnabled(textColor: Int, enabled: Boolean) {
        binding.emailInputLayout.setEnabled(enabled)
        binding.passwordInputLayout.setEnabled(enabled)
        binding.emailInput.setEnabled(enabled)
        binding.emailInput.setTextColor(textColor)
        binding.passwordInput.setEnabled(enabled)
        binding.passwordInput.setTextColor(textColor)
        binding.loginButton.setEnabled(enabled)
    }

    /**
     * Idle look: `dark_green_200` text, everything enabled and no spinner. The requesting look in
     * `onResume` uses `dark_green_100` instead.
     */
    fun restoreIdleState() {
        setInputsEnabled(ContextCompat.getColor(this, ColorResources.dark_green_200), true)
        binding.loginButton.setLoading(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        intent?.extras?.getInt("login_request_code")
        val isApi34 = ViewUtils.isApi34

        viewModel.emailRequiredData.observe(this, DelegatingObserver(LoginEventObserver(this, 0), 16))
        viewModel.emailAddressData.observe(this, DelegatingObserver(LoginEventObserver(this, 1), 16))
        viewModel.smsRequiredData.observe(this, DelegatingObserver(LoginEventObserver(this, 2), 16))

        // Restores the values written by `onSaveInstanceState`, using the same keys.
        if (savedInstanceState != null) {
            isRequesting = savedInstanceState.getBoolean("isRequesting")
            val email = savedInstanceState.getString("temp_email_value")
            val password = savedInstanceState.getString("temp_password_value")
            binding.emailInput.setText(email)
            binding.passwordInput.setText(password)
            passwordMarkedInvalid = savedInstanceState.getBoolean("password_marked_invalid", false)
        }

        setSupportActionBar(binding.toolbar)

        binding.emailInput.addTextChangedListener(FieldTextWatcher(this, binding.emailInput, 3))
        binding.emailInput.setOnFocusChangeListener(focusChangeListener)

        binding.passwordInput.addTextChangedListener(FieldTextWatcher(this, binding.passwordInput, 3))
        binding.passwordInput.setOnEditorActionListener(editorActionListener)

        val actionView = binding.actionTextView
        // `throttleFirst` passes the first click and drops any others for 2 s. For example, taps
        // at 0 ms and 500 ms produce one event. The subscription is bound to the view's context
        // lifecycle when that context is a `LifecycleOwner`.
        actionView.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(LoginOrRegisterHandler(actionView, this))
            .let { LifecycleDisposables.bind(it, actionView.context as? LifecycleOwner) }

        val loginButton = binding.loginButton
        loginButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(LoginErrorConsumer(loginButton, this))
            .let { LifecycleDisposables.bind(it, loginButton.context as? LifecycleOwner) }

        // Runs after the saved-state restore. Whenever the intent has any extras, the email field
        // takes the prefill value (or "" when the key is absent), and focus and the keyboard go to
        // the password field.
        intent?.extras?.let { extras ->
            val prefill = extras.getString("extra-prefill-email", "")
            binding.emailInput.setText(prefill ?: "")
            binding.passwordInput.requestFocus()
            ActivityUtils.showKeyboard(this, binding.passwordInput)
        }

        // Skipped after recreation during a pending request, so only one credential request is in
        // flight.
        if (!isRequesting) {
            requestSavedCredential()
        }

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        ScreenRoute(26).let { screenName ->
            ScreenTracker.track(this, screenName)
        }
    }

    override fun onResume() {
        super.onResume()
        ScreenRoute("login_email").let { screenName ->
            ScreenTracker.track(this, screenName)
        }

        // Repaints the form on every resume to match `isRequesting`, including after recreation.
        if (isRequesting) {
            val disabledTextColor = ContextCompat.getColor(this, ColorResources.dark_green_100)
            setInputsEnabled(disabledTextColor, false)
            binding.loginButton.setLoading(true)
        } else {
            restoreIdleState()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isRequesting", isRequesting)
        outState.putString("temp_email_value", binding.emailInput.text.toString())
        outState.putString("temp_password_value", binding.passwordInput.text.toString())
        outState.putBoolean("password_marked_invalid", passwordMarkedInvalid)
    }

    /**
     * The Up button pops the fragment back stack only when it holds more than one entry. With zero
     * or one entry, the activity finishes.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The flag is raised before launching, so a save or resume during the request sees it. The
     * coroutine runs in `lifecycleScope` and is cancelled with the activity. Only password
     * credentials are requested.
     */
    fun requestSavedCredential() {
        isRequesting = true
        val option = GetPasswordOption()
        val request = listOf(option).let { options ->
            GetCredentialRequest(options)
        }
        lifecycleScope.let { scope ->
            scope.launch(block = SavedCredentialTask(this, request))
        }
    }

    /**
     * Marks the session as logged out first. The credential is remembered only when both fields
     * are non-blank. The `isManual` value is passed on to the success handler.
     */
    fun signIn(email: String, password: String, isManual: Boolean) {
        sessionManager.onLoggedOut(false)
        if (!email.isBlank() && !password.isBlank()) {
            savedCredential = try {
                PasswordCredential(
                    email,
                    password
                )
            } catch (e: Exception) {
                exceptionLogger.reportError()
                null
            }
        }

        // The login response is mapped through `ActionDispatcher`, gets a subscribe-time hook,
        // runs on the io scheduler and is delivered on the main thread. It goes to
        // `ResponseHandler` on success and to `LoginErrorConsumer` on failure.
        val request = loginService.peldarexService.login(email, password)
            .map(ActionDispatcher(loginService, 6))
            .let { SingleDoOnSubscribe(it, LoginOrRegisterHandler(this, 1)) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseHandler(8, this, isManual), LoginErrorConsumer(this))

        // Kept here so `onDestroy` cancels an unfinished request.
        disposables.add(request)
    }

    /**
     * Clears the error display only on the layout of the field passed in. Any other view is
     * ignored.
     */
    fun checkInputFields(field: View) {
        if (field == binding.emailInput) {
            binding.emailInputLayout.setErrorEnabled(false)
        }

        if (field == binding.passwordInput) {
            binding.passwordInputLayout.setErrorEnabled(false)
        }
    }

    /**
     * Works only when an `EditText` holds focus.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A short tap outside the focused text field hides the keyboard
        if (currentFocus is EditText) {
            val v = currentFocus
            val location = IntArray(2)
            v?.getLocationOnScreen(location)
            // Converts the raw screen point into the field's parent coordinates: raw + left −
            // screen x. For example, with left 40, screen x 100 and raw x 90, the result is 30,
            // which is below 40 and so outside the field.
            val xPos = ev.rawX + ActivityUtils.orZero(v?.left) - location[0]
            val yPos = ev.rawY + ActivityUtils.orZero(v?.top) - location[1]
            // Only taps released within 200 ms hide the keyboard, so drags and long presses keep
            // it open.
            if (ev.action == MotionEvent.ACTION_UP && (ev.eventTime - ev.downTime) < 200L &&
                (xPos < ActivityUtils.orZero(v?.left) || xPos >= ActivityUtils.orZero(v?.right) ||
                        yPos < ActivityUtils.orZero(v?.top) || yPos > ActivityUtils.orZero(v?.bottom))) {
                ActivityUtils.hideKeyboard(this, currentFocus)
            }
        }

        // An exception from normal dispatch is logged, and the event is reported as consumed.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (ignored: Exception) {
            exceptionLogger.reportError()
            true
        }

    }

    /**
     * The exit animation is set after `super.finish()` so it replaces the default transition.
     */
    override fun finish() {
        super.finish()
        ActivityUtils.overrideTransition(this, AnimationResIds.no_move_animation, AnimationResIds.exit_to_right)
    }

    override fun getHostActivity(): FragmentActivity = this

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        @JvmStatic
        fun onCredentialResponse(activity: LoginOrRegisterActivity, response: GetCredentialResponse) {
            activity.isRequesting = false
            when (val cred = response.credential) {
                is PasswordCredential -> {
                    // A saved, non-empty password signs in straight away, with `isManual` true. An
                    // empty password only fills in the email and moves focus to the password
                    // field.
                    if (cred.password.length > 0) {
                        activity.signIn(cred.id, cred.password, true)
                    } else {
                        val email = cred.id
                        activity.binding.emailInput.setText(email)
                        activity.binding.passwordInput.requestFocus()
                    }
                }
                else -> {
                    // For a credential of any other type, the form returns to idle with the email
                    // field focused. `LoginDelayedAction` then runs 100 ms later on the main
                    // looper.
                    activity.restoreIdleState()
                    activity.binding.emailInput.requestFocus()
                    activity.mainHandler.postDelayed(
                        LoginDelayedAction(activity, 1),
                        100L
                    )
                }
            }
        }
    }
}

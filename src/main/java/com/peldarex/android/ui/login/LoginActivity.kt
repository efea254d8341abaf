/*
 * Runs the login screen: it shows Google, Apple and Facebook sign-in buttons plus sign-up and
 * login buttons, sends their throttled clicks to handler objects, and switches between the button
 * form and a progress view. A Google token arriving through onGoogleTokenReceived is signed up
 * through SignUpRepository on the IO scheduler, and the main-thread result goes to
 * handleSignUpResponse or handleError. Apple data arrives through onNewIntent and is signed up
 * through the view model instead. A broadcast receiver, registered at the end of onCreate and
 * unregistered in onDestroy, closes the screen when signup or sign-in finishes and refreshes the
 * form on logout.
 */
package com.peldarex.android.ui.login

import app.resources5.ActionCompletionQueue
import com.jakewharton.rxbinding4.view.clicks
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.lifecycleScope
import app.account.AccountRepository
import app.account.SessionManager2
import app.analytics2.ScreenProperty
import app.analytics2.ViewEventTracker
import analytics.TrackedEvent
import app.binding2.LoginBinding
import app.callbacks.GoogleSignInHelper
import app.callbacks.LoginActivityCallback
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import app.callbacks4.TaskCallback
import melvirio.DismissDialogListener
import app.dialogs.AnalyticsTracker
import app.dispatch.SignUpRepository
import app.error.ui.ErrorDisplayMode
import app.helpers.createUnsafeLazy
import app.help.viewmodel.RatingViewModel
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.login.AccountValidationCheck
import app.login.LoginActionConsumer
import app.login.LoginEventHandler
import app.login.LoginFlowHandler
import app.login.LoginResultCallback
import app.login.SignUpResponseConsumer
import app.login.ViewModelFactoryProvider
import app.login.ViewModelStoreProvider
import app.profile.helper.ContextHolder
import app.profile2.DelegatingObserver
import app.resources10.AnimationResIds
import app.resources10.ColorResources
import app.resources10.MenuResourceIds
import app.resources10.StringResources
import app.resources10.ViewIds
import app.resources5.MessageBroadcasts
import app.rx.bindDisposable
import app.signup.SignUpResultConsumer
import app.util.CommonUtils.Companion.setVisibleOrGone
import app.util.CommonUtils.Companion.setVisibleOrInvisible
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.account.TermsConditionsActivity
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.SignUpResponse
import com.peldarex.android.core.common.entity.SignUpType
import com.peldarex.android.core.common.entity.UserSignupData
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.ui.login.helpandprivacy.HelpAndPrivacyActivity
import com.peldarex.android.ui.login.signinapple.SignInAppleData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import session.PingSessionManager

class LoginActivity : Hilt_LoginActivity(), LoginActivityCallback {
    @JvmField
    @Inject
    var accountRepository: AccountRepository? = null

    @Inject
    lateinit var callbackManager: CallbackManager

    @Inject
    lateinit var googleSignInManager: GoogleSignInHelper

    @Inject
    lateinit var analyticsHelper: ContextHolder

    @Inject
    lateinit var screenTracking: ViewEventTracker

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var signupService: SignUpRepository

    /**
     * Gets the Google token id in onGoogleTokenReceived and is handed to the ping reissue once a
     * signup response carries an account.
     */
    @Inject
    lateinit var identityManager: PingSessionManager

    /**
     * Marked logged out and pending when a Google token arrives, logged in when an account comes
     * back, and logged out again in handleError. Its loginState decides which branch
     * refreshLoginState takes.
     */
    @Inject
    lateinit var session: SessionManager2

    /**
     * Inflated on the first getBinding() call. onCreate makes that call while setting the content
     * view, so the views are ready from onCreate on.
     */
    private val binding = createUnsafeLazy { LoginBinding.inflate(this.layoutInflater) }
    /**
     * Resolves RatingViewModel on the first access to value. The store, factory and creation
     * extras come from the provider lambdas at that moment.
     */
    val viewModel: ViewModelLazy<RatingViewModel> = ViewModelLazy(RatingViewModel::class,
            { ViewModelStoreProvider(this, 0)() as ViewModelStore },
            { ViewModelFactoryProvider(this)() as ViewModelProvider.Factory },
            { ViewModelStoreProvider(this, 1)() as CreationExtras })
    /**
     * Lets onStart send the screen view event only once per activity instance. A recreated
     * activity starts with true again and sends it again.
     */
    var firstStart = true
    /**
     * Is -1 only when the starting intent has no extras at all. A bundle without the key gives 0,
     * because Bundle.getInt defaults to 0.
     */
    var loginRequestCode = 0
    /**
     * Holds the Google signup subscription. Once onDestroy disposes it, anything added later is
     * disposed at once rather than kept.
     */
    val disposables: CompositeDisposable = CompositeDisposable()
    override fun getBackgroundColor(): Int {
        return Color.BLACK
    }

    fun onPreRender() {
        // noop
    }

    /**
     * Compares the "message" extra against three fixed strings, and the strings are distinct, so
     * at most one branch runs. A missing extra gives null, and null matches none of them. The
     * logout message is matched ignoring case, while the reload message must match case exactly.
     */
    private val messageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val message = intent.getStringExtra("message")
            if (message.equals("user_signup_or_signin_done", true)) {
                // the action to run after login comes from the intent that started this screen
                this@LoginActivity.intent.extras?.let { bundle ->
                    BundleCompat.getParcelable(bundle,
                            "extra-special-action-after-login", PeldarexAction::class.java)?.let { specialAction ->
                        ActionCompletionQueue.getInstance().handleAction(this@LoginActivity, specialAction)
                    }
                }
                // The result is set before finish() so that the activity that launched this one
                // receives 1201.
                this@LoginActivity.setResult(1201)
                this@LoginActivity.finish()
            }
            if ("user_is_logged_out".equals(message, ignoreCase = true)) {
                refreshLoginState(this@LoginActivity)
            }
            if ("reload_myshpock_fragment" == message) {
                refreshLoginState(this@LoginActivity)
            }
        }
    }

    /**
     * Launchers are created in field initializers because registerForActivityResult must run
     * before the activity reaches STARTED. Each launcher gives LoginResultCallback its own index,
     * 0 to 3.
     */
    val resultLauncherOne = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            LoginResultCallback(this, 0))

    val resultLauncherTwo = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            LoginResultCallback(this, 1))

    /**
     * Opens the terms screen from handleSignUpResponse when only terms consent is missing.
     */
    private val termsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            LoginResultCallback(this, 2))

    val resultLauncherFour = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            LoginResultCallback(this, 3))

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
        // The helper gets this activity before any Google button click can reach it.
        this.googleSignInManager.activity = this
        val loginManager = LoginManager.getInstance()
        // Facebook login results are delivered through callbackManager to this handler.
        loginManager.registerCallback(this.callbackManager, LoginFlowHandler(this, 4))
        val intent: Intent? = intent
        val bundle: Bundle? = intent?.extras
        this.loginRequestCode = bundle?.getInt("login_request_code") ?: -1
        getBinding().logo.scaleType = ImageView.ScaleType.CENTER_INSIDE
        getBinding().animationView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // The listener is empty, so animation load failures are ignored here.
        getBinding().animationView.setFailureListener { }

        val api: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        // The Google button is wired only when Play services report SUCCESS; any other result code
        // hides it.
        val code: Int = api.isGooglePlayServicesAvailable(this)
        if (code == ConnectionResult.SUCCESS) {
            val continueGoogle = getBinding().continueGoogle
            val googleContext = continueGoogle.context
            // click subscriptions are bound to the lifecycle of the view's context
            val googleOwner = googleContext as? LifecycleOwner
            // throttleFirst lets the first click through and drops the clicks in the next 2 s. For
            // example, taps at 0 s, 1.5 s and 2.1 s give clicks at 0 s and 2.1 s. The subscription
            // is tied to the context's lifecycle when that context is a LifecycleOwner.
            val googleDisposable = continueGoogle.clicks()
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe(LoginActionConsumer(continueGoogle, this, 2))
            bindDisposable(googleDisposable, googleOwner)
        } else {
            getBinding().continueGoogle.visibility = View.GONE
        }

        // observe loading state
        viewModel.value.loadingState.observe(this, DelegatingObserver(LoginEventHandler(this, 0), 15))
        // observe error state
        viewModel.value.errorState.observe(this, DelegatingObserver(LoginEventHandler(this, 1), 15))
        // observe rating state
        viewModel.value.ratingState.observe(this, DelegatingObserver(LoginEventHandler(this, 2), 15))

        // Unlike Google, the Apple button is wired whatever the Play services state.
        val continueApple = getBinding().continueApple
        val appleContext = continueApple.context
        val appleOwner = appleContext as? LifecycleOwner
        val appleDisposable = continueApple.clicks()
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(LoginFlowHandler(continueApple, this, 3))
        bindDisposable(appleDisposable, appleOwner)

        val continueFacebook = getBinding().continueFacebook
        val facebookContext = continueFacebook.context
        val facebookOwner = facebookContext as? LifecycleOwner
        val facebookDisposable = continueFacebook.clicks()
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(LoginFlowHandler(continueFacebook, this, 2))
        bindDisposable(facebookDisposable, facebookOwner)

        val signUpButton = getBinding().signUpButton
        val signUpContext = signUpButton.context
        val signUpOwner = signUpContext as? LifecycleOwner
        val signUpDisposable = signUpButton.clicks()
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(LoginActionConsumer(signUpButton, this, 1))
        bindDisposable(signUpDisposable, signUpOwner)

        val loginButton = getBinding().loginButton
        val loginContext = loginButton.context
        val loginOwner = loginContext as? LifecycleOwner
        val loginDisposable = loginButton.clicks()
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(LoginFlowHandler(loginButton, this, 1))
        bindDisposable(loginDisposable, loginOwner)

        // The form is shown before the receiver is registered, so a broadcast never arrives before
        // the views are set up.
        this.showLoginForm()
        MessageBroadcasts.registerMessagesReceiver(this,
                this.messageReceiver)
    }

    /**
     * Covers the Google, Facebook and login buttons. The Facebook text gets the disabled colour
     * here, and enableButtons sets it back to white.
     */
    fun disableButtons() {
        this.getBinding().continueGoogle.setClickable(false)
        this.getBinding().continueGoogle.setEnabled(false)
        this.getBinding().continueFacebook.setClickable(false)
        this.getBinding().continueFacebook.setEnabled(false)
        this.getBinding().continueFacebook
                .setTextColor(ContextCompat.getColor(this, ColorResources.button_disabled_text))
        this.getBinding().loginButton.setClickable(false)
        this.getBinding().loginButton.setEnabled(false)
    }

    fun enableButtons() {
        this.getBinding().continueGoogle.setClickable(true)
        this.getBinding().continueGoogle.setEnabled(true)
        this.getBinding().continueFacebook.setClickable(true)
        this.getBinding().continueFacebook.setEnabled(true)
        this.getBinding().continueFacebook
                .setTextColor(ContextCompat.getColor(this, ColorResources.white))
        this.getBinding().loginButton.setClickable(true)
        this.getBinding().loginButton.setEnabled(true)
    }

    /**
     * Runs in lifecycleScope, so the check is cancelled if the activity is destroyed first.
     */
    fun validateAccount() {
        lifecycleScope.launch { AccountValidationCheck(this@LoginActivity).check() }
    }

    fun getBinding(): LoginBinding {
        return binding.value
    }

    /**
     * The receiver is unregistered and the subscriptions disposed before super.onDestroy, so no
     * broadcast or signup result reaches a destroyed activity.
     */
    public override fun onDestroy() {
        MessageBroadcasts.unregisterReceiver(
                this,
                this.messageReceiver)
        this.disposables.dispose()
        super.onDestroy()
    }

    /**
     * The properties array is empty, so the loop adds nothing and the event carries only
     * screen=login.
     */
    public override fun onStart() {
        super.onStart()
        if (this.firstStart) {
            val properties = emptyArray<ScreenProperty>()
            val event = TrackedEvent("view")
            val params = event.properties
            params["screen"] = "login"
            for (property in properties) {
                val value = property.value
                if (value != null) {
                    params[property.key] = value
                }
            }
            event.send()
            this.firstStart = false
        }
    }

    /**
     * onStop and onResume both re-enable the buttons, so buttons turned off by refreshLoginState
     * come back when the screen is left or shown again.
     */
    public override fun onStop() {
        super.onStop()
        this.enableButtons()
    }

    /**
     * Apple sign-in data comes back in a new intent. Signup runs only when the
     * "extra-sign-in_apple-data" extra is present. The result goes to view model consumers, not to
     * handleSignUpResponse, and the view model's loadingState shows LOADING first. The cast
     * requires the view model's schedulerProvider to be an IoSchedulerProvider.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val repository: SignUpRepository = this.viewModel.value.helpRepository!!
        val parcelableCompat: SignInAppleData? = IntentCompat.getParcelableExtra(intent, "extra-sign-in_apple-data", SignInAppleData::class.java)

        parcelableCompat?.let { data ->

            this.viewModel.value.loadingState.value = StatusResult(LoadState.LOADING, null)
            // Only the email, first name, last name and access token from the Apple data are
            // filled; the other positions are null.
            val values: UserSignupData = UserSignupData(
                    data.email, null, data.firstName,
                    data.lastName, null, null, null,
                    null, null, data.accessToken)

            this.viewModel.value.disposables.add(repository.signUp(SignUpType.APPLE, values)
                    .subscribeOn((this.viewModel.value.schedulerProvider as IoSchedulerProvider).ioScheduler)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                            SignUpResultConsumer(
                                    1, this.viewModel.value, values),
                            TaskCallback(
                                    this.viewModel.value, 7)))
        }
    }

    /**
     * The order matters: the token is stored, the session goes to logged out and then pending, and
     * the progress view is shown before the request starts. Success goes to SignUpResponseConsumer
     * and failure to LoginActionConsumer. The subscription is kept in disposables so that
     * onDestroy cancels it.
     */
    override fun onGoogleTokenReceived(tokenId: String) {
        this.identityManager.loginJobHolder.tokenId = tokenId
        session.onLoggedOut(false)
        session.onPending()
        showProgress()
        // The token goes in the eighth position and an empty string in the last; every other field
        // is null.
        val values: UserSignupData = UserSignupData(
                null, null, null,
                null, null, null, null, tokenId, "")
        val repository: SignUpRepository = this.signupService
        this.disposables.add(repository.signUp(SignUpType.GOOGLE, values)
                .subscribeOn((this.schedulerProvider as IoSchedulerProvider).ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        SignUpResponseConsumer(this,
                                values, 0),
                        LoginActionConsumer(this, 0)))
    }

    /**
     * The session is reset and the form restored before any dialog, so the screen is usable again
     * whatever the error holds. Only the first error in the list is shown, and a Silent type shows
     * nothing. The dialog is skipped on a finishing or destroyed activity, because showing one
     * there would fail to attach to the window.
     */
    fun handleError(error: Throwable) {
        this.session.onLoggedOut(false)
        enableButtons()
        showLoginForm()
        var errors: List<PeldarexError>? = null
        if (error is PeldarexErrorException) {
            errors = error.errors
        } else {
            // Unwraps at most one level. A PeldarexErrorException nested deeper is treated as having
            // no errors and shows nothing.
            if (error.cause is PeldarexErrorException) {
                val cause: PeldarexErrorException? = error.cause as PeldarexErrorException?
                errors = cause?.errors
            }
        }
        if (errors != null) {
            val peldarexError = errors.firstOrNull()
            if (peldarexError != null) {
                if (ErrorDisplayMode.Silent != peldarexError.type && !isDestroyed && !isFinishing) {
                    MaterialAlertDialogBuilder(
                            this)
                            .setTitle(peldarexError.title)
                            .setMessage(peldarexError.message)
                            .setNegativeButton(StringResources.OK, DismissDialogListener(15))
                            .show()
                }
            }
        }
    }

    /**
     * Has three outcomes, checked in order. Missing terms consent opens the terms screen even when
     * an account is present. Otherwise, an account logs the user in. Otherwise, the response's
     * text appears as a toast.
     */
    fun handleSignUpResponse(response: SignUpResponse, data: UserSignupData, method: SignUpType) {
        if (response.isOnlyTermsConsentMissing) {
            val uiDict = response.uiDict
            val intent = Intent(this, TermsConditionsActivity::class.java)
            intent.putExtra("extra-user-data", data)
            // The terms screen gets the user data, the signup type and, when present, the ui
            // dictionary. It fades in while this screen stays put.
            intent.putExtra("extra-sign-up-type", method as Parcelable)
            if (uiDict != null) {
                intent.putExtra("extra-ui-dict", uiDict)
            }
            val compat: ActivityOptionsCompat =
                    ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, AnimationResIds.no_move_animation)
            this.termsLauncher.launch(intent, compat)
        } else if (response.account != null) {
            this.session.onLoggedIn()
            // The ping reissue gets only a weak reference, so it doesn't keep this activity alive
            // if the screen closes first.
            val weakActivity = WeakReference<FragmentActivity>(this)
            AnalyticsTracker.reissuePing(weakActivity, this.identityManager, reissueFlag = LoginFlowHandler(this, 0))
            this.validateAccount()
        } else {
            MessageBroadcasts.showMessageToast(this, response.toString())
        }
    }

    public override fun onResume() {
        super.onResume()
        this.enableButtons()
    }

    override fun onLoginFlowReset() {
        this.showLoginForm()
    }

    /**
     * Reverses showProgress: the progress view is hidden, and the buttons and email text become
     * visible.
     */
    fun showLoginForm() {
        setVisibleOrGone(this.getBinding().shpLoginProgress,
                false)
        setVisibleOrInvisible(this.getBinding().continueFacebook,
                true)
        setVisibleOrInvisible(this.getBinding().signUpButton,
                true)
        setVisibleOrInvisible(this.getBinding().loginButton,
                true)
        // Without Play services the Google button stays gone, as onCreate leaves it: Google sign-in can't be had.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            setVisibleOrInvisible(this.getBinding().continueGoogle,
                    true)
        }
        setVisibleOrInvisible(this.getBinding().continueApple,
                true)
        setVisibleOrInvisible(this.getBinding().emailText,
                true)
    }

    /**
     * Hides every entry point, Google included, so no second login can start while a request runs.
     */
    fun showProgress() {
        setVisibleOrGone(this.getBinding().shpLoginProgress,
                true)
        setVisibleOrInvisible(this.getBinding().continueFacebook,
                false)
        setVisibleOrInvisible(this.getBinding().signUpButton,
                false)
        setVisibleOrInvisible(this.getBinding().loginButton,
                false)
        setVisibleOrInvisible(this.getBinding().continueGoogle,
                false)
        setVisibleOrInvisible(this.getBinding().continueApple,
                false)
        setVisibleOrInvisible(this.getBinding().emailText,
                false)
    }

    /**
     * Inflates the onboarding menu; its help item is handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.getMenuInflater().inflate(MenuResourceIds.menu_onboarding, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the help item is handled here; it opens HelpAndPrivacyActivity and consumes the
        // event. Any other item goes to the superclass.
        return if (item.itemId == ViewIds.action_help) {
            this.startActivity(Intent(this, HelpAndPrivacyActivity::class.java))
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * A cancelled sign-in leaves the screen in its current state.
     */
    override fun onSignInCancelled() {
        // noop
    }

    override fun getHostActivity(): FragmentActivity {
        return this
    }

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Takes the activity as a parameter because it is called from the receiver. Logged out
         * enables the buttons and shows the form; logged in disables them and shows progress. An
         * exception from either path is logged, not rethrown.
         */
        fun refreshLoginState(activity: LoginActivity) {
            try {
                if (!activity.session.loginState.isLoggedIn()) {
                    activity.enableButtons()
                    activity.showLoginForm()
                } else {
                    activity.disableButtons()
                    activity.showProgress()
                }
            } catch (e: java.lang.Exception) {
                activity.logger.logException(e)
            }
        }
    }
}

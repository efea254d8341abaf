/*
 * Shows a login wall that offers Google, Facebook, Apple, email login and sign-up buttons, and
 * turns the session's login state into button and progress states. Clicks on each button are
 * throttled RxBinding streams handed to LoginConsumer or LoginActionCallback objects, each given a
 * different integer. Google sign-in arrives through onGoogleTokenReceived, which starts a sign-up
 * request on an IO scheduler and takes its result on the main thread. The view binding exists only
 * between onCreateView and onDestroyView, so every UI helper reaches views through null-safe calls
 * and does nothing while no view exists. Local broadcasts and onResume/onStop keep the enabled
 * state of the buttons in step with the session.
 */
package com.peldarex.android.ui.login

import analytics.TrackedEvent as TrackingEvent
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import auth.IdentityLoader
import callbacks.LoginActionCallback
import callbacks.LoginActivityResultCallback
import callbacks.LoginConsumer
import callbacks.LoginEventHandler
import callbacks.SessionCollectionBlock
import callbacks.SignUpSuccessConsumer
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.e
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.jakewharton.rxbinding4.view.clicks
import com.peldarex.android.account.TermsConditionsActivity
import com.peldarex.android.core.common.error.PeldarexErrorException
import databinding.RegistrationWallLayoutBinding
import melvirio.DismissDialogListener as DialogClickListener
import app.error.ui.ErrorDisplayMode
import google.GoogleSignInListener
import google.GoogleSignInManager
import app.resources5.MessageBroadcasts as DimenUtils
import session.PingSessionManager as IdentityManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import loading.LoadingHelper
import resources.R
import analytics.EventTracker as LoginTracker
import app.account.SessionManager2 as Session
import app.dispatch.SignUpRepository as SignupService
import app.payment.dropin.ScreenTracker as ScreenTracking
import app.analytics2.ScreenProperty as TrackingParam
import app.compat.IoSchedulerProvider
import app.compat.ViewUtils2 as KeyboardUtils
import app.compat.ViewUtils2 as RatingViewUtils
import app.compat.SchedulerProvider
import viewmodel.LoginViewModel
import app.compat.ViewUtils2 as KeyboardVisibilityHelper
import app.compat.setVisible
import app.compat.setVisibleOrInvisible
import db.LifecycleDisposables.bindToLifecycle

class ShpLoginFragment : Hilt_ShpLoginFragment(), GoogleSignInListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so any access outside that window finds
     * null and the ?. chains skip the view work.
     */
    private var binding: RegistrationWallLayoutBinding? = null
    @Inject lateinit var callbackManager: CallbackManager
    /**
     * Holds the Google sign-up subscription and is disposed in onDestroy, so a request still
     * running then delivers nothing; RxJava disposes anything added to it after that point at
     * once.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    @Inject lateinit var googleSignInManager: GoogleSignInManager
    @Inject lateinit var identityManager: IdentityManager
    @Inject lateinit var loadingHelper: LoadingHelper
    /**
     * Read in onCreate from the "login_request_code" argument; Bundle.getInt gives 0 when the key
     * is missing.
     */
    private var loginRequestCode = 0
    @Inject lateinit var loginTracker: LoginTracker
    /**
     * Scoped to the activity, so this fragment observes the same sign-in result and error streams
     * as any other fragment of that activity.
     */
    private val viewModel: LoginViewModel by activityViewModels()
    /**
     * The three launchers are registered as field initializers because registerForActivityResult
     * has to be called before the fragment is created; each hands a different integer (0, 1, 2) to
     * the same LoginActivityResultCallback type.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LoginActivityResultCallback(this, 0)
    )
    private val termsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LoginActivityResultCallback(this, 1)
    )
    private val signUpLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LoginActivityResultCallback(this, 2)
    )
    /**
     * Both accepted messages lead to the same refresh. "user_is_logged_out" is matched ignoring
     * case, "reload_myshpock_fragment" only exactly, and a missing extra becomes "", which matches
     * neither.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val message: String = intent.getStringExtra("message") ?: ""
            if ("user_is_logged_out".equals(message, ignoreCase = true)) {
                ShpLoginFragment.refreshLoginState(this@ShpLoginFragment)
            }
            if ("reload_myshpock_fragment".equals(message)) {
                ShpLoginFragment.refreshLoginState(this@ShpLoginFragment)
            }
        }
    }
    @Inject lateinit var session: Session
    @Inject lateinit var signupService: SignupService
    @Inject lateinit var schedulerProvider: SchedulerProvider
    @Inject lateinit var screenTracking: ScreenTracking

    companion object {
        /**
         * A pending login disables the buttons and shows the spinner; any other state enables them
         * and restores the buttons. An exception thrown here, such as from a session not yet
         * injected, goes to errorHandler.onError() and does not leave the broadcast receiver.
         */
        fun refreshLoginState(shpLoginFragment: ShpLoginFragment) {
            try {
                if (shpLoginFragment.session.loginState.isPending()) {
                    shpLoginFragment.disableButtons()
                    shpLoginFragment.showProgress()
                } else {
                    shpLoginFragment.enableButtons()
                    shpLoginFragment.hideProgress()
                }
            } catch (e: Exception) {
                shpLoginFragment.errorHandler.onError()
            }
        }
    }

    /**
     * Cancelling Google sign-in only restores the button visibility; the enabled state of the
     * buttons is left as it was.
     */
    override fun onSignInCancelled() {
        hideProgress()
    }

    /**
     * Only the Google, Facebook and login buttons are disabled; Apple, sign-up and email stay
     * clickable. The color change is guarded by isAdded because requireContext throws once the
     * fragment is detached.
     */
    fun disableButtons() {
        binding?.continueGoogle?.setClickable(false)
        binding?.continueGoogle?.setEnabled(false)
        binding?.continueFacebook?.setClickable(false)
        binding?.continueFacebook?.setEnabled(false)
        if (isAdded) {
            binding?.continueFacebook?.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_disabled_text))
        }
        binding?.loginButton?.setClickable(false)
        binding?.loginButton?.setEnabled(false)
    }

    fun enableButtons() {
        binding?.continueGoogle?.setClickable(true)
        binding?.continueGoogle?.setEnabled(true)
        binding?.continueFacebook?.setClickable(true)
        binding?.continueFacebook?.setEnabled(true)
        if (isAdded) {
            binding?.continueFacebook?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
        binding?.loginButton?.setClickable(true)
        binding?.loginButton?.setEnabled(true)
    }

    /**
     * requireActivity throws if the fragment is not attached; the loader gets the activity only
     * through a WeakReference, which does not keep it from being garbage-collected.
     */
    fun fetchIdentity() {
        val activityWeakReference: WeakReference<Activity> = WeakReference(requireActivity())
        val identityManager: IdentityManager = this.identityManager
        IdentityLoader.load(
            activityWeakReference,
            identityManager,
            callback = LoginActionCallback(this, 0)
        )
    }

    fun launchSessionCollection() {
        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed.
        lifecycleScope.launch(block = SessionCollectionBlock(this, null))
    }

    /**
     * Marks the session as logged out and restores the buttons before any dialog, so the screen
     * can be used again even when no dialog appears.
     */
    fun showError(th: Throwable) {
        session.onLoggedOut(false)
        enableButtons()
        hideProgress()

        // Only the throwable itself and its direct cause are checked. A PeldarexErrorException
        // wrapped two levels deep yields no errors and no dialog.
        val errors = when (th) {
            is PeldarexErrorException -> th.errors
            else -> (th.cause as? PeldarexErrorException)?.errors
        }

        // Only the first error is shown: for errors [A, B] the dialog shows A's title and message
        // and B is ignored; an empty list or null errors shows nothing.
        errors?.let {
            it.firstOrNull()?.let { peldarexError ->
                val displayMode = peldarexError.displayMode
                // The lambda is inline, so this return leaves showError itself, and a Silent error
                // never opens a dialog.
                if (ErrorDisplayMode.Silent == displayMode) return
                val activity = getActivity()
                // A dialog is built only while the activity is neither destroyed nor finishing.
                if (activity != null && !activity.isDestroyed) {
                    val activity2 = getActivity()
                    if (activity2 != null && !activity2.isFinishing) {
                        AlertDialog.Builder(requireActivity())
                            .setTitle(peldarexError.title)
                            .setMessage(peldarexError.message)
                            .setNegativeButton(R.string.OK, DialogClickListener(29))
                            .show()
                    }
                }
            }
        }
    }

    fun handleSignUpResponse(
        response: com.peldarex.android.core.common.entity.SignUpResponse,
        userSignupData: com.peldarex.android.core.common.entity.UserSignupData,
        signUpType: com.peldarex.android.core.common.entity.SignUpType
    ) {
        // The terms check comes first, so a response that lacks only the terms consent opens the
        // terms screen even if it also carries an account.
        if (response.isOnlyTermsConsentMissing) {
            val intent = Intent(requireContext(), TermsConditionsActivity::class.java)
            intent.putExtra("extra-user-data", userSignupData)
            // The cast selects the Parcelable overload of putExtra.
            intent.putExtra("extra-sign-up-type", signUpType as Parcelable)
            response.uiDict?.let {
                intent.putExtra("extra-ui-dict", it)
            }
            // The new activity fades in, and R.anim.no_move_animation is used as the exit
            // animation of the current one.
            val transition = ActivityOptionsCompat.makeCustomAnimation(
                requireContext(),
                android.R.anim.fade_in,
                R.anim.no_move_animation
            )
            termsLauncher.launch(intent, transition)
        } else if (response.account != null) {
            // Login completes in this order: the session is marked logged in, the identity is
            // loaded, then session collection is launched.
            session.onLoggedIn()
            fetchIdentity()
            launchSessionCollection()
        } else {
            // Neither terms nor an account: the response's toString() text is passed to
            // showMessage.
            DimenUtils.showMessage(this, response.toString())
        }
    }

    fun hideProgress() {
        // The spinner and the Facebook button use setVisibleOrGone, while the other buttons use
        // setVisibleOrInvisible.
        binding?.shpLoginProgress?.let { KeyboardVisibilityHelper.setVisibleOrGone(it, false) }
        binding?.continueFacebook?.let { KeyboardVisibilityHelper.setVisibleOrGone(it, true) }
        binding?.signUpButton?.let { it.setVisibleOrInvisible(true) }
        binding?.loginButton?.let { it.setVisibleOrInvisible(true) }
        binding?.continueGoogle?.let { it.setVisibleOrInvisible(true) }
        binding?.continueApple?.let { it.setVisibleOrInvisible(true) }
        binding?.emailText?.let { it.setVisibleOrInvisible(true) }
    }

    /**
     * The reverse of hideProgress: the spinner is shown and every login entry point is hidden, so
     * nothing can be tapped while a login runs.
     */
    fun showProgress() {
        binding?.shpLoginProgress?.let { it.setVisible(true) }
        binding?.continueFacebook?.let { it.setVisibleOrInvisible(false) }
        binding?.signUpButton?.let { it.setVisibleOrInvisible(false) }
        binding?.loginButton?.let { it.setVisibleOrInvisible(false) }
        binding?.continueGoogle?.let { it.setVisibleOrInvisible(false) }
        binding?.continueApple?.let { it.setVisibleOrInvisible(false) }
        binding?.emailText?.let { it.setVisibleOrInvisible(false) }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Set here so Google sign-in callbacks, such as onGoogleTokenReceived and
        // onSignInCancelled, reach this fragment.
        googleSignInManager.listener = this
        loginRequestCode = RatingViewUtils.orZero(arguments?.getInt("login_request_code"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is built by hand: each required child is looked up, and a missing one throws
        // a NullPointerException naming its resource ID.
        val inflate: View = inflater.inflate(R.layout.registration_wall_layout, container, false)
        val continueApple: TextView = ViewBindings.findChildViewById(inflate, R.id.continueApple) ?: run {
            val missingId: String = inflate.resources.getResourceName(R.id.continueApple)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val continueFacebook: TextView = ViewBindings.findChildViewById(inflate, R.id.continueFacebook) ?: run {
            val missingId: String = inflate.resources.getResourceName(R.id.continueFacebook)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val continueGoogle: TextView = ViewBindings.findChildViewById(inflate, R.id.continueGoogle) ?: run {
            val missingId: String = inflate.resources.getResourceName(R.id.continueGoogle)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val emailText: TextView = ViewBindings.findChildViewById(inflate, R.id.emailText) ?: run {
            val missingId: String = inflate.resources.getResourceName(R.id.emailText)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val loginButton: TextView = ViewBindings.findChildViewById(inflate, R.id.loginButton) ?: run {
            val missingId: String = inflate.resources.getResourceName(R.id.loginButton)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val lottieCarousel: LottieAnimationView = ViewBindings.findChildViewById(inflate, R.id.lottieCarousel) ?: run {
            val missingId: String = inflate.resources.getResourceName(R.id.lottieCarousel)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val lottieLogo: LottieAnimationView = ViewBindings.findChildViewById(inflate, R.id.lottieLogo) ?: run {
            val missingId: String = inflate.resources.getResourceName(R.id.lottieLogo)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // This layout is only checked for presence; it is not kept in the binding.
        ViewBindings.findChildViewById<ConstraintLayout>(inflate, R.id.regWallConstraintLayout) ?: run {
            val missingId: String = inflate.resources.getResourceName(R.id.regWallConstraintLayout)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // The layout root must be a ScrollView; any other root fails this cast with
        // ClassCastException.
        val waterMarkRegistrationWallApp: ScrollView = inflate as ScrollView
        val loginProgressBar: ProgressBar = ViewBindings.findChildViewById(inflate, R.id.shp_login_progress) ?: run {
            val missingId: String = inflate.resources.getResourceName(R.id.shp_login_progress)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val signUpButton: TextView = ViewBindings.findChildViewById(inflate, R.id.signUpButton) ?: run {
            val missingId: String = inflate.resources.getResourceName(R.id.signUpButton)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        this.binding = RegistrationWallLayoutBinding(waterMarkRegistrationWallApp, continueApple, continueFacebook, continueGoogle, emailText, loginButton, lottieCarousel, lottieLogo, loginProgressBar, signUpButton)
        rootView = waterMarkRegistrationWallApp

        // Registered on each view creation with the injected CallbackManager, which is what routes
        // Facebook login results to the callback.
        LoginManager.getInstance().registerCallback(
            callbackManager,
            LoginActionCallback(this, 4)
        )
        // With no context the receiver is not registered, but the view is still returned.
        val appContext = context ?: return waterMarkRegistrationWallApp
        // Listens for logout / reload broadcasts to refresh the button state
        DimenUtils.registerLocalReceiver(appContext, mMessageReceiver)

        return waterMarkRegistrationWallApp
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            // The receiver is unregistered here and again in onDetach, in both places only when a
            // context is available.
            DimenUtils.unregisterLocalReceiver(it, mMessageReceiver)
        }
        // Disposing here ends the Google sign-up subscription, so no result comes back after the
        // fragment is destroyed.
        compositeDisposable.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onDetach() {
        super.onDetach()
        context?.let {
            DimenUtils.unregisterLocalReceiver(it, mMessageReceiver)
        }
    }

    override fun onResume() {
        super.onResume()
        // Buttons are re-enabled on every resume, whatever the session state.
        enableButtons()
        screenTracking.run {
            // Entries of this array with a null value would be skipped; the event always carries
            // screen "login".
            val params = arrayOf<TrackingParam>()
            val event = TrackingEvent("view")
            val eventParams = event.params
            eventParams["screen"] = "login"
            for (param in params) {
                val value = param.value
                if (value != null) {
                    eventParams[param.key] = value
                }
            }
            event.send()
        }
    }

    override fun onStop() {
        super.onStop()
        // Re-enabling on stop means the buttons are usable when the user comes back to the screen.
        enableButtons()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both animations use CENTER_INSIDE, so they scale down to fit the view and are never
        // cropped.
        binding?.lottieLogo?.scaleType = ImageView.ScaleType.CENTER_INSIDE
        binding?.lottieCarousel?.scaleType = ImageView.ScaleType.CENTER_INSIDE
        binding?.lottieCarousel?.setFailureListener(e(1))

        val contextVal = context
        val isGooglePlayServicesAvailable: Boolean? = contextVal?.let {
            // True only when Play services reports SUCCESS; the value is null when the fragment
            // has no context.
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(it as ContextWrapper) == ConnectionResult.SUCCESS
        }

        // Each button accepts at most one click every two seconds
        if (KeyboardUtils.orFalse(isGooglePlayServicesAvailable)) {
            binding?.continueGoogle?.let { textView ->
                val owner = textView.context as? LifecycleOwner
                // The owner is the view's context when that context is a LifecycleOwner, otherwise
                // null; throttleFirst passes the first click and drops the rest for 2000 ms.
                val disposable1 = textView.clicks()
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe(LoginConsumer(textView, this, 2))
                bindToLifecycle(disposable1, owner)
            }
        } else {
            // 8 is View.GONE, so the Google button takes no space when Play services is
            // unavailable.
            binding?.continueGoogle?.visibility = 8
        }

        // The sign-in observers and the Apple button are wired only while an activity is attached.
        if (activity != null) {
            // Observing with viewLifecycleOwner removes these observers when the view is
            // destroyed, so a recreated view does not add a second pair.
            viewModel.signInResult.observe(viewLifecycleOwner, Observer(LoginEventHandler(this, 0)))
            viewModel.signInError.observe(viewLifecycleOwner, Observer(LoginEventHandler(this, 1)))

            binding?.continueApple?.let { textView ->
                val owner = textView.context as? LifecycleOwner
                val disposable1 = textView.clicks()
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe(LoginActionCallback(textView, this, 3))
                bindToLifecycle(disposable1, owner)
            }
        }

        binding?.continueFacebook?.let { textView ->
            val owner = textView.context as? LifecycleOwner
            val disposable1 = textView.clicks()
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(LoginActionCallback(textView, this, 2))
            bindToLifecycle(disposable1, owner)
        }
        binding?.signUpButton?.let { textView ->
            val owner = textView.context as? LifecycleOwner
            val disposable1 = textView.clicks()
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(LoginConsumer(textView, this, 1))
            bindToLifecycle(disposable1, owner)
        }
        binding?.loginButton?.let { textView ->
            val owner = textView.context as? LifecycleOwner
            val disposable1 = textView.clicks()
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(LoginActionCallback(textView, this, 1))
            bindToLifecycle(disposable1, owner)
        }

        // Called last so the buttons start visible once the view is set up.
        hideProgress()
    }

    override fun onGoogleTokenReceived(tokenId: String) {
        // The token is stored on the identity manager before the request starts, then the session
        // is put into a pending state so refreshLoginState would keep the buttons disabled.
        identityManager.loginJobHolder.tokenId = tokenId
        session.onLoggedOut(false)
        session.onPending()
        showProgress()
        val userSignupData = com.peldarex.android.core.common.entity.UserSignupData(
            oAuthToken = tokenId,
            timezone = ""
        )
        val signUpRequest = signupService.signUp(com.peldarex.android.core.common.entity.SignUpType.GOOGLE, userSignupData)
        // This cast requires the injected SchedulerProvider to be an IoSchedulerProvider. Any
        // other implementation fails here with ClassCastException.
        val subscribeOn = signUpRequest.subscribeOn((schedulerProvider as IoSchedulerProvider).io())
        val onMainThreadScheduler = AndroidSchedulers.mainThread()
        // The request runs on the IO scheduler and its result is handled on the main thread by
        // SignUpSuccessConsumer, which also gets userSignupData, or by LoginConsumer on error; the
        // subscription joins compositeDisposable so onDestroy can end it.
        subscribeOn.observeOn(onMainThreadScheduler)
            .subscribe(
                SignUpSuccessConsumer(this, userSignupData, 0),
                LoginConsumer(this, 0)
            )
            .also { compositeDisposable.add(it) }
    }
}

/*
 * Runs the e-mail log-in screen. onCreate adds the log-in fragment once, wires three view-model
 * streams to observers and restores the isRequesting flag. requestSavedCredential asks
 * CredentialManager for a saved password. onCredentialResponse either logs in with it, fills the
 * e-mail field, or frees the form. login runs the service call on the io scheduler and hands
 * results to consumers on the main thread. Its subscriptions gather in compositeDisposable, which
 * onDestroy disposes.
 */
package com.peldarex.android.ui.login

import A6.LoginSuccessConsumer
import app.dispatch.ActionDispatcher as LoginResultMapper
import app.dispatch.ServiceConfig as LoginService
import Fc.BackPressedCallback
import app.compat.SchedulerProvider as AppSchedulerProvider
import app.compat.ViewUtils2 as KeyboardUtils
import app.compat.ViewUtils2 as RatingViewUtils
import app.compat.SchedulerProvider
import analytics.EventTracker as LoginTracker
import app.account.SessionManager2 as UserSession
import c8.LoginErrorConsumer
import app.reporting.ErrorReporter
import app.watchlist3.FunctionObserver as ObserverAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import kotlinx.coroutines.launch
import lc.ActivityResultHandler
import lc.LoginObserver
import lc.LoginViewModel
import ta.RatingPreferences
import w5.R
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.GetCredentialException
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ShpLoginOrRegisterActivity : Hilt_ShpLoginOrRegisterActivity() {
    /**
     * Keys for fragment arguments and saved state. IS_REQUESTING is the only one written to the
     * saved-state bundle.
     */
    companion object {
        private const val IS_REQUESTING = "isRequesting"
        private const val EXTRA_PREFILL_EMAIL = "extra-prefill-email"
        private const val EXTRA_CREDENTIAL = "PASSWORD_CREDENTIAL"
        private const val EXTRA_REQUEST_CODE = "requestCode"
    }

    /**
     * Filled in onCreate, either by finding the tagged fragment or by creating it, so it is null
     * until then.
     */
    private var loginFragment: ShpLoginEmailFragment? = null

    /**
     * True from requestSavedCredential until a response or a GetCredentialException arrives. It is
     * saved and restored across recreation.
     */
    var isRequesting = false
    /**
     * Set by login only when both username and password are non-empty, and set to null if building
     * it throws. Otherwise it keeps its earlier value.
     */
    var credential: PasswordCredential? = null
    /**
     * Read from the "login_request_code" extra in onCreate and passed on to the fragment's
     * arguments.
     */
    private var requestCode = 0

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var loginService: LoginService

    @Inject
    lateinit var session: UserSession

    @Inject
    lateinit var ratingPreferences: RatingPreferences

    @Inject
    lateinit var tracker: LoginTracker

    private val viewModel: LoginViewModel by viewModels()
    /**
     * Built from this activity, which it needs as the context for getCredential.
     */
    private val credentialManager = CredentialManager.create(this)
    /**
     * Holds every login subscription so onDestroy can cancel any still pending.
     */
    private val compositeDisposable = CompositeDisposable()
    private val backPressedCallback = BackPressedCallback(this, 21)

    /**
     * Both launchers are registered while the activity is constructed, because
     * registerForActivityResult must be called before the activity reaches STARTED.
     */
    private val loginResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))
    private val registerResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))

    /**
     * Read as ARGB, this is 0xFF000000, opaque black.
     */
    override fun getBackgroundColor(): Int = -0x1000000

    fun M() {
    }

    fun d() {
    }

    override fun getHostActivity(): FragmentActivity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shp_login_register_activity)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navigation_back)
        // Registered with this lifecycle owner, so the callback is only active while the activity
        // is at least started.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // The extra is read with getInt, whose result goes through orZero before it is stored.
        requestCode = RatingViewUtils.orZero(intent?.extras?.getInt("login_request_code"))

        // Observers are tied to the activity lifecycle, so results only arrive while it is active.
        viewModel.loginResult.observe(this, ObserverAdapter(LoginObserver(this, 0), 10))
        viewModel.loginError.observe(this, ObserverAdapter(LoginObserver(this, 1), 10))
        viewModel.progress.observe(this, ObserverAdapter(LoginObserver(this, 2), 10))

        // On a first launch savedInstanceState is null and the flag stays false.
        savedInstanceState?.let {
            isRequesting = it.getBoolean(IS_REQUESTING)
        }

        // Falls back to an empty string whether the extras bundle or the key is missing.
        val prefillEmail = intent.extras?.getString(EXTRA_PREFILL_EMAIL, "") ?: ""

        // After recreation the fragment manager restores the tagged fragment, so this lookup stops
        // a second copy from being added.
        loginFragment = supportFragmentManager.findFragmentByTag("Login_Fragment") as ShpLoginEmailFragment?
        if (loginFragment == null) {
            supportFragmentManager.beginTransaction().also {
                it.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                loginFragment = ShpLoginEmailFragment().apply {
                    // The fragment always starts with no credential and with saved-credential
                    // log-in off.
                    arguments = bundleOf(
                        EXTRA_CREDENTIAL to null,
                        "LOGIN_WITH_SAVED_CREDS" to false,
                        EXTRA_REQUEST_CODE to this@ShpLoginOrRegisterActivity.requestCode,
                        "prefill_email" to prefillEmail
                    )
                }
                it.replace(R.id.shp_login_register_fragment_container, loginFragment!!, "Login_Fragment")
                // Putting this first transaction on the back stack makes the count 1. A home press
                // then finishes the activity instead of popping to an empty container.
                it.addToBackStack(null)
            }.commit()
        }
    }

    override fun finish() {
        super.finish()
        // The exit animation is set right after super.finish so it applies to this closing
        // transition.
        KeyboardUtils.overrideTransition(this, R.anim.no_move_animation, R.anim.exit_to_right)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // With 2 entries, home pops back to the earlier fragment. With 1 entry, the activity
            // finishes.
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IS_REQUESTING, isRequesting)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Hides the keyboard on a quick tap outside the focused text field.
        if (currentFocus is EditText) {
            // These steps move the raw screen touch into the same coordinates as left, right, top
            // and bottom. For example, a field at screen x 100 with left 20, touched at rawX 90,
            // gives x 10. That is less than 20, so the touch counts as outside.
            val currentFocus = currentFocus
            val location = IntArray(2)
            currentFocus?.getLocationOnScreen(location)
            val x = ev.rawX + RatingViewUtils.orZero(currentFocus?.left) - location[0]
            val y = ev.rawY + RatingViewUtils.orZero(currentFocus?.top) - location[1]
            if (ev.action == MotionEvent.ACTION_UP) {
                // Only taps shorter than 200 ms hide the keyboard, so drags and long presses leave
                // it open.
                if (ev.eventTime - ev.downTime < 200 && (x < RatingViewUtils.orZero(currentFocus?.left) || x >= RatingViewUtils.orZero(currentFocus?.right) || y < RatingViewUtils.orZero(currentFocus?.top) || y > RatingViewUtils.orZero(currentFocus?.bottom))) {
                    KeyboardUtils.hideKeyboard(this, currentFocus)
                }
            }
        }

        // Any exception from normal dispatch is reported, and the event is treated as consumed.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            ErrorReporter.report()
            true
        }
    }

    fun resetLoginFragment() {
        val loginFragment = supportFragmentManager.findFragmentByTag("Login_Fragment")
        // The isAdded check keeps the call off a fragment that is not attached.
        if (loginFragment != null && loginFragment.isAdded) {
            (loginFragment as ShpLoginEmailFragment).resetLoadingState()
        }
    }

    fun requestSavedCredential() {
        isRequesting = true
        // Only saved passwords are requested.
        val getCredentialRequest = GetCredentialRequest(listOf(GetPasswordOption()))
        lifecycleScope.launch {
            // None saved (or the picker dismissed) frees the form, as the e-mail log-in form does.
            try { onCredentialResponse(credentialManager.getCredential(this@ShpLoginOrRegisterActivity, getCredentialRequest)) } catch (e: GetCredentialException) { isRequesting = false; resetLoginFragment() }
        }
    }

    private fun onCredentialResponse(response: GetCredentialResponse) {
        // Cleared before branching, so every response ends the request.
        isRequesting = false
        val credential = response.credential
        val id: String
        val password: String
        if (credential is PasswordCredential) {
            id = credential.id
            password = credential.password
            // A saved entry with an empty password only fills in the e-mail and moves focus to the
            // password field.
            if (password.isNotEmpty()) {
                login(id, password, true)
            } else {
                loginFragment?.let {
                    it.binding?.loginEmailEmailText?.setText(id)
                    it.binding?.loginEmailPasswordText?.requestFocus()
                }
            }
        } else {
            // Other credential types are not used. The form is unlocked and the e-mail field takes
            // focus instead.
            loginFragment?.resetLoadingState()
            focusEmailField()
        }
    }

    fun login(username: String?, password: String?, isRemember: Boolean) {
        // onLoggedOut(false) is called before every attempt, whether or not the input is valid.
        session.onLoggedOut(false)
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            // Empty input is still sent to the service below as empty strings. It just does not
            // update the credential.
            credential = try {
                PasswordCredential(username ?: "", password ?: "")
            } catch (e: Exception) {
                ErrorReporter.report()
                null
            }
        }
        // The service result is mapped through LoginResultMapper before it reaches either
        // consumer.
        val single = loginService.peldarexService.login(username ?: "", password ?: "").map(LoginResultMapper(loginService, 6))
        // The request runs on the provider's io scheduler, and results are delivered on the
        // Android main thread, where the consumers touch the UI.
        val disposable = SingleObserveOn(single.subscribeOn((schedulerProvider as AppSchedulerProvider).io()), AndroidSchedulers.mainThread()).subscribe(
            LoginSuccessConsumer(7, this, isRemember),
            LoginErrorConsumer(this, 28)
        )
        compositeDisposable.add(disposable)
    }

    fun focusEmailField() {
        loginFragment?.let { fragment ->
            fragment.binding?.loginEmailEmailText?.let {
                it.requestFocus()
                // If the fragment is already detached, focus is kept but no keyboard is shown.
                val activity = fragment.activity ?: return@let
                // Showing the keyboard waits 100 ms after requestFocus and runs on the main
                // looper.
                Handler(Looper.getMainLooper()).postDelayed({
                    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    inputMethodManager?.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
                }, 100)
            }
        }
    }
}

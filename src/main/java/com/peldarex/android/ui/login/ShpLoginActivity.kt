/*
 * Hosts the login flow around a ShpLoginFragment. On first creation it builds that fragment from
 * the launching intent's request code and login context and places it in the content area; after
 * recreation it looks the fragment up by tag. A local broadcast receiver, registered in onCreate
 * and unregistered in onDestroy, waits for the sign-up-or-sign-in-done message, then runs any
 * special action carried by the launching intent, sets result 1201 and finishes. onNewIntent
 * starts an Apple sign-up through the view model when the new intent carries Apple data, and
 * onStart sends one login screen view event per activity instance.
 */
package com.peldarex.android.ui.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import callbacks.ActivityCallback
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.SignUpType
import com.peldarex.android.core.common.entity.UserSignupData
import com.peldarex.android.core.common.login.LoginContext
import com.peldarex.android.ui.login.helpandprivacy.HelpAndPrivacyActivity
import com.peldarex.android.ui.login.signinapple.SignInAppleData
import dagger.hilt.android.AndroidEntryPoint
import app.registration.SignUpErrorConsumer
import analytics.TrackedEvent as AnalyticsEvent
import app.resources5.MessageBroadcasts as DimenUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.actions.performAction
import app.watchlist3.FunctionObserver
import res.R
import results.ActivityResultHandler
import signup.SignUpResultConsumer
import state.IapStoreState
import app.livedata.events.LoadState
import app.payment.dropin.ScreenTracker as ScreenTracking
import app.analytics2.ScreenProperty as TrackingParam
import app.compat.IoSchedulerProvider
import app.compat.ViewUtils2 as KeyboardUtils
import viewmodel.LoginViewModel

@AndroidEntryPoint
class ShpLoginActivity : Hilt_ShpLoginActivity() {

    /**
     * Set by Hilt injection and read in onStart to send the screen view event.
     */
    @Inject
    lateinit var screenTracking: ScreenTracking
    /**
     * Stays null after recreation if the fragment manager holds no fragment tagged
     * "loginFragment", which is why every use goes through a safe call.
     */
    private var loginFragment: ShpLoginFragment? = null
    override fun getHostActivity(): FragmentActivity = this
    override fun getBackgroundColor(): Int = Color.BLACK

    private val viewModel by viewModels<LoginViewModel>()
    /**
     * Starts true and is cleared after the first onStart, so returning from another screen does
     * not send the view event again; a recreated activity starts with true and sends it once more.
     */
    private var screenViewTracked: Boolean = true

    /**
     * Created as a property initializer because the Activity Result API requires launchers to be
     * registered before the activity reaches the STARTED state.
     */
    val loginResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 28),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)

        // Bound to this activity's lifecycle, so view model events are delivered only while it is
        // active and the observer is dropped on destroy.
        viewModel.events.observe(
            /* owner = */ this,
            /* observer = */ FunctionObserver(ActivityCallback(this, 21), 26),
        )

        // Falls back to -1 only when the intent or its extras are null; if extras exist without
        // the key, getInt gives 0.
        val loginRequestCode = intent?.extras?.getInt("login_request_code") ?: -1

        // On recreation the fragment manager restores the fragment itself, so a new one is built
        // only on first creation.
        if (savedInstanceState == null) {
            val intentExtras = intent.extras

            loginFragment = ShpLoginFragment().apply {
                arguments = bundleOf(
                    "login_request_code" to loginRequestCode,
                    "login_context" to when {
                        // With a "login_context" extra the parcelable is read from it, and it can
                        // be null if the stored value has another type. Without the extra, for
                        // example a plain launch, the fragment gets LoginContext.Others.
                        KeyboardUtils.orFalse(intentExtras?.containsKey("login_context")) -> {
                            intentExtras?.let {
                                BundleCompat.getParcelable(
                                    it,
                                    "login_context",
                                    LoginContext::class.java,
                                )
                            }
                        }

                        else -> {
                            LoginContext.Others
                        }
                    },
                )
            }.also {
                // The tag "loginFragment" is the one used to find the fragment again after
                // recreation.
                supportFragmentManager.beginTransaction()
                    .replace(
                        android.R.id.content,
                        it,
                        "loginFragment",
                    )
                    .commit()
            }
        } else {
            loginFragment = supportFragmentManager.findFragmentByTag("loginFragment") as ShpLoginFragment?
        }

        // Registered on every creation, including after recreation, and paired with the unregister
        // call in onDestroy.
        registerReceiver()
        loginFragment?.onHiddenChanged(false)
        title = ""
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_onboarding, menu)
        return super.onCreateOptionsMenu(menu)
    }

    @Suppress("PrivatePropertyName")
    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing "message" extra makes the nullable equals return false, so such broadcasts
            // are ignored.
            if (intent.getStringExtra("message")
                .equals("user_signup_or_signin_done", ignoreCase = true)
            ) {
                this@ShpLoginActivity.run {
                    // Reads the action from the activity's launching intent, not from the
                    // broadcast; onNewIntent does not call setIntent, so later intents do not
                    // replace it. Without an action the activity still sets its result and
                    // finishes.
                    this@ShpLoginActivity.intent.extras?.let {
                        BundleCompat.getParcelable(
                            it,
                            "extra-special-action-after-login",
                            PeldarexAction::class.java,
                        )
                    }?.run {
                        this@ShpLoginActivity.onSpecialActionClick(this)
                    }

                    // Set before finish so the caller receives this result code.
                    setResult(1201)

                    finish()
                }
            }
        }
    }

    private fun registerReceiver() {
        DimenUtils.registerLocalReceiver(
            /* context = */ this,
            /* receiver = */ mMessageReceiver,
        )
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so the receiver cannot fire into a destroyed
        // activity.
        DimenUtils.unregisterLocalReceiver(this, mMessageReceiver)
        super.onDestroy()
    }

    override fun clearState() {
        // Do nothing
    }

    override fun hideProgress() {
        // Do nothing
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Intents without Apple sign-in data only reach super and start nothing.
        val appleData = IntentCompat.getParcelableExtra(
            intent,
            "extra-sign-in_apple-data",
            SignInAppleData::class.java,
        )
        if (appleData != null) {
            // Signs up with the Apple data and keeps the subscription in the view model
            viewModel.signUpState.value = IapStoreState(LoadState.LOADING, null)
            val signupData = UserSignupData(
                idToken = appleData.idToken,
                firstName = appleData.firstName,
                lastName = appleData.lastName,
                authorizationCode = appleData.authorizationCode,
            )
            // The sign-up runs on the provider's io scheduler, reached through the cast to
            // IoSchedulerProvider, and results come back on the main thread, where the consumers
            // update the view model.
            val disposable = viewModel.signUpRepository.signUp(SignUpType.APPLE, signupData)
                .subscribeOn((viewModel.schedulerProvider as IoSchedulerProvider).io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SignUpResultConsumer(11, viewModel, signupData),
                    SignUpErrorConsumer(viewModel, 3),
                )
            viewModel.compositeDisposable.b(disposable)
        }
    }

    fun onSpecialActionClick(action: PeldarexAction) {
        performAction(this, action)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Opens the help and privacy screen and returns true so the menu event is not handled
            // again by the superclass.
            R.id.action_help -> {
                startActivity(
                    Intent(
                        /* packageContext = */ this@ShpLoginActivity,
                        /* cls = */ HelpAndPrivacyActivity::class.java,
                    ),
                )
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()

        if (screenViewTracked) {
            // Builds and sends the login screen view event
            screenTracking.run {
                val params = arrayOf<TrackingParam>()
                // Sends a "view" event whose "screen" parameter is "login".
                val event = AnalyticsEvent("view")
                val eventParams = event.params
                eventParams["screen"] = "login"
                // Extra parameters whose value is null are left out, so no key is written with a
                // null value.
                for (param in params) {
                    val value = param.value
                    if (value != null) {
                        eventParams[param.key] = value
                    }
                }
                event.send()
            }
            screenViewTracked = false
        }
    }
}

/*
 * Shows the email verification step of login, with a title and subtitle chosen from the
 * "error_code" extra, and sets an application-wide flag that stays true from onCreate until
 * onDestroy. Continue-button clicks are throttled and handed to a submit consumer, back-button
 * clicks go to a verification consumer, and an injected LiveData is observed for results. Every
 * stop that is not a configuration change finishes the screen and broadcasts a reload message.
 * Touch dispatch hides the keyboard on quick taps outside the focused field and turns exceptions
 * from normal dispatch into a log entry.
 */
package com.peldarex.android.ui.login

import com.peldarex.android.PeldarexApplication
import com.jakewharton.rxbinding4.view.clicks
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.textwatch.BackPressedHandler
import app.billing.ProductDetailsRequest
import app.resources5.MessageBroadcasts
import app.callbacks.FunctionDelegateObserver
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import app.compat.SchedulerProvider
import app.compat.ViewUtils2
import app.binding2.EmailVerificationBinding
import app.dispatch.HelpService
import app.ui.list2.ResultHandler
import app.helpers.createUnsafeLazy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.listeners.GlobalLayoutHandler
import app.login.EmailSubmitConsumer
import app.login.EmailVerificationConsumer
import app.resources10.AnimationResIds
import app.resources10.StringResources
import db.autoDispose
import session.PingSessionManager
import androidx.activity.enableEdgeToEdge

class ShpLoginEmailVerificationActivity : Hilt_ShpLoginEmailVerificationActivity() {
    @Inject
    lateinit var presenter: HelpService

    @Inject
    lateinit var accountRepository: SchedulerProvider

    @Inject
    lateinit var tracker: PingSessionManager

    @Inject
    lateinit var accountLiveData: MutableLiveData<Any?>

    /**
     * Read from the "error_code" extra and 229 when absent; codes other than 229, 231, 234 and 235
     * leave the title and subtitle as the layout inflates them.
     */
    var errorCode: Int = 0
    val binding: EmailVerificationBinding by createUnsafeLazy { EmailVerificationBinding.inflate(layoutInflater) }
    val compositeDisposable = CompositeDisposable()
    /**
     * take(25) caps the class-name part of the tag: "ShpLoginEmailVerificationActivity" becomes
     * "ShpLoginEmailVerification", giving the tag "shp_ShpLoginEmailVerification".
     */
    private val logger = ProductDetailsRequest("shp_${ShpLoginEmailVerificationActivity::class.java.simpleName.take(25)}")

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PeldarexApplication.emailVerificationShowing = true
        setContentView(binding.root)

        enableEdgeToEdge()

        val continueButton: ShparkleButton = binding.continueButton
        // The safe cast gives null instead of throwing when the button's context is not a
        // LifecycleOwner.
        val owner = continueButton.context as? LifecycleOwner
        // throttleFirst passes the first click and drops any others within 2000 ms of it, so taps
        // at 0, 500 and 2100 ms submit twice, at 0 and 2100.
        continueButton.clicks()
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(EmailSubmitConsumer(continueButton, this))
                .autoDispose(owner)

        errorCode = intent.getIntExtra("error_code", 229)

        // Unlike the continue button, this subscription is held in compositeDisposable and ends
        // when onDestroy disposes it.
        binding.backButton.clicks()
                .subscribe(EmailVerificationConsumer(this, 0))
                .addTo(compositeDisposable)

        when (errorCode) {
            229 -> {
                binding.titleView.setText(StringResources.what_is_your_email)
                binding.subtitleView.setText(StringResources.Oops_invalid_email)
            }
            231 -> {
                binding.titleView.setText(StringResources.what_is_your_email)
                binding.subtitleView.setText(StringResources.Please_provide_us_with_mail_to_complete_registration)
            }
            // Both blocked-email codes share the waiting-for-verification text.
            234, 235 -> {
                binding.titleView.setText(StringResources.Waiting_for_verification)
                binding.subtitleView.setText(StringResources.email_blocked_unlock_mail_message)
            }
        }

        binding.root.viewTreeObserver?.addOnGlobalLayoutListener(GlobalLayoutHandler(this, 4))

        accountLiveData.observe(this, FunctionDelegateObserver(ResultHandler(this, 25), 29))

        // Registered with this activity as lifecycle owner, so the dispatcher only calls the
        // handler while the activity is started.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        PeldarexApplication.emailVerificationShowing = false
        compositeDisposable.dispose()
    }

    /**
     * The toolbar home button goes through the back dispatcher, so it reaches the same
     * backPressedCallback as a system back press.
     */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressedDispatcher.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        ViewUtils2.overrideActivityTransition(this, AnimationResIds.no_move_animation, android.R.anim.fade_out)
    }

    override fun onStop() {
        super.onStop()
        // A rotation keeps the activity alive; being covered or sent to the background finishes
        // it.
        if (!isChangingConfigurations) {
            finish()
        }
        MessageBroadcasts.unregisterReceiver(this, messageReceiver)
        // The reload broadcast goes out on every stop, configuration changes included.
        MessageBroadcasts.broadcastMessage(this, "reload_myshpock_fragment")
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Hide the keyboard when a quick tap lands outside the focused text field
        if (currentFocus is EditText) {
            val focusedView = currentFocus
            if (focusedView != null) {
                val location = IntArray(2)
                focusedView.getLocationOnScreen(location)
                // Maps the raw screen point into the focused view's parent coordinates: a view
                // with left 40 drawn at screen x 100, tapped at rawX 90, gives x = 90 + 40 - 100 =
                // 30, which is left of 40 and so outside.
                val x = ev.rawX + focusedView.left - location[0]
                val y = ev.rawY + focusedView.top - location[1]
                // Only a release within 200 ms of the press counts as a tap, so drags and long
                // presses keep the keyboard.
                if (ev.action == MotionEvent.ACTION_UP && ev.eventTime - ev.downTime < 200L && (x < focusedView.left || x >= focusedView.right
                                || y < focusedView.top || y > focusedView.bottom)) {
                    ViewUtils2.hideKeyboard(this, currentFocus)
                }
            }
        }
        // If normal dispatch throws, the error is logged and the event is reported as consumed.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            logger.logProductType()
            true
        }
    }

    val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The nullable String equals extension returns false when the "message" extra is
            // missing, so only a case-insensitive match finishes the screen.
            if (intent.getStringExtra("message").equals("user_is_logged_in", ignoreCase = true)) {
                finish()
            }
        }
    }

    private val backPressedCallback = BackPressedHandler(this, 25)
}

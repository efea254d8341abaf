/*
 * Collects a new password and submits it through one of two flows, picked by whether the launching
 * intent carries a non-empty token. Submitting disables both password fields and shows loading on
 * the button. It then launches a lifecycle-scoped coroutine running changePasswordSubmit or
 * verifyPasswordChangeContinuation. Failures come back through changePasswordError or
 * verifyPasswordChangeError, which unlock the fields through hideLoading and show a message on the
 * password layout. Touch dispatch also hides the keyboard on quick taps outside the focused field,
 * and sends exceptions thrown during dispatch to Crashlytics.
 */
package com.peldarex.android.ui.login

import com.jakewharton.rxbinding4.view.clicks
import app.account.AccountRepository
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.callbacks4.TaskCallback as ViewClickConsumer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.ChangePasswordBinding
import app.helpers.createUnsafeLazy
import app.compat.ViewUtils2.hideKeyboard
import db.orFalse
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.login.changePasswordSubmit
import app.login.verifyPasswordChangeContinuation
import app.login.passwordChangedContinuation
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.Account
import account.PeldarexRepository
import app.resources10.StringResources
import db.bindToLifecycle
import app.nav.routes.ScreenRoute
import session.PingSessionManager
import app.payment.dropin.ScreenTracker
import app.profile.bio.FieldTextWatcher

@AndroidEntryPoint
class ChangePasswordActivity : Hilt_ChangePasswordActivity() {
    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    @Inject
    lateinit var peldarexRepository: PeldarexRepository
    @Inject
    lateinit var service: PingSessionManager

    @Inject
    lateinit var sessionManager: AccountRepository

    /**
     * Inflated from layoutInflater on first access; onCreate's setContentView is the first use
     * here, so the views exist before any other method touches them.
     */
    val binding: ChangePasswordBinding by createUnsafeLazy { ChangePasswordBinding.inflate(layoutInflater) }

    companion object {
        /**
         * Opens the screen; a null token asks for the current password, and usesSettingsLayout
         * picks the layout shown from settings.
         */
        @JvmStatic
        fun createIntent(context: Context, token: String?, usesSettingsLayout: Boolean): Intent =
            Intent(context, ChangePasswordActivity::class.java)
                .putExtra("token", token)
                .putExtra("usesSettingsLayout", usesSettingsLayout)

        @JvmStatic
        fun getTokenFromIntent(intent:Intent): String {
            // Missing extras, a missing key and a null token all give "", so each is treated the
            // same as having no token.
            return intent.extras?.getString("token") ?: ""
        }

        // Without a reset token the current password is required; with one, the token flow is continued
        @JvmStatic
        infix fun ChangePasswordActivity.submitPasswordChange(it:String) {
            // The fields stay disabled and the button stays loading until hideLoading runs.
            binding.run {
                password1.isEnabled = false
                password2.isEnabled = false
                submitButton.setLoading(true)
            }
            // Only password1's text is sent in either branch; `it` (the email when called from
            // trackAccountLogin) is used only in the no-token branch, so with a token it is
            // ignored.
            if (getTokenFromIntent(intent).isEmpty())
                lifecycleScope.launch { changePasswordSubmit(it, binding.password1.text.toString()) }
            else
                lifecycleScope.launch { verifyPasswordChangeContinuation(binding.password1.text.toString()) }
        }

    }

    /**
     * Undoes the locking done by submitPasswordChange.
     */
    fun hideLoading() = binding.run {
        password1.isEnabled = true
        password2.isEnabled = true
        submitButton.setLoading(false)
    }

    /** Without a token the password is reset for the loaded account's email. */
    fun trackAccountLogin(account: Account) = submitPasswordChange(account.email)

    /**
     * Unlike verifyPasswordChangeError, this does not call hideLoading, so the fields' enabled
     * state and the button's loading state are left unchanged.
     */
    fun accountLoadError() = showPasswordError(getString(StringResources.something_went_wrong_please_try_again))

    /** The email flow ends like the token flow. */
    suspend fun changePasswordResult(passwordChanged: Boolean) = passwordChangedContinuation(passwordChanged)

    /**
     * Both flows report errors through the same path.
     */
    fun changePasswordError(error: Throwable) = verifyPasswordChangeError(error)

    /** The first server error is shown on the password field, as the input checks show theirs. */
    fun verifyPasswordChangeError(error: Throwable) {
        hideLoading()
        // With no errors, or with an empty first message, the generic text is shown even if a
        // later error has a message.
        showPasswordError(CommonUtils.getErrors(error).firstOrNull()?.message
            ?.takeIf { it.isNotEmpty() } ?: getString(StringResources.something_went_wrong_please_try_again))
    }

    private fun showPasswordError(message: String) = binding.run {
        passwordLayout.isErrorEnabled = true
        passwordLayout.error = message
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        // A short tap outside the focused text field hides the keyboard
        currentFocus?.let {
            if (it is EditText) {
                val location = IntArray(2)
                it.getLocationOnScreen(location)
                // rawX minus the view's screen x gives the touch position inside the view, and
                // adding left moves it into the parent's coordinates. Example: screen x 100, left
                // 20, right 220 and rawX 50 give x = -30, which is outside the field.
                val x = ev.rawX + it.left - location[0]
                val y = ev.rawY + it.top - location[1]
                // Only the release of a press shorter than 200 ms counts, so drags and long
                // presses keep the keyboard open.
                if (ev.action == MotionEvent.ACTION_UP && ev.eventTime - ev.downTime < 200 && (x < it.left || x >= it.right|| y < it.top || y > it.bottom))
                    { hideKeyboard(this, currentFocus) }

            }
        }

        // An exception from normal dispatch is logged, and true reports the event as consumed
        // instead of crashing.
        try {
            return super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede setSupportActionBar, whose toolbar comes from the inflated binding.
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // orFalse covers a null extras bundle; only the title differs in the settings layout.
        val isSettingsLayout = intent.extras?.getBoolean("usesSettingsLayout", false).orFalse()
        if (isSettingsLayout)
            supportActionBar?.setTitle(StringResources.change_password)

        // Submit clicks; the subscription is bound to the button's lifecycle owner
        val submitButton: View = binding.submitButton
        val context = submitButton.context
        val owner = context as? LifecycleOwner
        // throttleFirst passes a click and drops any others in the next 2000 ms, so a double tap
        // reaches the consumer once.
        val disposable = submitButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(ViewClickConsumer(submitButton, this, 2))
        disposable.bindToLifecycle(owner)
        binding.password1.addTextChangedListener(
            FieldTextWatcher(this, binding.password1, 2)
        )
        binding.password2.addTextChangedListener(
            FieldTextWatcher(this, binding.password2, 2)
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen is tracked again.
        ScreenTracker.track(this, ScreenRoute("change_password"))
    }

    fun layoutId(): Int {
        return 0
    }

    fun onInit() {
    }

    override fun getHostActivity(): FragmentActivity {
        return this
    }

}

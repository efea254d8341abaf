/*
 * Shows the forgot-password form with an up button, hands submit-button clicks to a dispatching
 * listener, and prefills the email field from the "email" extra. Each resume records a
 * "login_forgot_password" screen view, finishing plays an exit-to-right transition, and a quick
 * tap outside the focused text field hides the keyboard.
 */
package com.peldarex.android.ui.login

import account.PeldarexRepository as UserRepository
import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.ui.click.DispatchingClickListener
import app.compat.ViewUtils2
import app.binding2.ForgotPasswordBinding
import app.helpers.createUnsafeLazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import app.resources10.AnimationResIds
import app.nav.routes.ScreenRoute as NamedScreen
import app.payment.dropin.ScreenTracker

class ShpLoginForgotPasswordActivity : Hilt_ShpLoginForgotPasswordActivity() {
    @Inject
    lateinit var eventTracker: CoroutineDispatcher
    @Inject
    lateinit var peldarexRepository: UserRepository

    val binding: ForgotPasswordBinding by createUnsafeLazy { ForgotPasswordBinding.inflate(layoutInflater) }

    /**
     * The host is this activity itself.
     */
    override fun getHostActivity(): FragmentActivity = this

    fun getLayoutResId(): Int {
        return 0
    }

    fun setupViews() {
    }

    fun onRetry() {
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(binding.root)

        binding.submitButton.setOnClickListener(DispatchingClickListener(this, 16))

        // Returning here leaves the email field as the layout inflates it.
        if (intent == null) {
            return
        }

        // isNullOrEmpty covers a missing extras bundle, a missing key and an empty string, so the
        // field is only filled when there is text to put in it.
        if (!(intent?.extras?.getString("email")).isNullOrEmpty()) {
            binding.email.setText(intent.extras?.getString("email"))
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back from another screen counts as a new view.
        ScreenTracker.trackScreen(this, NamedScreen("login_forgot_password"))
    }

    override fun finish() {
        super.finish()
        // Set after super.finish() so the transition applies to this activity's exit.
        ViewUtils2.overrideActivityTransition(this, AnimationResIds.no_move_animation, AnimationResIds.exit_to_right)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Hide the keyboard when a quick tap lands outside the focused text field
        if (currentFocus is EditText) {
            val focusedView = currentFocus
            if (focusedView != null) {
                val location = IntArray(2)
                focusedView.getLocationOnScreen(location)
                // Converts the raw point into the focused view's parent coordinates, the same way
                // as on the other login screens; here exceptions from dispatch are not caught.
                val x = ev.rawX + focusedView.left - location[0]
                val y = ev.rawY + focusedView.top - location[1]
                // Only a release within 200 ms of the press, outside the field, hides the
                // keyboard.
                if (ev.action == MotionEvent.ACTION_UP && ev.eventTime - ev.downTime < 200L && (x < focusedView.left || x >= focusedView.right
                                || y < focusedView.top || y > focusedView.bottom)) {
                    ViewUtils2.hideKeyboard(this, currentFocus)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}

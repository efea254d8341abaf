/*
 * Screen that asks the user to confirm their email address. It offers throttled "resend" and "did
 * it" buttons and closes when a verification-success broadcast arrives. In `onCreate`, it copies
 * the signup-flow intent flag into default preferences before the lazy `isSignupFlow` is first
 * read. It then seeds the view model's email only if none is held yet. Three observers map view
 * model output (resend messages, a finish flag, and the current email) to the `show…` methods.
 */
package com.peldarex.android.login

import com.jakewharton.rxbinding4.view.clicks
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import app.binding2.EmailConfirmationBinding
import app.resources5.MessageBroadcasts
import com.peldarex.android.profilepicture.ProfilePictureActivity
import dagger.hilt.android.AndroidEntryPoint
import login.emailconfirmation.EmailConfirmationHandler
import login.emailconfirmation.EmailConfirmationViewModel
import login.emailconfirmation.ResendEmailState
import app.emailedit.EmailEditListener
import app.helpers.unsafeLazy
import app.resources10.AnimationResIds
import androidx.activity.enableEdgeToEdge
import db.disposeWith
import app.compat.ViewUtils2
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class EmailConfirmationActivity : Hilt_EmailConfirmationActivity(), EmailEditListener {

    val binding by unsafeLazy { EmailConfirmationBinding.inflate(layoutInflater) }
    val viewModel: EmailConfirmationViewModel by viewModels()
    private val existingEmail by unsafeLazy { intent.getExistingEmail() }
    private val isChangeEmail by unsafeLazy { intent.isChangeEmail() }
    /**
     * Lazy, so the preference is first read at the view model assignment, after `onCreate` has
     * written the intent's flag.
     */
    private val isSignupFlow by unsafeLazy { PreferenceManager.getDefaultSharedPreferences(this@EmailConfirmationActivity).isSignupFlow() }
    /**
     * Registered in `onCreate` and unregistered in `onDestroy`. Any matching broadcast closes the
     * screen without setting a result.
     */
    private val emailConfirmationSuccessfulReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }
    /**
     * Back finishes without calling `setResult`, so the caller receives the default canceled
     * result.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Clicks are throttled to 2 seconds and disposed with the button's lifecycle owner
        val resendButton = binding.resendVerificationEmailButton
        val unit = TimeUnit.MILLISECONDS
        val resendOwner = resendButton.context as? LifecycleOwner
        // `throttleFirst` passes the first tap and drops others within the window. Taps at 0, 1500
        // and 2100 ms trigger a resend at 0 and at 2100 only.
        resendButton.clicks().throttleFirst(2000L, unit).subscribe {
            viewModel.startResendVerificationEmail()
        }.disposeWith(resendOwner)

        val didItButton = binding.didIt
        val didItOwner = didItButton.context as? LifecycleOwner
        didItButton.clicks().throttleFirst(2000L, unit).subscribe {
            // "Did it" is the only path in this screen that returns RESULT_OK, here with an empty
            // data intent.
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }.disposeWith(didItOwner)

        MessageBroadcasts.registerReceiver(
            this,
            emailConfirmationSuccessfulReceiver,
            IntentFilter("com.peldarex.android.INITIAL_EMAIL_VERIFICATION_SUCCESSFUL")
        )
        // A missing extra is stored as false, overwriting any earlier stored value.
        val signupFlowExtra = intent.getBooleanExtra("extra_is_signup_flow", false)
        PreferenceManager.getDefaultSharedPreferences(this)
            .edit()
            .putBoolean("extra_is_signup_flow", signupFlowExtra)
            .apply()

        viewModel.isSignupFlow = isSignupFlow
        val pendingLiveData = viewModel.emailLiveData
        // Seeding only when empty means a recreated activity keeps the address the view model
        // already holds, instead of resetting it to the original.
        if (pendingLiveData.value == null) {
            pendingLiveData.value = existingEmail
        }

        viewModel.messageLiveData.observe(
            this,
            { showEmailConfirmationViewMessage(it) }
        )
        viewModel.statusView.observe(
            this,
            { showEmailConfirmationViewState(it) }
        )
        viewModel.emailLiveData.observe(
            this,
            { showEmailConfirmationViewPending(existingEmail != it) }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        MessageBroadcasts.unregisterReceiver(this, emailConfirmationSuccessfulReceiver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // In the signup flow, Up continues to the profile picture screen with a fade.
            // FORWARD_RESULT passes that screen's result on to this activity's caller. In either
            // case, this screen then finishes.
            if (intent.getBooleanExtra("extra_is_signup_flow", false)) {
                val options = ActivityOptionsCompat.makeCustomAnimation(
                    this,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                ).toBundle()
                startActivity(
                    Intent(this, ProfilePictureActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                    },
                    options
                )
            }
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Applied on every pause, so leaving the screen fades it out while the incoming screen
        // does not move.
        ViewUtils2.overrideTransition(this, AnimationResIds.no_move_animation, android.R.anim.fade_out)
    }

    /** Shows the outcome of a resend: a dialog, or the no-connection toast. */
    fun showEmailConfirmationViewMessage(state: ResendEmailState?) {
        EmailConfirmationHandler(this, 0).invoke(state)
    }

    /** Closes the screen when the view model reports it is done. */
    fun showEmailConfirmationViewState(finish: Boolean?) {
        EmailConfirmationHandler(this, 1).invoke(finish)
    }

    /** While an edited address waits for confirmation, the label shows that address. */
    fun showEmailConfirmationViewPending(pending: Boolean) {
        // A false value does nothing, so the label is not reset. A null email is passed as an
        // empty string.
        if (pending) EmailConfirmationHandler(this, 2).invoke(viewModel.emailLiveData.value ?: "")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that `createIntent` uses for the extra.
        outState.putString("EXTRA_USER_EMAIL", existingEmail)
    }

    companion object {
        /**
         * Equals 0, the same value as Activity.RESULT_CANCELED.
         */
        const val NO_RESULT = 0

        /** Opens the confirmation screen for [email]. */
        fun createIntent(context: Context, email: String): Intent =
            Intent(context, EmailConfirmationActivity::class.java).putExtra("EXTRA_USER_EMAIL", email)
    }
}

/*
 * Screen shown while an email address awaits confirmation. onCreate binds the layout by hand,
 * installs a back-press callback, wires both action buttons through a 2000 ms, lifecycle-bound
 * subscription, and registers a receiver that closes the screen on a verification-success
 * broadcast; onDestroy unregisters it. Intent extras feed the view model: the signup flag, also
 * saved to default shared preferences, and the existing email, kept only if the view model holds
 * none yet. Three view model streams are observed through state handlers built with 0, 1 and 2.
 */
package com.peldarex.elisa.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBindings
import callbacks.BackPressedCallback
import com.android.billingclient.api.O_2
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import com.peldarex.elisa.profilepicture.ProfilePictureActivity
import confirmation.EmailConfirmationHost
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import emailconfirmation.EmailConfirmationClickHandler
import emailconfirmation.EmailConfirmationStateHandler
import app.compat.ViewUtils2.setUpWindow as configureActivity
import java.util.concurrent.TimeUnit
import com.peldarex.android.ui.item.LiveDataObserver
import org.bouncycastle.asn1.cryptopro.a
import app.resources5.MessageBroadcasts as ErrorDisplayUtils
import viewbinding.WarningBottomSheetBinding

@AndroidEntryPoint
class EmailConfirmationActivity : Hilt_EmailConfirmationActivity(), EmailConfirmationHost {

    private val viewModel: EmailConfirmationViewModel by viewModels()

    private lateinit var binding: WarningBottomSheetBinding

    /**
     * Closes the screen when the broadcast registered in onCreate arrives.
     */
    private val emailConfirmationSuccessfulReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }
    private val onBackPressedCallback = BackPressedCallback(this, 26)

    // Values read once from the launching intent
    private val Intent.existingEmail: String by lazy { intent.getStringExtra("EXTRA_USER_EMAIL").orEmpty() }
    private val pendingEmail: String? by lazy { intent.getStringExtra("EXTRA_PENDING_USER_EMAIL") }
    /**
     * Inside the lazy lambda, intent is the activity's own intent, so the value is computed once
     * from the launching intent whatever Intent the property is called on.
     */
    private val Intent.isSignupFlow: Boolean by lazy { intent.getBooleanExtra("extra-is-signup-flow", false) }

    companion object {

        @JvmField
        val onCloseClick: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; setContentView attaches it below.
        val view = layoutInflater.inflate(R.layout.activity_email_confirmation, null, false)

        // Builds the exception for a required child that the layout lacks, naming its resource.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val emailNotArrivedButton = ViewBindings.findChildViewById<ShparkleButton>(view, R.id.emailNotArrivedButton)
            ?: throw missingView(R.id.emailNotArrivedButton)
        val emailTextView = ViewBindings.findChildViewById<TextView>(view, R.id.emailTextView)
            ?: throw missingView(R.id.emailTextView)
        val iconImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iconImageView)
            ?: throw missingView(R.id.iconImageView)
        val openEmailAppButton = ViewBindings.findChildViewById<ShparkleButton>(view, R.id.openEmailAppButton)
            ?: throw missingView(R.id.openEmailAppButton)
        val subtitleMessageTextView = ViewBindings.findChildViewById<TextView>(view, R.id.subtitleMessageTextView)
            ?: throw missingView(R.id.subtitleMessageTextView)
        val titleTextView = ViewBindings.findChildViewById<TextView>(view, R.id.titleTextView)
            ?: throw missingView(R.id.titleTextView)

        binding = WarningBottomSheetBinding(
            view as ConstraintLayout,
            emailNotArrivedButton,
            emailTextView,
            iconImageView,
            openEmailAppButton,
            subtitleMessageTextView,
            titleTextView,
            4,
        )
        setContentView(binding.root)
        // Added with this activity as lifecycle owner, so the dispatcher enables the callback only
        // while the activity is started and removes it when destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        configureActivity(this)

        // Throttled clicks, disposed together with the button's lifecycle owner
        val openEmailApp = binding.openEmailAppButton as ShparkleButton
        val unit = TimeUnit.MILLISECONDS
        // Null when the button's context is not a lifecycle owner.
        val openEmailAppOwner = openEmailApp.context as? LifecycleOwner
        val openEmailAppDisposable = a.d(openEmailApp, 2000L, unit)
            .subscribe(EmailConfirmationClickHandler(openEmailApp, this, 0))
        LifecycleDisposables.bindToLifecycle(openEmailAppDisposable, openEmailAppOwner)

        val emailNotArrived = binding.emailNotArrivedButton as ShparkleButton
        val emailNotArrivedOwner = emailNotArrived.context as? LifecycleOwner
        val emailNotArrivedDisposable = a.d(emailNotArrived, 2000L, unit)
            .subscribe(EmailConfirmationClickHandler(emailNotArrived, this, 1))
        LifecycleDisposables.bindToLifecycle(emailNotArrivedDisposable, emailNotArrivedOwner)

        // The receiver stays registered until onDestroy, so a success broadcast ends the screen
        // even while it is in the background.
        IntentFilter("com.peldarex.android.INITIAL_EMAIL_VERIFICATION_SUCCESSFUL").also {
            ErrorDisplayUtils.registerReceiver(this, emailConfirmationSuccessfulReceiver, it)
        }
        val flow = intent.getBooleanExtra("extra-is-signup-flow", false)
        // Stored under the same key as the extra; apply writes it asynchronously.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("extra-is-signup-flow", flow).apply()
        // Same value as flow above, read through the lazy property.
        viewModel.isSignupFlow = intent.isSignupFlow
        // The view model ignores this when it already has an email, so after recreation the value
        // it kept wins over the intent's.
        viewModel.restoreEmail(intent.existingEmail)
        // Each stream gets its own handler instance, distinguished by 0, 1 and 2.
        viewModel.verificationStatus.observe(this, LiveDataObserver(EmailConfirmationStateHandler(this, 0), 5))
        viewModel.events.observe(this, LiveDataObserver(EmailConfirmationStateHandler(this, 1), 5))
        viewModel.existingEmail.observe(this, LiveDataObserver(EmailConfirmationStateHandler(this, 2), 5))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        ErrorDisplayUtils.unregisterReceiver(this, emailConfirmationSuccessfulReceiver)
    }

    override fun onPause() {
        super.onPause()
        O_2.E0(this, R.anim.no_move_animation, android.R.anim.fade_out)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                // In the signup flow, Up first opens ProfilePictureActivity with
                // FLAG_ACTIVITY_FORWARD_RESULT, so a result requested of this activity passes to
                // the new one; in every case this screen then finishes and the event counts as
                // handled.
                if (intent.getBooleanExtra("extra-is-signup-flow", false)) {
                    Intent(this, ProfilePictureActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                        // Here this is the Intent being built; the options bundle gives a fade-in,
                        // fade-out transition.
                        startActivity(
                            this,
                            ActivityOptionsCompat.makeCustomAnimation(
                                this@EmailConfirmationActivity,
                                android.R.anim.fade_in,
                                android.R.anim.fade_out,
                            ).toBundle(),
                        )
                    }
                }
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the intent's email under the extra's key.
        outState.putString("EXTRA_USER_EMAIL", intent.existingEmail)
    }
}

/*
 * Takes a four-digit phone verification code, mirrors the hidden input into four digit boxes and
 * passes the code to PhoneVerificationViewModel once all four digits are typed. onCreate wires up
 * the views, masks the phone number from the intent extras into the description, and registers a
 * broadcast receiver that onDestroy unregisters. onStart re-attaches the view model observers: a
 * result moves on to ProfilePictureActivity, and a failure shows a toast.
 */
package com.peldarex.android.verification

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.LifecycleOwner
import app.resources5.MessageBroadcasts
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.profilepicture.ProfilePictureActivity
import app.compat.overrideTransition
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityVerificationCodeInputBinding
import app.account.AccountRepository
import app.resources10.AnimationResIds
import app.resources9.ColorResources
import app.resources10.StringResources
import db.bindToLifecycle
import verificationcode.PhoneVerificationViewModel
import com.jakewharton.rxbinding4.view.clicks
import app.compat.setUpWindow as setupInsets
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.inject.Inject

@AndroidEntryPoint
class VerificationCodeInputActivity : Hilt_VerificationCodeInputActivity() {

    /**
     * Inflated on first access, which is setContentView in onCreate; every later use gets the same
     * instance.
     */
    val binding by lazy {
        ActivityVerificationCodeInputBinding.inflate(layoutInflater)
    }

    val viewModelLazy = viewModels<PhoneVerificationViewModel>()
    private val viewModel by viewModelLazy

    @Inject
    lateinit var accountRepository: AccountRepository

    /**
     * Runs on the broadcast registered in onCreate; it sets the result only when this activity was
     * started for a result, and it closes the screen either way.
     */
    private val smsVerificationSuccessfulReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (callingActivity != null) {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupInsets()

        val resendView = binding.resendView
        // The click subscription is bound to the lifecycle of the view's context; the safe cast
        // gives null if that context isn't a LifecycleOwner.
        val resendOwner = resendView.context as? LifecycleOwner
        // throttleFirst passes the first tap and drops further taps for 2 seconds, so a quick
        // double tap sends one request.
        val resendDisposable = resendView.clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe {
                viewModel.requestCode()
            }
        resendDisposable.bindToLifecycle(resendOwner)

        val callView = binding.callView
        val callOwner = callView.context as? LifecycleOwner
        val callDisposable = callView.clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe {
                viewModel.requestCall()
            }
        callDisposable.bindToLifecycle(callOwner)

        // Masks every digit except the last four of the formatted number. With phonePrefix "+49"
        // and a formatted number "+49 30 12345678", the part after the prefix is " 30 12345678",
        // its head " 30 1234" becomes " ** ****", and the text shown is "+49 ** ****5678".
        if (intent.hasExtra("telephone_number") && intent.hasExtra("selected_country")) {
            val phoneNumber = intent.getStringExtra("telephone_number") ?: ""
            val country = IntentCompat.getParcelableExtra(intent, "selected_country", Country::class.java)
            val description = this@VerificationCodeInputActivity.getString(StringResources.verification_screen_code_input_content_text)
            val phoneUtil = PhoneNumberUtil.getInstance()
            val phonePlaceholder = phoneUtil.format(
                phoneUtil.parse(phoneNumber, country?.id),
                PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            val phonePrefix = country?.phonePrefix
            // removePrefix leaves the string unchanged when it doesn't begin with the prefix; the
            // substrings below need at least four characters to remain.
            val phonePlaceholderMinusPrefix = phonePlaceholder.removePrefix(phonePrefix ?: "")
            val phonePlaceholderFirstSubstring =
                phonePlaceholderMinusPrefix.substring(0, phonePlaceholderMinusPrefix.length - 4)
            val pattern = Pattern.compile("[0-9]")
            val matcher = pattern.matcher(phonePlaceholderFirstSubstring)
            val firstSubstringRemovedDigits = matcher.replaceAll("*")
            val phonePlaceholderLastSubstring =
                phonePlaceholderMinusPrefix.substring(phonePlaceholderMinusPrefix.length - 4, phonePlaceholderMinusPrefix.length)
            // The description resource is a format string that takes the masked number as its one
            // argument.
            val formattedDescription =
                String.format(
                    description,
                    "$phonePrefix$firstSubstringRemovedDigits$phonePlaceholderLastSubstring"
                )
            binding.descriptionText.text = formattedDescription
        }

        binding.codeInput.requestFocus()
        // Each edit refreshes the digit boxes, and the code is sent whenever an edit leaves
        // exactly four characters, so a shorter code is never sent.
        binding.codeInput.addTextChangedListener(onTextChanged = { _, _, _, _ ->
            updateCodeDigits()
            val code = binding.codeInput.text.toString()
            if (code.isNotBlank() && code.length == 4) {
                viewModel.sendCode(code)
            }
        })
        // Handles only a delete key press while all four digits are present: it removes the last
        // digit and puts the cursor at the end. The setText also fires the text listener, which
        // sees three characters and sends nothing. Every other key returns false and gets default
        // handling.
        binding.codeInput.setOnKeyListener(object : View.OnKeyListener {
            @Suppress("ReturnCount")
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                if (binding.codeInput.text?.length != 4) {
                    return false
                }

                if (event.action != KeyEvent.ACTION_DOWN) {
                    return false
                }

                if (keyCode != KeyEvent.KEYCODE_DEL) {
                    return false
                }

                val editText = v as? EditText ?: return false
                editText.setText(editText.text?.dropLast(1))
                editText.setSelection(editText.text?.length ?: 0)
                updateCodeDigits()
                return true
            }
        })

        highlightStep(1)

        binding.noSmsText.text = HtmlCompat.fromHtml(getString(StringResources.verification_screen_code_input_no_sms_received), 0)
        val noSmsText = binding.noSmsText
        val noSmsOwner = noSmsText.context as? LifecycleOwner
        val noSmsDisposable = noSmsText.clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe {
                // After the first accepted tap this link becomes unclickable and grey, so it asks
                // for a new code only once per activity instance.
                noSmsText.isClickable = false
                noSmsText.setTextColor(ContextCompat.getColor(this, ColorResources.grey_6))
                viewModel.requestCode()
            }
        noSmsDisposable.bindToLifecycle(noSmsOwner)

        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // activity instance.
        MessageBroadcasts.registerReceiver(
            this,
            smsVerificationSuccessfulReceiver,
            IntentFilter("com.peldarex.android.INITIAL_SMS_VERIFICATION_SUCCESSFUL")
        )
    }

    /**
     * Copies each typed character into its box and sets the rest to empty_string; for "12" the
     * boxes show 1, 2 and two empty_string texts.
     */
    fun updateCodeDigits() {
        val code = binding.codeInput.text.toString()
        if (code.isNotEmpty()) binding.digit1.setText(code[0].toString())
        else binding.digit1.setText(StringResources.empty_string)
        if (code.length >= 2) binding.digit2.setText(code[1].toString())
        else binding.digit2.setText(StringResources.empty_string)
        if (code.length >= 3) binding.digit3.setText(code[2].toString())
        else binding.digit3.setText(StringResources.empty_string)
        if (code.length == 4) binding.digit4.setText(code[3].toString())
        else binding.digit4.setText(StringResources.empty_string)
    }

    override fun onDestroy() {
        super.onDestroy()
        MessageBroadcasts.unregisterReceiver(this, smsVerificationSuccessfulReceiver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // In the sign-up flow the up button moves forward to the profile picture step
                // instead of going back.
                if (intent.getBooleanExtra("extra_is_signup_flow", false)) {
                    openProfilePicture()
                } else {
                    finish()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        overrideTransition(AnimationResIds.no_move_animation, android.R.anim.fade_out)
    }

    override fun onStart() {
        super.onStart()
        // Observers are removed before they are added again, so each stop and start cycle leaves
        // one observer per LiveData instead of stacking duplicates.
        viewModel.progress.removeObservers(this)
        viewModel.result.removeObservers(this)
        viewModel.loadFailed.removeObservers(this)
        viewModel.progress.observe(this) {
        }
        // Any emitted result value, whatever its content, moves on to the profile picture screen.
        viewModel.result.observe(this) {
            openProfilePicture()
        }
        // A code that the server refuses is told once (the flag is then cleared, so a restart's new
        // observer doesn't tell it again), and the user can type it again.
        viewModel.loadFailed.observe(this) {
            if (it == true) {
                MessageBroadcasts.showToast(this, StringResources.verification_screen_code_input_error_message)
                viewModel.loadFailed.value = false
            }
        }
    }

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to ProfilePictureActivity,
     * so a caller that started this screen for a result gets it from there; this screen then
     * finishes.
     */
    private fun openProfilePicture() {
        val options = ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out)
        val profilePicIntent = Intent(this, ProfilePictureActivity::class.java)
        profilePicIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(profilePicIntent, options.toBundle())
        finish()
    }

    /**
     * Tints the given step's field green and the other three dark green; a step outside 1 to 4
     * changes nothing.
     */
    fun highlightStep(step: Int) {
        when (step) {
            1 -> {
                applyGreenTint(binding.stepLayout1)
                applyDarkGreenTint(binding.stepLayout2)
                applyDarkGreenTint(binding.stepLayout3)
                applyDarkGreenTint(binding.stepLayout4)
            }
            2 -> {
                applyDarkGreenTint(binding.stepLayout1)
                applyGreenTint(binding.stepLayout2)
                applyDarkGreenTint(binding.stepLayout3)
                applyDarkGreenTint(binding.stepLayout4)
            }
            3 -> {
                applyDarkGreenTint(binding.stepLayout1)
                applyDarkGreenTint(binding.stepLayout2)
                applyGreenTint(binding.stepLayout3)
                applyDarkGreenTint(binding.stepLayout4)
            }
            4 -> {
                applyDarkGreenTint(binding.stepLayout1)
                applyDarkGreenTint(binding.stepLayout2)
                applyDarkGreenTint(binding.stepLayout3)
                applyGreenTint(binding.stepLayout4)
            }
        }
    }

    companion object {

        /**
         * Tints the edit text's background drawable in place and sets it back; a layout without an
         * edit text or a background is left as it is.
         */
        private fun applyGreenTint(layout: TextInputLayout) {
            layout.editText?.background?.let {
                DrawableCompat.setTint(it, ContextCompat.getColor(layout.context, ColorResources.going_green))
                layout.editText?.background = it
            }
        }

        private fun applyDarkGreenTint(layout: TextInputLayout) {
            layout.editText?.background?.let {
                DrawableCompat.setTint(it, ContextCompat.getColor(layout.context, ColorResources.dark_green_100))
                layout.editText?.background = it
            }
        }
    }
}

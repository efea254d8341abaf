/*
 * Shows a screen where a four-character code typed into one input field is mirrored, one character
 * per box, into four digit boxes. The box at the current position is tinted going_green and the
 * others dark_green_100. When the intent has a phone number and a country, the content text shows
 * that number with all but its last four characters' digits starred. Text changes and DEL presses
 * each write one box and retint the boxes, while the view model's tryAgainEvents rewrite all four
 * boxes and its focusEvents refocus the field. A broadcast with the
 * INITIAL_SMS_VERIFICATION_SUCCESSFUL action finishes the screen, and sets RESULT_OK when the
 * screen was started for a result.
 */
package com.peldarex.elisa.verification

import analytics.AnalyticsTracker
import bindings.ActivityVerificationCodeInputBinding
import com.jakewharton.rxbinding4.view.clicks
import db.LifecycleDisposables
import errors.ErrorDisplayUtils
import com.peldarex.android.ui.item.LiveDataObserver
import app.compat.setUpWindow
import strings.StringTrimmer
import verificationflow.ClickHandler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings

import com.android.billingclient.api.O_2
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.peldarex.elisa.core.country.Country
import com.peldarex.elisa.profilepicture.ProfilePictureActivity

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import javax.inject.Inject

class VerificationCodeInputActivity : Hilt_VerificationCodeInputActivity() {
    lateinit var binding: ActivityVerificationCodeInputBinding

    /**
     * Created lazily on first read through viewModelFactory; the first read is in onStart, after
     * Hilt has injected the lateinit factory during onCreate.
     */
    val viewModel: VerificationCodeInputViewModel by viewModels {
        viewModelFactory
    }

    @Inject
    lateinit var viewModelFactory: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent view; setContentView attaches the root below.
        val view = layoutInflater.inflate(R.layout.activity_verification_code_input, null, false)

        // Looks up a required child view the way generated view bindings do
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The arguments are positional and must stay in the binding constructor's parameter order,
        // so adding or removing a view in the layout means updating this list.
        binding = ActivityVerificationCodeInputBinding(
            view as ConstraintLayout,
            requireChild(R.id.contentText),
            requireChild(R.id.contentTitle),
            requireChild(R.id.errorMessage),
            requireChild(R.id.firstNumber),
            requireChild(R.id.firstNumberContainer),
            requireChild(R.id.fourthNumber),
            requireChild(R.id.fourthNumberContainer),
            requireChild(R.id.inputField),
            requireChild(R.id.inputLayout),
            requireChild(R.id.nextButton),
            requireChild(R.id.secondNumber),
            requireChild(R.id.secondNumberContainer),
            requireChild(R.id.thirdNumber),
            requireChild(R.id.thirdNumberContainer),
            requireChild(R.id.tryAgain)
        )
        setContentView(binding.root)
        setUpWindow()

        val inputLayout = binding.inputLayout
        val inputLayoutOwner = inputLayout.context as? LifecycleOwner
        // debounce waits until 2000 ms pass with no further click, so a burst of taps reaches
        // ClickHandler once, 2 s after the last tap.
        val inputLayoutDisposable = inputLayout.clicks()
            .debounce(2000L, TimeUnit.MILLISECONDS)
            .subscribe(ClickHandler(inputLayout, this, 0))
        // The owner comes from a safe cast and is null when the view's context is not a
        // LifecycleOwner.
        LifecycleDisposables.bindTo(inputLayoutDisposable, inputLayoutOwner)

        val nextButton = binding.nextButton
        val nextButtonOwner = nextButton.context as? LifecycleOwner
        // Each ClickHandler on this screen gets its view, this activity and its own index: 0 for
        // the input layout, 1 here, 2 for the try-again text.
        val nextButtonDisposable = org.bouncycastle.asn1.cryptopro.a.d(nextButton, 2000L, TimeUnit.MILLISECONDS)
            .subscribe(ClickHandler(nextButton, this, 1))
        LifecycleDisposables.bindTo(nextButtonDisposable, nextButtonOwner)

        val intent = intent
        // Both extras are required; if either is missing, contentText is left unchanged.
        if (intent.hasExtra("telephone_number") &&
            intent.hasExtra("selected_country")
        ) {
            // A missing string value becomes the empty string.
            val telephoneNumber = intent.getStringExtra("telephone_number") ?: ""
            val countryCode: Country? = IntentCompat.getParcelableExtra(intent, "selected_country", Country::class.java)
            val content = getString(R.string.verification_screen_code_input_content_text)
            val phoneUtil = PhoneNumberUtil.getInstance()
            // The country's id is passed as the default region, which the parser uses when the
            // number has no leading plus sign.
            val inputProto = phoneUtil.parse(telephoneNumber, countryCode?.id)
            val maskedPhoneNumber =
                phoneUtil.format(inputProto, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)

            // The masking below needs at least four characters here, because the substrings start
            // at length minus 4.
            val formattedPhoneNumber =
                StringTrimmer.trimPrefix(countryCode?.phonePrefix ?: "", maskedPhoneNumber)
            // Mask all but last 4 numbers
            val masked = formattedPhoneNumber.substring(0, formattedPhoneNumber.length - 4)
            // Example: if formattedPhoneNumber is " 30 123456" (10 characters), masked is " 30
            // 12", the regex turns it into " ** **", number is "3456", and completeString is
            // phonePrefix followed by " ** **3456"; spaces and other non-digits are kept.
            val pattern = Pattern.compile("[0-9]")
            val matcher = pattern.matcher(masked)
            val maskedNumber = matcher.replaceAll("*")
            val number = formattedPhoneNumber.substring(
                formattedPhoneNumber.length - 4,
                formattedPhoneNumber.length
            )
            val completeString = countryCode?.phonePrefix + maskedNumber + number
            // content is a format string whose placeholder receives the masked number.
            binding.contentText.text = String.format(content, completeString)
        }
        binding.inputField.requestFocus()
        binding.inputField.addTextChangedListener(object : TextWatcher {
            // Only the box at the new length is written, using the last character, and earlier
            // boxes are left as they are; distributeCodeToFields is what rewrites all four.
            // Example: typing 7 after "12" gives length 3, so thirdNumber shows 7 and the third
            // box is highlighted.
            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(s)) {
                    // Lengths above 4 fall to else, which selects fourthNumber's text. An empty
                    // field skips everything, because clearing is done by the DEL key listener.
                    when (s.length) {
                        4 -> {
                            binding.fourthNumber.setText(s[3].toString())
                            updateFieldTints(4)
                        }
                        3 -> {
                            binding.thirdNumber.setText(s[2].toString())
                            updateFieldTints(3)
                        }
                        2 -> {
                            binding.secondNumber.setText(s[1].toString())
                            updateFieldTints(2)
                        }
                        1 -> {
                            binding.firstNumber.setText(s[0].toString())
                            updateFieldTints(1)
                        }
                        else -> binding.fourthNumber.selectAll()
                    }
                }
            }

            // Just implements the interface
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // DEL reads the length on key down, before the EditText handles the key, so the box for
        // the last character is cleared and highlighted. The key is then passed on so the EditText
        // deletes the character.
        binding.inputField.setOnKeyListener { _, keyCode, event ->
            var isConsumed = false
            when (keyCode) {
                KeyEvent.KEYCODE_DEL -> {
                    // Both ACTION_DOWN and ACTION_UP arrive here, and only the down event clears,
                    // so each press clears one box. Example: with "123", DEL clears thirdNumber
                    // and highlights box 3, then the EditText removes "3", so the next character
                    // typed goes into box 3.
                    if (event.action == KeyEvent.ACTION_DOWN) when (binding.inputField.text.length) {
                        4 -> {
                            binding.fourthNumber.setText("")
                            updateFieldTints(4)
                        }
                        3 -> {
                            binding.thirdNumber.setText("")
                            updateFieldTints(3)
                        }
                        2 -> {
                            binding.secondNumber.setText("")
                            updateFieldTints(2)
                        }
                        1 -> {
                            binding.firstNumber.setText("")
                            updateFieldTints(1)
                        }
                    }
                    isConsumed = false
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    val totalStringLenght = binding.inputField.text.length
                    // Consumed keys never reach the EditText. Right passes through only at length
                    // 4, and left only when the field is empty.
                    isConsumed = totalStringLenght != 4
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    isConsumed = binding.inputField.text.isNotEmpty()
                }
            }
            isConsumed
        }
        // Starts with the first box highlighted, because the empty field's next character goes
        // there.
        updateFieldTints(1)

        // The resource string is parsed as HTML, so its markup renders as styled text.
        binding.tryAgain.text = HtmlCompat.fromHtml(
            getString(R.string.verification_screen_code_input_no_sms_received),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        val tryAgain = binding.tryAgain
        val tryAgainOwner = tryAgain.context as? LifecycleOwner
        val tryAgainDisposable = org.bouncycastle.asn1.cryptopro.a.c(tryAgain, 2000L, TimeUnit.MILLISECONDS)
            .subscribe(ClickHandler(tryAgain, this, 2))
        LifecycleDisposables.bindTo(tryAgainDisposable, tryAgainOwner)

        // Paired with unregisterReceiver in onDestroy, so between the two calls a broadcast with
        // this action reaches smsVerificationReceiver, even while the activity is stopped.
        ErrorDisplayUtils.registerReceiver(this, smsVerificationReceiver,
            IntentFilter(INITIAL_SMS_VERIFICATION_SUCCESSFUL))
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after each onStop, so the old observers are removed first; otherwise
        // each return to the screen would add another observer and repeat every event.
        viewModel.focusEvents.removeObservers(this)
        viewModel.tryAgainEvents.removeObservers(this)
        viewModel.focusEvents
            .observe(this, LiveDataObserver { binding.inputField.requestFocus() })
        viewModel.tryAgainEvents.observe(this, LiveDataObserver {
            distributeCodeToFields()
        })
    }

    /**
     * Initialized as a property before onCreate runs, so it exists when onCreate registers it.
     * callingActivity is non-null only when this activity was started for a result, so RESULT_OK
     * is set only in that case; the activity finishes either way.
     */
    val smsVerificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (callingActivity != null) {
                setResult(RESULT_OK)
            }
            finish()
        }
    }

    /**
     * Rewrites all four boxes from the field text and clears those beyond its length: "12" gives
     * 1, 2, empty, empty. A text longer than four fills the first three and leaves the fourth
     * empty, because that check is == 4. Tints are not changed here.
     */
    fun distributeCodeToFields() {
        val code = binding.inputField.text.toString()
        if (code.isNotEmpty()) {
            binding.firstNumber.setText(code[0].toString())
        } else {
            binding.firstNumber.setText("")
        }
        if (code.length >= 2) {
            binding.secondNumber.setText(code[1].toString())
        } else {
            binding.secondNumber.setText("")
        }
        if (code.length >= 3) {
            binding.thirdNumber.setText(code[2].toString())
        } else {
            binding.thirdNumber.setText("")
        }
        if (code.length == 4) {
            binding.fourthNumber.setText(code[3].toString())
        } else {
            binding.fourthNumber.setText("")
        }
    }

    /**
     * Highlights the box at position length with going_green and tints the other three
     * dark_green_100; any length outside 1 to 4 leaves all tints as they were.
     */
    fun updateFieldTints(length: Int) {
        when (length) {
            1 -> {
                binding.firstNumberContainer.applyGoingGreenTint()
                binding.secondNumberContainer.applyDarkGreenTint()
                binding.thirdNumberContainer.applyDarkGreenTint()
                binding.fourthNumberContainer.applyDarkGreenTint()
            }
            2 -> {
                binding.firstNumberContainer.applyDarkGreenTint()
                binding.secondNumberContainer.applyGoingGreenTint()
                binding.thirdNumberContainer.applyDarkGreenTint()
                binding.fourthNumberContainer.applyDarkGreenTint()
            }
            3 ->
                {
                    binding.firstNumberContainer.applyDarkGreenTint()
                    binding.secondNumberContainer.applyDarkGreenTint()
                    binding.thirdNumberContainer.applyGoingGreenTint()
                    binding.fourthNumberContainer.applyDarkGreenTint()
                }
            4 -> {
                binding.firstNumberContainer.applyDarkGreenTint()
                binding.secondNumberContainer.applyDarkGreenTint()
                binding.thirdNumberContainer.applyDarkGreenTint()
                binding.fourthNumberContainer.applyGoingGreenTint()
            }
        }
    }

    /**
     * Tints the background drawable of the layout's inner EditText; a layout with no EditText or
     * no background is left alone.
     */
    fun TextInputLayout.applyGoingGreenTint() {
        val shapeDrawable = this.editText?.background
        shapeDrawable?.let {
            DrawableCompat.setTint(it, ContextCompat.getColor(this.context, R.color.going_green))
            this.editText?.background = it
        }
    }

    /**
     * Works like applyGoingGreenTint but uses dark_green_100, the color for boxes that are not at
     * the current position.
     */
    fun TextInputLayout.applyDarkGreenTint() {
        val shapeDrawable = this.editText?.background
        shapeDrawable?.let {
            DrawableCompat.setTint(it, ContextCompat.getColor(this.context, R.color.dark_green_100))
            this.editText?.background = it
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ErrorDisplayUtils.unregisterReceiver(this, smsVerificationReceiver)
    }

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT passes this activity's pending result request to
     * ProfilePictureActivity, so its result goes to whoever started this screen; finish then
     * removes this screen from the back stack.
     */
    fun openProfilePicture() {
        val animationOptions = ActivityOptionsCompat.makeCustomAnimation(this,
            android.R.anim.fade_in, android.R.anim.fade_out)
        val profilePictureIntent = Intent(this, ProfilePictureActivity::class.java)
        profilePictureIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(profilePictureIntent, animationOptions.toBundle())
        finish()
    }

    /**
     * In the signup flow, Up moves forward to the profile picture step instead of closing the
     * screen; otherwise it just finishes. Returning true marks the item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (intent.getBooleanExtra("is-signup-flow", false)) {
                openProfilePicture()
            } else {
                finish()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        O_2.E0(this, R.anim.no_move_animation, android.R.anim.fade_out)
    }

    companion object {
        /**
         * Must match the action string of the broadcast that should close this screen, or
         * smsVerificationReceiver is never called.
         */
        private const val INITIAL_SMS_VERIFICATION_SUCCESSFUL = "com.peldarex.android.INITIAL_SMS_VERIFICATION_SUCCESSFUL"
    }
}

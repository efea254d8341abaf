/*
 * Routes text-change events from many input fields through one TextWatcher, branching on an
 * integer mode in both onTextChanged and afterTextChanged. Each branch casts target to the one
 * type its mode expects, then updates that target: remaining-character counters, error states on
 * TextInputLayout or EditText, submit-button enablement, or callbacks and ViewModel fields. For
 * each edit, Android calls onTextChanged before afterTextChanged, so a mode that reacts in both
 * (such as DESCRIPTION, PROPERTY or RATING) has its onTextChanged work done first. A target of the
 * wrong type throws ClassCastException, and many branches require non-null text through s!!.
 */
package app.textwatch

import androidx.lifecycle.MutableLiveData
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.binding.LayoutBinding
import app.compat.orFalse
import app.forms.InputWithButtonBinding
import app.item.phone.PhoneNumberForm
import app.item.question.AskQuestionClickListener2
import app.livedata.events.StatusResult
import app.resources10.DrawableResources
import app.view.clearFieldError
import app.view.showFieldError
import chat.ChatInputController
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.core.customviews.FormInputView
import com.peldarex.android.core.customviews.PhoneInputView
import com.peldarex.android.core.customviews.ShpClearableAutoCompleteTextView
import com.peldarex.android.core.customviews.PeldarexInputView
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.feature.listing.ui.DescriptionView
import com.peldarex.android.feature.listing.ui.PropertyEditableView
import com.peldarex.android.feature.listing.ui.TitleView
import com.peldarex.android.feature.listing.ui.UnitValueSecureDeliveryView
import com.peldarex.android.feature.listing.ui.UnitValueView
import com.peldarex.android.feature.location.chooselocation.ChooseYourLocationActivity
import com.peldarex.android.feature.profile.username.EditProfileUsernameFragment
import com.peldarex.android.paypal.BillingAddressActivity
import com.peldarex.android.paypal.BillingAddressEditActivity
import com.peldarex.android.report.message.MessageReportFragment
import com.peldarex.android.ui.dialogs.CustomDialogFeedback
import com.peldarex.android.ui.item.DelistItemActivity
import com.peldarex.android.ui.item.fragment.ShpRatingFragment
import com.peldarex.android.ui.item.cancel.CancelItemMsgActivity
import com.peldarex.android.ui.latestactivities.views.AnswerFormView
import com.peldarex.android.ui.latestactivities.views.QuestionFormView
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import com.peldarex.android.fenretra.ReportUnjustifiedBlockingActivity
import com.peldarex.android.verification.VerificationCodeInputActivity
import java.util.regex.Pattern

/**
 * A single `TextWatcher` shared by several screens; `mode` selects how `target`
 * reacts to text changes. Any mode not listed below belongs to [MessageReportFragment].
 */
class TextWatcherAdapter(
    val target: Any?,
    val mode: Int
) : TextWatcher {

    /**
     * The constants are private, so code outside this class must pass the matching raw integer as
     * mode. Each callback compares mode against them separately, so a mode missing from a
     * callback's when does nothing there. The one exception is onTextChanged's else branch, which
     * catches every unlisted value.
     */
    companion object {
        private const val INPUT_WITH_BUTTON = 0
        private const val DESCRIPTION = 1
        private const val PROPERTY = 2
        private const val TITLE = 3
        private const val UNIT_VALUE_SECURE_DELIVERY = 4
        private const val UNIT_VALUE = 5
        private const val ASK_Q_COUNTER = 6
        private const val LOCATION_FIELD = 7
        private const val FORM_INPUT = 8
        private const val PHONE_INPUT = 9
        private const val CLEARABLE_AUTOCOMPLETE = 10
        private const val PELDAREX_INPUT = 11
        private const val FEEDBACK_DIALOG = 12
        private const val REPORT_BLOCKING = 13
        private const val CHAT_INPUT = 14
        private const val DELIST_ITEM = 15
        private const val RATING = 16
        private const val VERIFICATION_CODE = 17
        private const val EDIT_USERNAME = 18
        private const val CANCEL_ITEM_MESSAGE = 19
        private const val BILLING_ADDRESS = 20
        private const val BILLING_ADDRESS_EDIT = 21
        private const val EDIT_TEXT_ERROR = 22
        private const val TEXT_CALLBACK = 23
        private const val BINDING_ERROR_CLEAR = 24
        private const val ANSWER_FORM = 25
        private const val QUESTION_FORM = 26
        private const val SMS_VERIFICATION = 27
    }
    /**
     * No mode reacts before a change, so this stays empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * s holds the field's whole new text, not just the inserted part, so every length below is the
     * full text length.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            INPUT_WITH_BUTTON -> {
                val inputWithButton = target as InputWithButtonBinding
                // The error is turned off on every keystroke, before the button state is worked
                // out.
                inputWithButton.inputLayout.isErrorEnabled = false
                val button = inputWithButton.submitButton
                // Trimming means whitespace-only input counts as empty: "   " trims to "" with
                // length 0, so hasText is false and the button is disabled.
                val hasText = s?.trim()?.let { it.length > 0 }
                button.isEnabled = hasText.orFalse()
            }
            DESCRIPTION -> {
                val descriptionView = target as DescriptionView
                // The listener hears the change only while shouldPublishDescription is true; with
                // the flag off, the text still changes but nobody is notified.
                if (descriptionView.shouldPublishDescription) {
                    descriptionView.valueChangedListener?.invoke(s.toString())
                }
            }
            PROPERTY -> {
                val propertyEditableView = target as PropertyEditableView
                if (propertyEditableView.shouldPublishValueChange) {
                    propertyEditableView.onValueChanged?.invoke(s!!.toString())
                }
            }
            TITLE -> {
                val titleView = target as TitleView
                if (titleView.shouldPublishTitleChanged) {
                    titleView.onTitleValueChanged?.invoke(s!!.toString())
                }
            }
            UNIT_VALUE_SECURE_DELIVERY -> {
                val unitValueSecureDeliveryView = target as UnitValueSecureDeliveryView
                if (unitValueSecureDeliveryView.shouldPublishValueChanged) {
                    unitValueSecureDeliveryView.onValueChanged?.invoke(s!!.toString())
                }
            }
            UNIT_VALUE -> {
                val unitValueView = target as UnitValueView
                if (unitValueView.shouldPublishValueChanged) {
                    unitValueView.onValueChanged?.invoke(s!!.toString())
                }
            }
            ASK_Q_COUNTER -> {
                val askQuestionClickListener2 = target as AskQuestionClickListener2
                // If get() yields null, the counter is left as it was. Otherwise it shows 500
                // minus the length: 120 chars shows 380, and 600 chars shows -100.
                val counterView = askQuestionClickListener2.counterView?.get() as TextView?
                counterView?.text = (500 - s!!.length).toString()
            }
            LOCATION_FIELD -> {
                val chooseYourLocationActivity = target as ChooseYourLocationActivity
                val viewModel = chooseYourLocationActivity.viewModel
                val s1 = s!!.toString()
                val selectedLocation = viewModel.selectedLocation
                // With nothing selected, seed the selection from the last result. The value is
                // set at once on the main thread, so the read below already sees it during this
                // same call.
                if (selectedLocation.value == null) {
                    val result = viewModel.locationResult.value as StatusResult<*>?
                    if (result != null) {
                        val location = result.data as Location?
                        if (location != null) {
                            (selectedLocation as MutableLiveData<Location?>).value = location
                        }
                    }
                }
                // This changes the label on the selected Location object in place and never sets
                // the LiveData again, so observers of selectedLocation are not notified. When
                // nothing is selected and there is no result, the text is dropped.
                val location = selectedLocation.value as Location?
                location?.label = s1
            }
            // FORM_INPUT acts only in afterTextChanged.
            FORM_INPUT -> { }
            PHONE_INPUT -> {
                val phoneInputView = target as PhoneInputView
                if (phoneInputView.shouldPublishPhoneNumberChanged) {
                    phoneInputView.onPhoneNumberChanged?.invoke(s!!.toString())
                }
            }
            CLEARABLE_AUTOCOMPLETE -> {
                val shpClearableAutoCompleteTextView = target as ShpClearableAutoCompleteTextView
                // The clear icon shows only while there is text. Clearing sets all four compound
                // drawables to null, so any start, top or bottom drawable is removed too.
                if (s!!.isEmpty()) {
                    shpClearableAutoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                } else {
                    shpClearableAutoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, shpClearableAutoCompleteTextView.clearIcon, null)
                }
            }
            // PELDAREX_INPUT is handled only in afterTextChanged.
            PELDAREX_INPUT -> { }
            FEEDBACK_DIALOG -> {
                val customDialogFeedback = target as CustomDialogFeedback
                // A null feedbackBinding or third view leaves the counter alone; otherwise it
                // shows 255 minus the length, e.g. 55 chars shows 200.
                val counterView = customDialogFeedback.feedbackBinding?.thirdView as TextView?
                counterView?.text = (255 - s!!.length).toString()
            }
            REPORT_BLOCKING -> {
                val reportUnjustifiedBlockingActivity = target as ReportUnjustifiedBlockingActivity
                reportUnjustifiedBlockingActivity.binding.charCount.text = (255 - s!!.length).toString()
            }
            CHAT_INPUT -> {
                val chatInputController = target as ChatInputController
                val editable = chatInputController.editText.editableText
                // The checks read the controller's own EditText content, not s. Too-long wins and
                // shows the error. The error is turned off only once the text is long enough. Text
                // that is neither keeps whatever error state it already had.
                if (chatInputController.isTooLong(editable)) {
                    chatInputController.showLengthError()
                } else if (chatInputController.isLongEnough(editable)) {
                    chatInputController.inputLayout.setErrorEnabled(false)
                }
            }
            DELIST_ITEM -> {
                val delistItemActivity = target as DelistItemActivity
                delistItemActivity.binding.limitText.text = (255 - s!!.length).toString()
            }
            RATING -> {
                val shpRatingActivity = target as ShpRatingFragment
                // binding!! throws if the fragment's binding is null at this point.
                shpRatingActivity.binding!!.rateCommentCharcount.text = (255 - s!!.length).toString()
            }
            // These modes act only in afterTextChanged.
            VERIFICATION_CODE, EDIT_USERNAME -> { }
            CANCEL_ITEM_MESSAGE -> {
                val cancelItemMsgActivity = target as CancelItemMsgActivity
                val viewModel = cancelItemMsgActivity.viewModel
                val message = s!!.toString()
                // The message is stored trimmed, but the counter uses the untrimmed length. "  abc
                // " stores "abc" (3 chars, so submit is disabled when required) and shows 255 - 7
                // = 248. A null otherSelected counts as required.
                viewModel.text = message.trim()
                // The submit button stays disabled while a required message is shorter than 5 characters
                viewModel.canSubmit.value =
                    !(viewModel.otherSelected.value != false && viewModel.text.length < 5)
                // s is known to be non-null here after the s!! above, and the counter uses its
                // untrimmed length.
                cancelItemMsgActivity.binding.counterText.text = (255 - s.length).toString()
            }
            // These modes act only in afterTextChanged.
            BILLING_ADDRESS, BILLING_ADDRESS_EDIT, EDIT_TEXT_ERROR, TEXT_CALLBACK -> { }
            BINDING_ERROR_CLEAR -> {
                val bindingHolder = target as PhoneNumberForm
                // The error is both turned off and set to an empty string, so the message is gone
                // even if something turns the error on again.
                val binding = bindingHolder.primary as LayoutBinding
                (binding.phoneNumberInputLayout as TextInputLayout).isErrorEnabled = false
                (binding.phoneNumberInputLayout as TextInputLayout).error = ""
            }
            ANSWER_FORM -> {
                val answerFormView = target as AnswerFormView
                // Padding is read first because setting a background drawable can replace the
                // view's padding with the drawable's own. Restoring it afterward keeps the input's
                // layout steady.
                val left = answerFormView.input.paddingLeft
                val right = answerFormView.input.paddingRight
                val top = answerFormView.input.paddingTop
                val bottom = answerFormView.input.paddingBottom
                answerFormView.input.setBackgroundResource(DrawableResources.edittext_background)
                answerFormView.input.setPadding(left, top, right, bottom)
                // The counter is updated only up to 500 chars. Going from 500 to 501 leaves it
                // showing 0, and it does not go negative.
                if (s!!.length <= 500) {
                    (answerFormView.binding.thirdView as TextView).visibility = View.VISIBLE
                    (answerFormView.binding.thirdView as TextView).text = (500 - s.length).toString()
                }
            }
            QUESTION_FORM -> {
                // The cast sits inside the length check, so over 500 chars target is never
                // touched.
                if (s!!.length <= 500) {
                    val questionFormView = target as QuestionFormView
                    (questionFormView.binding.thirdView as TextView).visibility = View.VISIBLE
                    (questionFormView.binding.thirdView as TextView).text = (500 - s.length).toString()
                }
            }
            SMS_VERIFICATION -> {
                // Any change in this mode clears the error on the country code input layout.
                val editText = (target as SMSVerificationRequestActivity).binding.countryCodeInputLayout
                editText.isErrorEnabled = false
            }
            else -> {
                val messageReportFragment = target as MessageReportFragment
                val reason = messageReportFragment.getReason()
                // When the reason requires a message, the button is enabled for any non-empty
                // text, whitespace included, since nothing is trimmed. For any other reason it is
                // always enabled.
                if (reason?.requireMessage.orFalse()) {
                    (messageReportFragment.binding!!.fifthView as ShparkleButton).isEnabled = !(s == null || s.length == 0)
                } else {
                    (messageReportFragment.binding!!.fifthView as ShparkleButton).isEnabled = true
                }
            }
        }
    }

    /**
     * There is no else branch here, so unlisted modes, ASK_Q_COUNTER among them, do nothing after
     * a change.
     */
    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            DESCRIPTION -> {
                val descriptionView = target as DescriptionView
                val binding = descriptionView.binding
                // The second child is hidden only while the editor has focus. The first child's
                // hint counts down from maxLength: with maxLength 1000, 40 chars gives "960".
                if ((binding.thirdChild as EditText).hasFocus()) {
                    (binding.secondChild as TextView).visibility = View.GONE
                }
                (binding.firstChild as TextView).hint = (descriptionView.maxLength - s!!.length).toString()
            }
            PROPERTY -> {
                val propertyEditableView = target as PropertyEditableView
                // The value editor's error is cleared on every change, whether or not the change
                // was published in onTextChanged.
                propertyEditableView.binding.valueEditText.error = null
            }
            TITLE -> {
                val titleView = target as TitleView
                // The error is turned off only when the editor has focus, so a change made while
                // it is unfocused keeps any current error.
                if ((titleView.binding.secondChild as EditText).hasFocus()) {
                    (titleView.binding.thirdChild as TextInputLayout).isErrorEnabled = false
                }
            }
            UNIT_VALUE_SECURE_DELIVERY -> {
                val unitValueSecureDeliveryView = target as UnitValueSecureDeliveryView
                // On the edit screen the error is turned off entirely; elsewhere only its text is
                // cleared and the error stays enabled.
                if (unitValueSecureDeliveryView.isEditScreen) {
                    unitValueSecureDeliveryView.binding.phoneNumberLayout.isErrorEnabled = false
                } else {
                    unitValueSecureDeliveryView.binding.phoneNumberLayout.error = null
                }
            }
            UNIT_VALUE -> {
                val unitValueView = target as UnitValueView
                unitValueView.updateErrorState()
            }
            FORM_INPUT -> {
                val fv = target as FormInputView
                // Unlike the other views, FORM_INPUT publishes from afterTextChanged. The error is
                // cleared whether or not publishValueChange is set.
                if (fv.publishValueChange) {
                    fv.valueChangedListener?.invoke(s!!.toString())
                }
                fv.binding.valueEditText.error = null
            }
            PHONE_INPUT -> {
                val phoneInputView = target as PhoneInputView
                // jumpError picks between turning the error off and clearing only its text, as
                // UNIT_VALUE_SECURE_DELIVERY does with isEditScreen.
                if (phoneInputView.jumpError) {
                    phoneInputView.binding.phoneNumberLayout.isErrorEnabled = false
                } else {
                    phoneInputView.binding.phoneNumberLayout.error = null
                }
            }
            PELDAREX_INPUT -> {
                val peldarexInputView = target as PeldarexInputView
                // No publish flag is checked, so every change, including one set from code,
                // reaches onValueChanged.
                peldarexInputView.onValueChanged?.invoke(s!!.toString())
                (peldarexInputView.binding.firstView as TextInputLayout).error = null
            }
            RATING -> {
                val shpRatingActivity = target as ShpRatingFragment
                val rating = shpRatingActivity.currentRating
                // A rating of 2 with a too-short comment shows the error. A rating of 3 or more
                // always clears it, however short the comment.
                if (rating < 3 && shpRatingActivity.isCommentTooShort()) {
                    shpRatingActivity.binding!!.rateComment.showFieldError()
                } else {
                    shpRatingActivity.binding!!.rateComment.clearFieldError()
                }
            }
            VERIFICATION_CODE -> {
                val verificationCodeInputActivity = target as VerificationCodeInputActivity
                verificationCodeInputActivity.updateCodeDigits()
                // The step passed is one past the digit count: empty input highlights step 1, and
                // three digits highlight step 4. Null text still refreshes the digits but
                // highlights nothing.
                s?.let { verificationCodeInputActivity.highlightStep(it.length + 1) }
            }
            EDIT_USERNAME -> {
                s?.let {
                    val viewModel1 = (target as EditProfileUsernameFragment).viewModel
                    val sValue = it.toString()
                    viewModel1.currentUsername = sValue
                    viewModel1.nameLength.value = sValue.length
                    // A username is valid by length only at 5 to 24 chars. The pattern accepts 4
                    // to 30 ASCII letters, digits or underscores. So "abcd" passes the pattern yet
                    // is flagged as too short, "abc_1" passes both, and "ab cd" fails the pattern.
                    viewModel1.nameLengthInvalid.value =
                        !(viewModel1.currentUsername.length > 4 && viewModel1.currentUsername.length < 25)
                    val matches = Pattern.compile("^[A-Za-z0-9_]{4,30}$").matcher(viewModel1.currentUsername).matches()
                    viewModel1.nameRegExPassed.value = matches
                    viewModel1.nameRegExFailed.value = !matches
                    // Each edit hides the taken message until it is set again elsewhere.
                    viewModel1.showUsernameTaken.value = false
                }
            }
            BILLING_ADDRESS -> {
                if (s != null) {
                    val billingAddressActivity = target as BillingAddressActivity
                    // The watcher cannot tell which field changed, so it uses the focused view.
                    // The error is turned off only when that view's grandparent is a
                    // TextInputLayout and the text is non-empty, so emptying a field keeps its
                    // error.
                    if (billingAddressActivity.currentFocus != null && s.length > 0) {
                        if (billingAddressActivity.currentFocus?.parent?.parent is TextInputLayout) {
                            var textInputLayout = (billingAddressActivity.currentFocus as View).parent.parent as TextInputLayout
                            textInputLayout.isErrorEnabled = false
                        }
                    }
                }
            }
            BILLING_ADDRESS_EDIT -> {
                if (s != null) {
                    val billingAddressEditActivity = target as BillingAddressEditActivity
                    // Uses the same focused-field rule as BILLING_ADDRESS, on the edit screen.
                    if (billingAddressEditActivity.currentFocus != null && s.length > 0) {
                        if (billingAddressEditActivity.currentFocus?.parent?.parent is TextInputLayout) {
                            var textInputLayout = (billingAddressEditActivity.currentFocus as View).parent.parent as TextInputLayout
                            textInputLayout.isErrorEnabled = false
                        }
                    }
                }
            }
            EDIT_TEXT_ERROR -> {
                val editText = target as EditText?
                if (editText != null && editText.text.toString().length > 0) {
                    editText.error = null
                }
            }
            TEXT_CALLBACK -> {
                val callback = target as Function1<String, Unit>
                // Null text reaches the callback as an empty string. Every mode-23 target must
                // accept a String.
                callback.invoke(s?.toString() ?: "")
            }
        }
    }

}

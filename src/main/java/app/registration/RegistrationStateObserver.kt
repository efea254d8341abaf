/*
 * Turns each StatusResult posted for a registration step into changes on the activity's screen.
 * Each fragmentIndex branch first checks that the activity is still on the matching step, which is
 * always one higher than the index. In that branch, LOADING clears old field errors and shows the
 * next button's spinner. ERROR shows the errors and stops the spinner, and SUCCESS moves to the
 * next step. The terms step (index 3) instead tracks the registration on success and opens the
 * follow-up screen named by the ValidationType in the result's data. Every other index only reacts
 * to one error code on the name fragment.
 */
package app.registration

import android.content.Intent
import android.text.TextUtils
import androidx.core.app.ActivityOptionsCompat
import analytics.TrackedEvent
import app.analytics.TrackingEvent
import app.error.ui.ErrorKind
import app.helpers.analyticsTracker
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources10.AnimationResIds
import app.resources10.StringResources
import app.resources5.MessageBroadcasts
import app.subjects.SubjectType
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.login.EmailConfirmationActivity
import com.peldarex.android.onboarding.registration.EmailRegistrationActivity
import com.peldarex.android.profilepicture.ProfilePictureActivity
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import com.peldarex.android.ui.login.ShpLoginEmailVerificationActivity

// fragmentIndex 0 to 3 handles the email, password, name and terms step; any other value only reports first name errors
class RegistrationStateObserver(
    private val activity: EmailRegistrationActivity,
    private val fragmentIndex: Int) : (StatusResult<Any?>) -> Unit {


    override fun invoke(stateResult: StatusResult<Any?>) {
        when (fragmentIndex) {
            0 -> {
                // A result that arrives after the user has left the email step (step 1) is
                // dropped, so a late response cannot put errors or a spinner on the wrong screen.
                if (!activity.isCurrentStep(1)) {
                    return
                }
                when (stateResult.status) {
                    LoadState.LOADING -> {
                        // The fragment can be null, and then only the button changes. When it
                        // exists, binding!! throws if the binding is gone, and its secondView must
                        // be a TextInputLayout.
                        val emailRegistrationEmailFragment = activity.getEmailFragment()
                        if (emailRegistrationEmailFragment != null) {
                            (emailRegistrationEmailFragment.binding!!.secondView as TextInputLayout).error = null
                            (emailRegistrationEmailFragment.binding!!.secondView as TextInputLayout).isErrorEnabled = false
                        }
                        activity.binding.nextButton.setLoading(true)
                        return
                    }
                    LoadState.ERROR -> {
                        // This is an unchecked cast, so an element that is not a PeldarexError
                        // throws only when the loop reaches it. Each network error shows its own
                        // toast, so two network errors give two toasts.
                        for (peldarexError in stateResult.errors as List<PeldarexError>) {
                            if (peldarexError.reason == ErrorKind.Network) {
                                MessageBroadcasts.showToast(
                                    activity,
                                    StringResources.unknown_error
                                )
                            } else when (peldarexError.code) {
                                // For these codes the server's message appears under the email
                                // field. message!! throws if the error has no message, and nothing
                                // is shown if the fragment is missing.
                                401, 407, 403 -> {
                                    val emailRegistrationEmailFragment =
                                        activity.getEmailFragment()
                                    if (emailRegistrationEmailFragment != null) {
                                        val errorType: String = peldarexError.message!!
                                        (emailRegistrationEmailFragment.binding!!.secondView as TextInputLayout).isErrorEnabled =
                                            true
                                        (emailRegistrationEmailFragment.binding!!.secondView as TextInputLayout).error =
                                            errorType
                                    }
                                }
                                // For 404 the user gets a dialog. The negative button uses
                                // listener type 2, which only dismisses. The positive button uses
                                // type 0, which finishes the activity with the typed address for
                                // the email login. Codes not listed here are ignored.
                                404 -> MaterialAlertDialogBuilder(activity)
                                    .setTitle(StringResources.signup_email_already_in_use_dialog_title)
                                    .setMessage(StringResources.signup_email_already_in_use_dialog_message)
                                    .setNegativeButton(
                                        StringResources.signup_email_already_in_use_dialog_cancel,
                                        EmailRegistrationDialogListener(
                                            activity,
                                            2
                                        )
                                    )
                                    .setPositiveButton(
                                        StringResources.signup_email_already_in_use_dialog_log_in,
                                        EmailRegistrationDialogListener(
                                            activity,
                                            0
                                        )
                                    ).show()
                                else -> {
                                }
                            }
                        }
                        // The spinner stops once all errors have been handled, even when none of
                        // them matched a case above.
                        activity.binding.nextButton.setLoading(false)
                        return
                    }
                    LoadState.SUCCESS -> {
                        // The password step is shown before the spinner stops, so the button is
                        // re-enabled on the new step.
                        activity.showPasswordStep()
                        activity.binding.nextButton.setLoading(false)
                        return
                    }
                }
            }
            1 -> {
                // The password step is step 2, and results from any other step are ignored.
                if (!activity.isCurrentStep(2)) {
                    return
                }
                when (stateResult.status) {
                    LoadState.LOADING -> {
                        // A missing password fragment is skipped through the safe call, but the
                        // spinner still starts.
                        activity.getPasswordFragment()?.clearError()
                        activity.binding.nextButton.setLoading(true)
                        return
                    }
                    LoadState.ERROR -> {
                        for (peldarexError in stateResult.errors as List<PeldarexError>) {
                            if (peldarexError.reason == ErrorKind.Network) {
                                MessageBroadcasts.showToast(
                                    activity,
                                    StringResources.unknown_error
                                )
                            } else {
                                // Codes 402 and 403 both put the message on the password field. An
                                // error has one code, so at most one of these checks fires, and
                                // all other codes are dropped without a message.
                                if (peldarexError.code == 402) {
                                    val emailRegistrationPasswordFragment =
                                        activity.getPasswordFragment()
                                    if (emailRegistrationPasswordFragment != null) {
                                        emailRegistrationPasswordFragment.showError(peldarexError.message)
                                    }
                                }
                                if (peldarexError.code == 403) {
                                    val emailRegistrationPasswordFragment =
                                        activity.getPasswordFragment()
                                    if (emailRegistrationPasswordFragment != null) {
                                        emailRegistrationPasswordFragment.showError(peldarexError.message)
                                    }
                                }
                            }
                        }
                        activity.binding.nextButton.setLoading(false)
                        return
                    }
                    LoadState.SUCCESS -> {
                        activity.showNameStep()
                        activity.binding.nextButton.setLoading(false)
                        return
                    }
                }
            }
            2 -> {
                // The name step is step 3.
                if (!activity.isCurrentStep(3)) {
                    return
                }
                when (stateResult.status) {
                    LoadState.LOADING -> {
                        // Both error layouts of the name form, secondView and fourthView, are
                        // cleared before the new request, so errors from the last attempt do not
                        // stay on screen.
                        val emailRegistrationNameFragment = activity.getNameFragment()
                        if (emailRegistrationNameFragment != null) {
                            (emailRegistrationNameFragment.binding!!.secondView as TextInputLayout).error = null
                            (emailRegistrationNameFragment.binding!!.secondView as TextInputLayout).isErrorEnabled = false
                            (emailRegistrationNameFragment.binding!!.fourthView as TextInputLayout).error = null
                            (emailRegistrationNameFragment.binding!!.fourthView as TextInputLayout).isErrorEnabled = false
                        }
                        activity.binding.nextButton.setLoading(true)
                        return
                    }
                    LoadState.ERROR -> {
                        // Unlike the email and password steps, there is no network check here. All
                        // errors go to activity.showErrors unchanged.
                        activity.showErrors(stateResult.errors as List<PeldarexError>)
                        activity.binding.nextButton.setLoading(false)
                        return
                    }
                    LoadState.SUCCESS -> {
                        activity.showTermsStep()
                        activity.binding.nextButton.setLoading(false)
                        return
                    }
                }
            }
            3 -> {
                // The terms step is step 4, the last one handled here.
                if (!activity.isCurrentStep(4)) {
                    return
                }
                when (stateResult.status) {
                    LoadState.LOADING -> {
                        activity.binding.nextButton.setLoading(true)
                        return
                    }
                    LoadState.ERROR -> {
                        activity.showErrors(stateResult.errors as List<PeldarexError>)
                        activity.binding.nextButton.setLoading(false)
                        return
                    }
                    LoadState.SUCCESS -> {
                        // device_token records only whether a token exists. TextUtils.isEmpty is
                        // true for null and for "", so either one gives false, and the token
                        // itself is never sent.
                        val extraMap = hashMapOf(
                            "profile_type" to "email",
                            "device_token" to !TextUtils.isEmpty(activity.navigationHelper.getDeviceToken())
                        )
                        val event = TrackingEvent(
                            "reg_success",
                            extraMap,
                            arrayOf(SubjectType.SHUBI),
                            false
                        )
                        // When analyticsTracker is null, the reg_success event is skipped without
                        // an error, but the visit event below is still sent.
                        analyticsTracker?.track(event)

                        // A second event, peldarex_visit with trigger "registration", is sent for
                        // every successful registration. After it the tracking ping is refreshed.
                        val era = TrackedEvent("peldarex_visit")
                        era.properties["trigger"] = "registration"
                        era.send()
                        activity.trackingHelper.refreshPing()
                        // no validation type means no follow-up screen is opened
                        val validation = stateResult.data as ValidationType?
                        if (validation != null) {
                            when (validation) {
                                ValidationType.SMS_VALIDATION -> {
                                    // Each follow-up screen opens with a fade-in while this
                                    // activity plays no_move_animation.
                                    val options =
                                        ActivityOptionsCompat.makeCustomAnimation(
                                            activity,
                                            android.R.anim.fade_in,
                                            AnimationResIds.no_move_animation
                                        ).toBundle()
                                    val smsVerification = Intent(
                                        activity,
                                        SMSVerificationRequestActivity::class.java
                                    )
                                    smsVerification.putExtra("extra_is_signup_flow", true)
                                    // With FLAG_ACTIVITY_FORWARD_RESULT, the result of the started
                                    // activity goes to the activity that started the registration,
                                    // not back to this one.
                                    smsVerification.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                                    activity.startActivitySafely(smsVerification, options)
                                }
                                ValidationType.EMAIL_VALIDATION -> {
                                    val emailOptions =
                                        ActivityOptionsCompat.makeCustomAnimation(
                                            activity,
                                            android.R.anim.fade_in,
                                            AnimationResIds.no_move_animation
                                        ).toBundle()
                                    // In RegistrationViewModel, pendingEmail is set in the same
                                    // consumer branch that picks EMAIL_VALIDATION, just before
                                    // that value is posted.
                                    val email: String = activity.viewModel.pendingEmail
                                    val emailConfirmationIntent =
                                        Intent(activity, EmailConfirmationActivity::class.java)
                                    emailConfirmationIntent.putExtra("extra_is_signup_flow", true)
                                    emailConfirmationIntent.putExtra(
                                        "EXTRA_USER_EMAIL",
                                        email
                                    )
                                    emailConfirmationIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                                    activity.startActivitySafely(emailConfirmationIntent, emailOptions)
                                }
                                // This case is chosen when an email is required but the response
                                // gave no address, so no address extra is passed.
                                ValidationType.EMAIL_VALIDATION_WITH_INPUT -> {
                                    val emailVerificationOptions =
                                        ActivityOptionsCompat.makeCustomAnimation(
                                            activity,
                                            android.R.anim.fade_in,
                                            AnimationResIds.no_move_animation
                                        ).toBundle()
                                    val emailIntent = Intent(
                                        activity,
                                        ShpLoginEmailVerificationActivity::class.java
                                    )
                                    emailIntent.putExtra("extra_is_signup_flow", true)
                                    emailIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                                    activity.startActivitySafely(emailIntent, emailVerificationOptions)
                                }
                                // The profile picture screen gets neither the sign-up flag nor an
                                // address. It is also the choice when there are no pending
                                // validations.
                                ValidationType.PROFILE_PICTURE -> {
                                    val profileIntent = ActivityOptionsCompat.makeCustomAnimation(
                                        activity,
                                        android.R.anim.fade_in,
                                        AnimationResIds.no_move_animation
                                    ).toBundle()
                                    val intent = Intent(
                                        activity,
                                        ProfilePictureActivity::class.java
                                    )
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                                    activity.startActivitySafely(intent, profileIntent)
                                }
                            }
                        }
                        // Unlike the earlier steps, success leaves the button loading. This holds
                        // even when the data has no validation type and no screen is opened.
                        activity.binding.nextButton.setLoading(true)
                        return
                    }
                }
            }
            else -> when (stateResult.status) {
                // For any other index only errors with code 2024 matter. Their message goes to the
                // name fragment's first-name field, and every other status and code is ignored.
                LoadState.ERROR -> for (peldarexError in stateResult.errors as List<PeldarexError>) {
                    if (peldarexError.code == 2024) {
                        val emailRegistrationNameFragment =
                            activity.getNameFragment()
                        emailRegistrationNameFragment?.showFirstnameError(
                            peldarexError.message,
                            false
                        )
                    }
                }
                else -> {
                }
            }
        }
    }
}

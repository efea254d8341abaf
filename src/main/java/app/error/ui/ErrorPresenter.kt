/*
 * Presents a PeldarexError in a way chosen by the integer type fixed at construction. handle()
 * switches on type and resolves the caller to a host through the ErrorHandler helpers. It then
 * shows a Material dialog, a toast or inline field errors, or starts another activity, and most
 * branches also mark the error retryable. Several branches test the caller for a view interface
 * and then cast it to a concrete activity, so the caller must be that activity. When the host
 * cannot be resolved, the branch returns without doing anything.
 */
package app.error.ui

import com.jakewharton.rxbinding4.view.clicks
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.LifecycleOwner
import app.binding.LayoutBinding
import app.factory.LicencePlateClearListener
import app.item.phone.PhoneNumberForm
import app.payment.dropin.ScreenTracker
import app.resources10.AnimationResIds
import app.ids.StringResources as CommonStrings
import app.resources6.StringResources
import app.resources5.StringResourceIds
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.dialog.ItemDialogActivity
import com.peldarex.android.feature.listing.car.LicencePlateInputActivity
import com.peldarex.android.help.contactform.ContactFormActivity
import com.peldarex.android.login.EmailConfirmationActivity
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import contactform.ContactFormListener
import melvirio.DismissDialogListener
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import reviews.ReviewActionConsumer
import db.LifecycleDisposables as DisposableLifecycle

public class ErrorPresenter(
    // Selects which kind of error presentation handle() performs.
    public val type: Int,
) : ErrorHandler() {

    /**
     * Accepts a ReviewActionConsumer but passes only type on; the consumer is not stored.
     */
    public constructor(reviewActionConsumer: ReviewActionConsumer, type: Int) : this(type)

    /**
     * Each value matches one branch of handle(), and any other value of type takes the else
     * branch.
     */
    private companion object {
        const val typeBaseActivity = 0
        const val typeLicencePlateInputActivity = 1
        const val typeForgotPasswordActivity = 2
        const val typePasswordActivity = 3
        const val typeReportUnjustifiedBlockingPresenter = 4
        const val typeContactFormPresenter = 5
        const val typeSMSVerificationRequestOrEmailInputPresenter = 6
        const val typeItemDetailPresenter = 7
        const val typeSMSVerificationRequestOrForgotPasswordPresenter = 8
        const val typeShowReportUsersOptionSheetPresenter = 9
        const val typeSMSVerificationRequestOrResetPasswordPresenter = 10
    }

    override fun handle(error: PeldarexError, caller: Any) {
        when (type) {
            // Needs a FragmentActivity, so a plain Activity or a detached Fragment resolves to
            // null and nothing is shown. The message comes from getDisplayMessage with the
            // activity as context; most later branches use error.message directly.
            typeBaseActivity -> {
                val fragmentActivity = findFragmentActivity(caller)
                if (fragmentActivity == null) return
                error.retryable = true
                MaterialAlertDialogBuilder(fragmentActivity)
                        .setTitle(error.title)
                        .setMessage(error.getDisplayMessage(fragmentActivity))
                        .setNegativeButton(StringResourceIds.OK, DismissDialogListener(7))
                        .show()
            }
            typeLicencePlateInputActivity -> {
                // The branch returns unless the caller implements LicencePlateErrorView. The
                // caller must also be a LicencePlateInputActivity, or the second cast throws
                // ClassCastException.
                val activity = (caller as? LicencePlateErrorView ?: return) as LicencePlateInputActivity
                activity.showLicencePlateError(error.message)
                activity.binding.confirmButton.isEnabled = true
                // Records result code 1931 for whoever started this activity.
                activity.setResult(1931)
                activity.binding.confirmButton.setText(activity.getString(StringResources.licence_plate_input_button_error_continue))
                val licencePlateInputButton: View = activity.binding.confirmButton
                val context = licencePlateInputButton.context
                val lifecycleOwner = context as? LifecycleOwner
                // Only the first click in each 2000 ms window passes, so a tap at 0 ms fires and a
                // second tap at 1500 ms is dropped. Each accepted click goes to
                // LicencePlateClearListener.
                val disposable: Disposable = licencePlateInputButton.clicks()
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe(LicencePlateClearListener(licencePlateInputButton, activity, 0))
                // The subscription is tied to the button's context used as a LifecycleOwner; the
                // safe cast gives null when the context is not one.
                DisposableLifecycle.addTo(disposable, lifecycleOwner)
            }
            // Needs only a Context, so any Activity, or the activity of an attached Fragment, can
            // show the toast.
            typeForgotPasswordActivity -> {
                val context = findContext(caller) ?: return
                Toast.makeText(context, error.getDisplayMessage(context), Toast.LENGTH_SHORT).show()
                error.retryable = true
            }
            typePasswordActivity -> {
                val fragmentActivity = findFragmentActivity(caller) ?: return
                error.retryable = true

                val code = error.code

                val data = error.data
                // Falls back to an empty string when the error has no data or no email, so the
                // extra is always a non-null String.
                val email = data?.email.orEmpty()

                val intent = Intent(fragmentActivity, EmailConfirmationActivity::class.java)
                intent.putExtra("errorCode", code)
                intent.putExtra("EXTRA_USER_EMAIL", email)

                // The new screen fades in while the current one uses no_move_animation.
                fragmentActivity.startActivity(
                    intent,
                    ActivityOptionsCompat.makeCustomAnimation(
                        fragmentActivity,
                        android.R.anim.fade_in,
                        AnimationResIds.no_move_animation
                    ).toBundle()
                )
            }
            typeReportUnjustifiedBlockingPresenter -> {
                // Only marks the error retryable and shows no UI. When the caller resolves to no
                // FragmentActivity, the error is left untouched.
                findFragmentActivity(caller) ?: return
                error.retryable = true
            }
            typeContactFormPresenter -> {
                // Inline path: the caller must be a ContactFormActivity. retryable is left
                // unchanged here, and the OK button gets a ContactFormListener instead of a
                // dismiss listener.
                if (caller is ContactFormErrorView) {
                    val activity = caller as ContactFormActivity
                    MaterialAlertDialogBuilder(activity)
                        .apply {
                            setTitle(error.title)
                            setMessage(error.message)
                            setNegativeButton(
                                CommonStrings.OK,
                                ContactFormListener(activity, 1)
                            )
                        }.create()
                        .show()
                } else {
                    val fragmentActivity = findFragmentActivity(caller) ?: return
                    error.retryable = true
                    MaterialAlertDialogBuilder(fragmentActivity)
                        .setTitle(error.title)
                        .setMessage(error.message)
                        .setNegativeButton(StringResourceIds.OK, DismissDialogListener(8))
                        .show()
                }
            }
            typeSMSVerificationRequestOrEmailInputPresenter -> {
                // A LicencePlateInputView caller is cast to LicencePlateInputActivity, gets an
                // inline error and has its confirm button re-enabled. retryable stays unchanged on
                // this path.
                if (caller is LicencePlateInputView) {
                    val activity = caller as LicencePlateInputActivity
                    activity.showLicencePlateError(error.message)
                    activity.binding.confirmButton.isEnabled = true
                } else {
                    val fragmentActivity = findFragmentActivity(caller) ?: return
                    error.retryable = true
                    MaterialAlertDialogBuilder(fragmentActivity)
                        .setTitle(error.title)
                        .setMessage(error.message)
                        .setNegativeButton(StringResourceIds.OK, DismissDialogListener(9))
                        .show()
                }
            }
            typeItemDetailPresenter -> {
                if (caller is ItemDialogErrorView) {
                    val activity = caller as ItemDialogActivity
                    // Stops the pull-to-refresh spinner, so a failed refresh does not leave it
                    // running.
                    activity.binding.swipeRefresh.isRefreshing = false
                    // The phone field error is set only when the lead phone input presenter
                    // exists; retryable is set either way.
                    val phoneNumberForm: PhoneNumberForm? = activity.leadPhoneInputPresenter
                    if (phoneNumberForm != null) {
                        val message = error.message
                        // The form's binding must be a LayoutBinding whose phoneNumberInputLayout is a
                        // TextInputLayout, or the casts throw ClassCastException.
                        val textInputLayout = (phoneNumberForm.primary as LayoutBinding).phoneNumberInputLayout as TextInputLayout
                        textInputLayout.isErrorEnabled = true
                        textInputLayout.error = message
                    }
                    error.retryable = true
                } else {
                    val fragmentActivity = findFragmentActivity(caller) ?: return
                    error.retryable = true
                    MaterialAlertDialogBuilder(fragmentActivity)
                        .setTitle(error.title)
                        .setMessage(error.message)
                        .setNegativeButton(StringResourceIds.OK, DismissDialogListener(10))
                        .show()
                }
            }
            typeSMSVerificationRequestOrForgotPasswordPresenter -> {
                // Puts the error on the country code field and resets the submit button so the
                // user can submit again.
                if (caller is SmsVerificationErrorView) {
                    val activity = caller as SMSVerificationRequestActivity
                    activity.binding.countryCodeInputLayout.isErrorEnabled = true
                    activity.binding.countryCodeInputLayout.error = error.message
                    activity.resetSubmitButton()
                    error.retryable = true
                } else {
                    // Resolves through findContext, so any Activity gets the dialog. This path
                    // does not set retryable, while the reset-password variant below does.
                    val context = findContext(caller) ?: return
                    MaterialAlertDialogBuilder(context)
                        .setTitle(error.title)
                        .setMessage(error.message)
                        .setNegativeButton(StringResourceIds.OK, DismissDialogListener(11))
                        .show()
                }
            }
            typeSMSVerificationRequestOrResetPasswordPresenter -> {
                // Handles errors the same way as the forgot-password variant but keys on
                // SmsVerificationRequestView, and sets retryable on both paths.
                if (caller is SmsVerificationRequestView) {
                    val activity = caller as SMSVerificationRequestActivity
                    activity.binding.countryCodeInputLayout.isErrorEnabled = true
                    activity.binding.countryCodeInputLayout.error = error.message
                    activity.resetSubmitButton()
                    error.retryable = true
                } else {
                    val context = findContext(caller) ?: return
                    error.retryable = true
                    MaterialAlertDialogBuilder(context)
                        .setTitle(error.title)
                        .setMessage(error.message)
                        .setNegativeButton(StringResourceIds.OK, DismissDialogListener(12))
                        .show()
                }
            }
            typeShowReportUsersOptionSheetPresenter -> {
                val fragmentActivity = findFragmentActivity(caller) ?: return
                error.retryable = true

                // retryable is already set, so an error without data is still marked retryable
                // even though no sheet appears.
                val data = error.data ?: return
                // Missing ids become empty strings before they reach ScreenTracker.show.
                val userId = data.userId.orEmpty()
                val username = data.username.orEmpty()
                val itemId = data.itemId.orEmpty()

                ScreenTracker.show(fragmentActivity, userId, username, itemId)
            }
            else -> {
                // Any type outside 0 to 10 lands here and opens the SMS verification request
                // screen with the same fade-in transition as the password branch.
                val fragmentActivity = findFragmentActivity(caller) ?: return
                error.retryable = true
                fragmentActivity.startActivity(
                    Intent(fragmentActivity, SMSVerificationRequestActivity::class.java),
                    ActivityOptionsCompat
                        .makeCustomAnimation(
                            /* context = */ fragmentActivity,
                            /* enterResId = */ android.R.anim.fade_in,
                            /* exitResId = */ AnimationResIds.no_move_animation
                        ).toBundle()
                )
            }
        }
    }
}

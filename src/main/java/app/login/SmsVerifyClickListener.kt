/*
 * Handles clicks on the SMS verification screen: type 0 checks the entered phone number, and any
 * other type forwards the click to the send button. The number is parsed with libphonenumber
 * against the activity's default country code, and its international format is stored in
 * simCountryCode. A valid number opens a confirmation dialog with a Send button. An invalid or
 * unparsable number ends in a blocking error dialog.
 */
package app.login

import android.view.View
import app.callbacks.DialogClickListener
import app.nav.routes.ConsentRoute
import app.payment.dropin.ScreenTracker
import app.resources10.DrawableResources
import app.resources10.StringResources
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.peldarex.android.ui.login.ShpLoginSmsVerificationActivity
import melvirio.DismissDialogListener

class SmsVerifyClickListener constructor(
    val activity: ShpLoginSmsVerificationActivity,
    val type: Int
): View.OnClickListener{
    override fun onClick(v: View?) {
        when(this.type){
            0->{
                if (activity.binding.phoneInput == activity.binding.phoneInput) {
                    val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
                    var phoneNumber: Phonenumber.PhoneNumber? = null
                    // The error view is hidden only before an SMS has been sent. After that, it is
                    // left as it is.
                    if (!activity.smsSent) {
                        activity.binding.errorView.setVisibility(View.GONE)
                    }
                    try {
                        // The region is the country id picked in the spinner and may be null. In
                        // that case parsing only succeeds for input in international form with a
                        // leading plus.
                        phoneNumber = phoneUtil.parse(activity.binding.phoneInput.text.toString(), activity.defaultCountryCode)
                        activity.simCountryCode = phoneUtil.format(
                            phoneNumber,
                            PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
                        )
                    } catch (e: Exception) {
                        // A parse failure leaves phoneNumber null, logs the region used and resets
                        // the field background. The click then falls through to the error dialog.
                        activity.logger.logMessage("userCountryCode: " + activity.defaultCountryCode)
                        activity.binding.phoneContainer.setBackgroundResource(DrawableResources.edittext_background)
                    }
                    if (phoneNumber != null && phoneUtil.isValidNumber(phoneNumber)) {
                        var phoneNumber1: String = activity.binding.phoneInput.text.toString()
                        // Drops every leading and trailing character with a code up to that of the
                        // space, which covers whitespace and control characters.
                        phoneNumber1 = phoneNumber1.trim { it <= ' ' }

                        // Format again from the trimmed input
                        try {
                            val phoneUtil_actual = PhoneNumberUtil.getInstance()
                            val phoneNumber_actual = phoneUtil_actual.parse(phoneNumber1, activity.defaultCountryCode)
                            activity.simCountryCode = phoneUtil_actual.format(
                                phoneNumber_actual,
                                PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
                            )
                        } catch (e: Exception) {
                            activity.logger.logMessage("userCountryCode: ${activity.defaultCountryCode}")
                            activity.binding.phoneContainer.setBackgroundResource(DrawableResources.edittext_background)
                        }

                        // Fewer than three characters after trimming, or no formatted number, only
                        // resets the background and returns without either dialog.
                        if (phoneNumber1.length < 3 || activity.simCountryCode == null) {
                            activity.binding.phoneContainer.setBackgroundResource(DrawableResources.edittext_background)
                            return
                        } else {
                            // The message embeds the formatted international number so the user
                            // can check it before pressing Send. The other button just dismisses
                            // the dialog.
                            val alertDialog = MaterialAlertDialogBuilder(activity)
                                .setTitle(StringResources.SMS_confirmation_default)
                                .setMessage(
                                    activity.resources.getString(
                                        StringResources.SMS_confirmation_link_message,
                                        activity.simCountryCode
                                    )
                                )
                                .setPositiveButton(
                                    StringResources.Send,
                                    DialogClickListener(activity, 21)
                                )
                                .setNegativeButton(
                                    StringResources.Change_it,
                                    DismissDialogListener(17)
                                )
                                .create()
                            alertDialog.show()
                            // The confirmation step is reported to the screen tracker under its
                            // own route name.
                            ScreenTracker.trackScreen(
                                activity,
                                ConsentRoute("verify_via_sms/confirm_number")
                            )
                            return
                        }
                    }
                }
                // Reached when parsing failed or isValidNumber rejected the number. The dialog is
                // not cancelable, so it must be closed with OK.
                val builder = MaterialAlertDialogBuilder(activity)
                builder.setTitle(activity.getString(StringResources.Error))
                builder.setMessage(
                    activity.getString(StringResources.error_use_a_valid_number) + "."
                )
                builder.setPositiveButton(activity.getString(StringResources.OK), null)
                builder.setCancelable(false)
                builder.show()
            }
            else ->{
                // Other types replay a click on the send button and so run whatever listener that
                // button has.
                activity.binding.sendButton.performClick()
            }
        }
    }
}

/*
 * Handles three actions of the SMS verification request screen, chosen by args: 0 opens the
 * country picker, 1 validates and submits the phone number, and any other value (the activity-only
 * constructor uses 2) resets the submit button. The submit path parses the typed number against
 * the selected country, stores it in international format and starts verifyBySms on the IO
 * scheduler. Success goes to SmsVerificationResultConsumer, and errors come back to this class in
 * reset mode.
 */
package app.login

import android.view.View
import app.compat.IoSchedulerProvider
import app.country.createCountryIntent
import app.nav.routes.ConsentRoute
import app.dispatch.ResponseMapper
import app.payment.dropin.ScreenTracker
import app.resources10.StringResources
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer

class SmsVerificationConsumer : Consumer<Any> {
    val args: Int
    val activity: SMSVerificationRequestActivity

    constructor(view: View, activity: SMSVerificationRequestActivity, args: Int) {
        this.args = args
        this.activity = activity
    }

    constructor(activity: SMSVerificationRequestActivity) {
        this.args = 2
        this.activity = activity
    }

    override fun accept(value: Any) {
        when (args) {
            0 -> {
                // Starts the country list through the activity's result launcher so the chosen
                // country returns to it. The current country id, which may be null, is passed
                // along.
                activity.resultLauncher.launch(
                    createCountryIntent(activity, "allCountries", activity.selectedCountry?.id)
                        .putExtra("smsCountrySelection", true)
                )
                ScreenTracker.track(activity, ConsentRoute("verify_via_sms/country"))
                return
            }

            1 -> {
                if (activity.binding.phoneNumberInput == activity.binding.phoneNumberInput) {
                    val util = PhoneNumberUtil.getInstance()
                    // parse stays null if parsing throws, which sends the flow to the input error
                    // at the end of this branch.
                    var parse: Phonenumber.PhoneNumber? = null
                    try {
                        parse = util.parse(
                            activity.binding.phoneNumberInput.getText().toString(),
                            activity.selectedCountry?.id
                        )
                        // Stored before validity is checked, so an invalid number is still written
                        // to the activity.
                        activity.phoneNumber =
                            util.format(parse, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                    } catch (exception: Exception) {
                    }
                    // Only a parsed and valid number is submitted. A number that parses but fails
                    // isValidNumber for the selected country falls through to the input error.
                    if (parse != null && util.isValidNumber(parse)) {
                        // Strip leading and trailing spaces and control characters
                        val phone = activity.binding.phoneNumberInput.getText().toString()
                            .trim { it <= ' ' }
                        // If the second parse throws, formatted keeps this initial value and
                        // phoneNumber is overwritten with it.
                        var formatted = ""
                        try {
                            val phoneUtil = PhoneNumberUtil.getInstance()
                            formatted = phoneUtil.format(
                                phoneUtil.parse(phone, activity.selectedCountry?.id),
                                PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
                            )
                        } catch (exception: NumberParseException) {
                        }
                        activity.phoneNumber = formatted
                        // Input stays locked and the button keeps loading until the error callback
                        // calls resetSubmitButton or the result consumer handles success.
                        activity.binding.phoneNumberInput.setEnabled(false)
                        activity.binding.submitButton.isLoading = true
                        val service = activity.smsService
                        // A null phone number or country id is replaced here before the request is
                        // built.
                        val phoneNumber = activity.phoneNumber ?: ""
                        val countryId = activity.selectedCountry?.id ?: ""
                        val disposable = (service.peldarexService.verifyBySms(
                            phoneNumber,
                            countryId,
                            "sms",
                            "numeric"
                        )).map(ResponseMapper.checkSuccessConfirm)
                            .subscribeOn(
                                (activity.schedulerProvider as IoSchedulerProvider).ioScheduler
                            ).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                SmsVerificationResultConsumer(activity),
                                SmsVerificationConsumer(activity)
                            )
                        // The request is held in the activity's disposables, so disposing them
                        // stops both callbacks.
                        activity.disposables.add(disposable)
                        return
                    }
                }
                // Reached when parsing threw or the parsed number is not valid for the selected
                // country.
                activity.binding.phoneNumberLayout.setError(
                    activity.getString(
                        StringResources.verification_screen_phone_number_input_error
                    )
                )
                return
            }

            else -> {
                // Error callback of the verifyBySms subscription; the throwable itself is not
                // inspected.
                activity.resetSubmitButton()
                return
            }
        }
    }
}

package app.error.ui

/**
 * Screen whose errors ErrorPresenter shows on the phone number field before the submit button is
 * reset.
 */
interface SmsVerificationErrorView

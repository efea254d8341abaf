package app.error.ui

/**
 * Screen whose errors ErrorPresenter shows on the phone number field before the submit button is
 * reset; other callers get a dialog and a retryable error.
 */
interface SmsVerificationRequestView

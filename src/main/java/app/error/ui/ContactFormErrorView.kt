package app.error.ui

/**
 * Screen whose errors ErrorPresenter shows in a dialog that closes the contact form.
 */
interface ContactFormErrorView

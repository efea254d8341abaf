package app.error.ui

/**
 * Screen whose errors ErrorPresenter shows in place: the licence plate field gets the message and
 * the input button becomes a button to continue.
 */
interface LicencePlateErrorView {
    fun showLicencePlateError(message: String?)
}

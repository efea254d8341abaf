package app.error.ui

/**
 * Screen whose errors ErrorPresenter shows in place on the licence plate field, with the input
 * button enabled again.
 */
interface LicencePlateInputView

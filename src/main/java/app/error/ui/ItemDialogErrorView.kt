package app.error.ui

/**
 * Screen whose errors ErrorPresenter shows in place: it stops the refresh and marks the lead phone
 * field.
 */
interface ItemDialogErrorView

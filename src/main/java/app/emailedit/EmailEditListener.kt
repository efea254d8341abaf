package app.emailedit

/**
 * Marks the host of EditEmailAddressDialog. EmailEditClickListener casts the listener to
 * EmailConfirmationActivity and resends the email through its view model.
 */
interface EmailEditListener

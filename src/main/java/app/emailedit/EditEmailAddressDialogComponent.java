package app.emailedit;

/**
 * Entry point of the fragment component for EditEmailAddressDialog; it has no members.
 */
public interface EditEmailAddressDialogComponent {
}

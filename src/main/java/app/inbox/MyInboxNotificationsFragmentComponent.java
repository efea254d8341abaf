package app.inbox;

/**
 * Entry point of the fragment component for MyInboxNotificationsFragment; it has no members.
 */
public interface MyInboxNotificationsFragmentComponent {
}

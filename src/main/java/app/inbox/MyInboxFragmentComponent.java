package app.inbox;

/**
 * Entry point of the fragment component for MyInboxFragment; it has no members.
 */
public interface MyInboxFragmentComponent {
}

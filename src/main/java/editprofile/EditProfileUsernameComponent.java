package editprofile;

/**
 * Entry point of the fragment component for EditProfileUsernameFragment; it has no members.
 */
public interface EditProfileUsernameComponent {
}

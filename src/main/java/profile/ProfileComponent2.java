package profile;

/**
 * Entry point of the fragment component for ProfileHeaderFragment; it has no members.
 */
public interface ProfileComponent2 {
}

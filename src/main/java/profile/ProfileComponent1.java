package profile;

/**
 * Entry point of the fragment component for ProfileFragment; it has no members.
 */
public interface ProfileComponent1 {
}

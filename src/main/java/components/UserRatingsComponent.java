package components;

/**
 * Entry point of the fragment component for UserRatingsFragment; it has no members.
 */
public interface UserRatingsComponent {
}

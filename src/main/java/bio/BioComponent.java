package bio;

/**
 * Entry point of the fragment component for the profile bio screen; it has no members.
 */
public interface BioComponent {
}

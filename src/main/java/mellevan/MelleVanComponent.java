package mellevan;

/**
 * Entry point of the fragment component for SavedSearchesFragment; it has no members.
 */
public interface MelleVanComponent {
}

package app.filter2;

/**
 * Entry point of the fragment component for FilterBarFragment; it has no members.
 */
public interface FilterBarComponent {
}

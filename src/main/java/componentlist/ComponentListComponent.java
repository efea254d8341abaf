package componentlist;

/**
 * Entry point of the fragment component for ComponentListFragment; it has no members.
 */
public interface ComponentListComponent {
}

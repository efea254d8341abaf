package components;

/**
 * Entry point of the fragment component for ItemActivitiesFragment; it has no members.
 */
public interface ItemActivitiesComponent {
}

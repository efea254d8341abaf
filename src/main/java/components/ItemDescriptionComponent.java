package components;

/**
 * Entry point of the fragment component for ItemDescriptionFragment; it has no members.
 */
public interface ItemDescriptionComponent {
}

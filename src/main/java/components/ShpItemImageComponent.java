package components;

/**
 * Entry point of the fragment component for ShpItemImageFragment; it has no members.
 */
public interface ShpItemImageComponent {
}

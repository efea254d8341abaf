package carcolor;

/**
 * Entry point of the fragment component for the car colour screen; it has no members.
 */
public interface CarColorComponent {
}

package priceinjection;

/**
 * Entry point of the fragment component for the item price screen; it has no members.
 */
public interface CarPropertiesBinding {
}

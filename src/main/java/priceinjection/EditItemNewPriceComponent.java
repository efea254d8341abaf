package priceinjection;

/**
 * Entry point of the fragment component for the edit item price screen; it has no members.
 */
public interface EditItemNewPriceComponent {
}

package app.state2;

/**
 * Entry point of the activity component for StoredCardsActivity; it has no members.
 */
public interface StoredCardsComponent {
}

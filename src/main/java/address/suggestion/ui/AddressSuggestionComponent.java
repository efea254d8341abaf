package address.suggestion.ui;

/**
 * Entry point of the activity component; it has no members.
 */
public interface AddressSuggestionComponent {
}

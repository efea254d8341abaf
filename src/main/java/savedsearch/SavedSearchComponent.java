package savedsearch;

/**
 * Entry point of the fragment component for SavedSearchBottomSheet; it has no members.
 */
public interface SavedSearchComponent {
}

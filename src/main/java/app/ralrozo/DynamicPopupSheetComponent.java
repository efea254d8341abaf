package app.ralrozo;

/**
 * Entry point of the fragment component for DynamicPopupBottomSheet; it has no members.
 */
public interface DynamicPopupSheetComponent {
}

package di;

/**
 * Entry point of the fragment component for CategoryQuickFilterBottomSheetFragment; it has no members.
 */
public interface CategoryQuickFilterComponent {
}

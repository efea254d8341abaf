package shop;

/**
 * Entry point of the fragment component for ShopWindowItemsFragment; it has no members.
 */
public interface ShopComponent {
}

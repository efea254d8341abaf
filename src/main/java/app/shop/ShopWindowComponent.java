package app.shop;

/**
 * Entry point of the activity component; it has no members.
 */
public interface ShopWindowComponent {
}

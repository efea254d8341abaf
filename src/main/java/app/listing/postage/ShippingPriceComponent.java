package app.listing.postage;

/**
 * Entry point of the fragment component for EditShippingPriceBottomSheet; it has no members.
 */
public interface ShippingPriceComponent {
}

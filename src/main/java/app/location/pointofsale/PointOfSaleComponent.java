package app.location.pointofsale;

/**
 * Entry point of the fragment component for PointOfSaleBottomSheet; it has no members.
 */
public interface PointOfSaleComponent {
}

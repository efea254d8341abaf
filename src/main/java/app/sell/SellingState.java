/*
 * Marker type with no members; it declares no behaviour of its own.
 */
package app.sell;

public interface SellingState {
}

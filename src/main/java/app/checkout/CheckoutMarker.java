/*
 * Declares an empty interface that has no methods to implement.
 */
package app.checkout;

public interface CheckoutMarker {}

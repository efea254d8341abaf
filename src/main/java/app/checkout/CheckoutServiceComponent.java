package app.checkout;

/**
 * Entry point of the checkout drop-in service's component; it has no members.
 */
public interface CheckoutServiceComponent {
}

package checkoutsummary;

/**
 * Entry point of a fragment component; it has no members.
 */
public interface CheckoutComponent2 {
}

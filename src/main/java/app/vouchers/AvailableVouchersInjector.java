package app.vouchers;

/**
 * Entry point of the activity component for AvailableVouchersActivity; it has no members.
 */
public interface AvailableVouchersInjector {
}

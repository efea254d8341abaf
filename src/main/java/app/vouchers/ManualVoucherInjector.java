package app.vouchers;

/**
 * Entry point of the activity component for ManualVoucherActivity; it has no members.
 */
public interface ManualVoucherInjector {
}

package app.wallet.transfer;

/**
 * Entry point of the activity component; it has no members.
 */
public interface TransferComponent {
}

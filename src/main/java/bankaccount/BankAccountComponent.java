package bankaccount;

/**
 * Entry point of the fragment component for BankAccountBottomSheet; it has no members.
 */
public interface BankAccountComponent {
}

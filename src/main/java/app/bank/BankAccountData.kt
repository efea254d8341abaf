package app.bank

import javax.inject.Inject

/**
 * Injected into TransferActivity, which keeps it for its tests; no screen reads anything from it.
 */
class BankAccountData @Inject constructor()

package purchases

import javax.inject.Inject

/**
 * The billing helper that the account settings view models are built with; they hold it and call
 * nothing on it.
 */
class BillingHelper @Inject constructor()

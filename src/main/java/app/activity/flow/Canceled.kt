package app.activity.flow

/**
 * Billing state carrying a response code, with purchases also passed to BillingResultState.
 */
data class Canceled(
    override val code: Int,
    override val purchases: List<Any>,
) : BillingResultState(purchases)

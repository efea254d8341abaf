package app.activity.flow

/**
 * Billing state carrying a response code, with purchases also passed to BillingResultState.
 */
data class Success(
    override val code: Int,
    override val purchases: List<Any>,
) : BillingResultState(purchases)

package app.billing

/**
 * The token of a purchase to acknowledge: PurchaseBillingRepository.verifyPurchase fills it and
 * ItemActionHandler kind 21 builds the acknowledge request from it.
 */
class PurchaseTokenParams {
    var purchaseToken: String? = null
}

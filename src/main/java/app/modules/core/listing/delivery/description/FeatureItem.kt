package app.modules.core.listing.delivery.description

/**
 * One row of the secure delivery description list: its kind, the feature it describes and the
 * text shown for it (null for a row without text).
 */
data class FeatureItem(val type: Type, val feature: Feature, val text: FeatureText?) {

    enum class Type {
        Description
    }

    enum class Feature {
        NoFees,
        PaymentGuarantee,
        ReachMillions,
        SecureDeliveryBadge,
        Collection
    }
}

package app.mapper2

/**
 * Ad component types the discover feed can show. An ad component's ad_type is matched against these
 * names ignoring case: "native_card" loads a native card, "banner" a sized banner.
 */
enum class DiscoverAdType {
    BANNER,
    NATIVE_CARD
}

package app.ui.list2

/**
 * The row kinds of ComponentAdapter; a row's view type is the ordinal of its kind.
 */
enum class ComponentViewType {
    DIVIDER,
    CAROUSEL,
    BANNER,
    HEADER,
    SHOP_WINDOW_CARD,
    ITEM_CARD,
    AD_WITH_FALLBACK,
    AD,
    HARDCODED_BANNER,
    SELECT_LIST,
}

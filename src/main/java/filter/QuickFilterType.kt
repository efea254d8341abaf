package filter

/** The kind of a quick filter in the search bar; parcelled by name. */
enum class QuickFilterType {
    CATEGORY,
    CUSTOM_FILTER
}

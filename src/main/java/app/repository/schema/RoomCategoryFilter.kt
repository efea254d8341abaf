/*
 * Mutable holder pairing a category key with filter strings, with hand-written value equality over
 * both fields.
 */
package app.repository.schema

class RoomCategoryFilter {
    /**
     * Both lateinit fields must be set before equals, hashCode or toString run, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var categoryKey: String
    lateinit var categoryFilters: List<String>

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RoomCategoryFilter) {
            return false
        }
        if (categoryKey != other.categoryKey) {
            return false
        }
        return categoryFilters == other.categoryFilters
    }

    override fun hashCode(): Int = categoryFilters.hashCode() + categoryKey.hashCode() * 31

    override fun toString(): String =
        "RoomCategoryFilter(categoryKey=$categoryKey, categoryFilters=$categoryFilters)"
}

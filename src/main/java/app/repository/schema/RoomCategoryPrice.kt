/*
 * Mutable pair of a category key and a maximum price, compared by value over both fields.
 */
package app.repository.schema

class RoomCategoryPrice {
    /**
     * Must be set before equals, hashCode or toString run; maxPrice defaults to 0.
     */
    lateinit var categoryKey: String
    var maxPrice: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RoomCategoryPrice) {
            return false
        }
        if (categoryKey != other.categoryKey) {
            return false
        }
        return maxPrice == other.maxPrice
    }

    override fun hashCode(): Int = maxPrice.hashCode() + categoryKey.hashCode() * 31

    override fun toString(): String = "RoomCategoryPrice(categoryKey=$categoryKey, maxPrice=$maxPrice)"
}

/*
 * Holds one unit choice with value equality over its three fields, so entries built from the same
 * name, data and hint compare equal and hash alike.
 */
package app.listing

/**
 * A unit choice: its display name, optional backend data and the hint shown for it.
 */
class UnitEntry(val data: Any?, val displayName: String, val hintText: CharSequence) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UnitEntry) {
            return false
        }
        if (displayName != other.displayName) {
            return false
        }
        if (data != other.data) {
            return false
        }
        // hintText uses the CharSequence's own equals, so a String and a styled text with the same
        // characters may not match.
        if (hintText != other.hintText) {
            return false
        }
        return true
    }

    /**
     * Folds the fields as (displayName * 31 + data) * 31 + hintText, with null data counting as 0,
     * covering the same fields equals checks.
     */
    override fun hashCode(): Int {
        val result = displayName.hashCode() * 31
        val withData = (result + (data?.hashCode() ?: 0)) * 31
        return hintText.hashCode() + withData
    }

    override fun toString(): String = "Unit(displayName=$displayName, data=$data, hintText=$hintText)"
}

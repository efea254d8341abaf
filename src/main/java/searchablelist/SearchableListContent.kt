/*
 * Holds one searchable list: its title, search hint, component name and items, with value equality
 * over all four fields. hashCode combines the same fields with the usual 31 multiplier, so equal
 * instances hash alike. contentItems is a mutable ArrayList, so changing its items changes both
 * equality and hash.
 */
package searchablelist

import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent

class SearchableListContent(
    val title: String,
    val hintSearchField: String,
    val componentName: String,
    val contentItems: ArrayList<SingleItemContent>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchableListContent) return false

        if (title != other.title) return false
        if (hintSearchField != other.hintSearchField) return false
        if (contentItems != other.contentItems) return false
        if (componentName != other.componentName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + hintSearchField.hashCode()
        result = 31 * result + contentItems.hashCode()
        result = 31 * result + componentName.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchableListContent(title=$title, hintSearchField=$hintSearchField, contentItems=$contentItems, componentName=$componentName)"
    }

}

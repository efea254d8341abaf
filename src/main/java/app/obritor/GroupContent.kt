/*
 * Holds a labelled group of single-item entries with value equality: two groups match only when
 * both the label and the item list are equal.
 */
package app.obritor

import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent

class GroupContent(val label: String, val items: ArrayList<SingleItemContent>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GroupContent) {
            return false
        }
        if (label != other.label) {
            return false
        }
        if (items != other.items) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines both compared fields as items + 31 × label, so equal groups always hash alike.
        return items.hashCode() + (label.hashCode() * 31)
    }

    override fun toString(): String {
        return "GroupContent(label=$label, items=$items)"
    }
}

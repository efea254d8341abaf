/*
 * Pairs a label with one chosen single-item entry and compares instances by value on both fields.
 */
package app.obritor

import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent

class SelectedItemContent(val label: String, val content: SingleItemContent) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SelectedItemContent) {
            return false
        }
        if (label != other.label) {
            return false
        }
        if (content != other.content) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Mirrors equals, giving content + 31 × label, so equal instances hash alike.
        return content.hashCode() + (label.hashCode() * 31)
    }

    override fun toString(): String {
        // Prints the content under the name singleItemContent, not content.
        return "SelectedItemContent(label=$label, singleItemContent=$content)"
    }
}

/*
 * A selectable list entry for manual input that also carries an optional error message resource.
 */
package app.payment.selection

data class ManualInputItem(
    val errorMessageResource: Int?,
    override val isSelected: Boolean
) : Item() {

    override fun areContentsTheSame(newItem: Item): Boolean {
        // Every ManualInputItem counts as the same entry; contents match only when the error
        // resource and selection both match.
        return newItem is ManualInputItem && equals(newItem)
    }

    override fun areItemsTheSame(newItem: Item): Boolean {
        return newItem is ManualInputItem
    }

    override fun getChangePayload(newItem: Item): Any {
        // Returns Unit, a non-null payload, where the other items return null.
        return Unit
    }

    override fun toString(): String {
        return "ManualInput(errorMessageResource=$errorMessageResource, isSelected=$isSelected)"
    }
}

/*
 * A selectable list entry for the generic app choice; it carries only its selection flag.
 */
package app.payment.selection

data class GenericAppItem(override val isSelected: Boolean) : Item() {

    override fun areContentsTheSame(newItem: Item): Boolean {
        return newItem is GenericAppItem && equals(newItem)
    }

    override fun areItemsTheSame(newItem: Item): Boolean {
        // Any two GenericAppItem instances count as the same entry, whatever their selection;
        // contents differ only if isSelected differs.
        return newItem is GenericAppItem
    }

    override fun getChangePayload(newItem: Item): Any? {
        return null
    }

    override fun toString(): String {
        return "GenericApp(isSelected=$isSelected)"
    }
}

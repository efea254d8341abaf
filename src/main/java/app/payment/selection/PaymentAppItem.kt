/*
 * A selectable list entry for one payment app, keyed by id and also holding a name and
 * environment. Entry identity uses id alone, while content equality uses all four fields. equals
 * and hashCode are written out by hand over those fields.
 */
package app.payment.selection

import com.adyen.checkout.core.Environment

data class PaymentAppItem(
    val id: String,
    val name: String,
    val environment: Environment,
    override val isSelected: Boolean
) : Item() {

    override fun areContentsTheSame(newItem: Item): Boolean {
        // Contents match only if id, name, environment and isSelected all match, via the equals
        // below.
        return newItem is PaymentAppItem && equals(newItem)
    }

    override fun areItemsTheSame(newItem: Item): Boolean {
        // Identity is by id only, so an app whose name or selection changes is still the same
        // entry with changed contents.
        return if (newItem is PaymentAppItem) {
            id == newItem.id
        } else {
            false
        }
    }

    override fun getChangePayload(newItem: Item): Any? {
        return null
    }

    /**
     * Compares the same four fields a data class would, in declaration order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentAppItem) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (environment != other.environment) return false
        return isSelected == other.isSelected
    }


    override fun hashCode(): Int {
        // Folds id, name, environment and isSelected hashes with multiplier 31, matching the
        // fields equals checks.
        var sum = id.hashCode()
        sum = sum * 31 + name.hashCode()
        sum = sum * 31 + environment.hashCode()
        return sum * 31 + isSelected.hashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("PaymentApp(id=")
        sb.append(id)
        sb.append(", name=")
        sb.append(name)
        sb.append(", environment=")
        sb.append(environment)
        sb.append(", isSelected=")
        sb.append(isSelected)
        sb.append(')')
        return sb.toString()
    }
}

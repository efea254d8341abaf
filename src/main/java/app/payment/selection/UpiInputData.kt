/*
 * Holds the mutable UPI input: the chosen input mode, the chosen intent item and two address
 * strings. equals, hashCode and toString read every field, including both lateinit addresses.
 */
package app.payment.selection

class UpiInputData {

    var selectedMode: PaymentInputType? = null
    var selectedUpiIntentItem: Item? = null

    /**
     * lateinit: equals, hashCode and toString throw UninitializedPropertyAccessException until
     * both address fields have been set.
     */
    lateinit var vpaVirtualPaymentAddress: String

    lateinit var intentVirtualPaymentAddress: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpiInputData) return false
        if (selectedMode != other.selectedMode) return false
        if (selectedUpiIntentItem != other.selectedUpiIntentItem) return false
        if (vpaVirtualPaymentAddress != other.vpaVirtualPaymentAddress) return false
        return intentVirtualPaymentAddress == other.intentVirtualPaymentAddress
    }

    override fun hashCode(): Int {
        // Nullable mode and item add 0 to the hash when null, so two empty selections hash alike.
        var sum: Int = selectedMode?.hashCode() ?: 0
        sum = sum * 31 + (selectedUpiIntentItem?.hashCode() ?: 0)
        sum = sum * 31 + vpaVirtualPaymentAddress.hashCode()
        return sum * 31 + intentVirtualPaymentAddress.hashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("UPIInputData(selectedMode=")
        sb.append(selectedMode)
        sb.append(", selectedUPIIntentItem=")
        sb.append(selectedUpiIntentItem)
        sb.append(", vpaVirtualPaymentAddress=")
        sb.append(vpaVirtualPaymentAddress)
        sb.append(", intentVirtualPaymentAddress=")
        sb.append(intentVirtualPaymentAddress)
        sb.append(')')
        return sb.toString()
    }
}

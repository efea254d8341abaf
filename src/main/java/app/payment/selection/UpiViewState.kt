/*
 * Holds the values the UPI view displays: the item list, the selected mode and item, and the field
 * state of each address. Every property is read-only and set once from the constructor.
 */
package app.payment.selection

import app.payment.state.FieldState

/**
 * Only selectedMode is required; items, the selected item and both address states may be null.
 */
class UpiViewState(items: List<Item>?, selectedMode: PaymentInputType, selectedItem: Item?, vpaVirtualPaymentAddress: FieldState?, intentVirtualPaymentAddress: FieldState?) {

    val items: List<Item>?
    val selectedItem: Item?
    val selectedMode: PaymentInputType
    val intentVirtualPaymentAddress: FieldState?

    val vpaVirtualPaymentAddress: FieldState?

    init {
        // Each constructor parameter is copied into the property of the same name; the two address
        // states keep their own pairing.
        this.items = items
        this.selectedMode = selectedMode
        this.selectedItem = selectedItem
        this.vpaVirtualPaymentAddress = vpaVirtualPaymentAddress
        this.intentVirtualPaymentAddress = intentVirtualPaymentAddress
    }
}

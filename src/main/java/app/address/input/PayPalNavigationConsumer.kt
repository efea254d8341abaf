/*
 * Responds to an event from an Rx stream by navigating from the item dialog to a PayPal screen;
 * kind is fixed at construction, and the emitted value itself is not read. Kind 0 sends the dialog
 * item to checkout through editLauncher when the item is a shipping dialog, or to the shipping
 * address screen otherwise. Kind 1 shows the PayPal selection when the account is connected, and
 * otherwise starts the connect flow through makeOfferLauncher.
 */
package app.address.input

import android.content.Intent
import android.view.View
import app.compat.ViewUtils2
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.dialog.ItemDialogActivity
import com.peldarex.android.paypal.ConnectToPayPalActivity
import com.peldarex.android.paypal.PayPalCheckoutActivity
import com.peldarex.android.paypal.PayPalConnectionActivity
import com.peldarex.android.paypal.ShippingAddressActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * Opens the PayPal related screens of the item dialog; kind selects which one.
 */
class PayPalNavigationConsumer(
    val view: View,
    val activity: ItemDialogActivity,
    val kind: Int
) : Consumer<Any> {

    override fun accept(obj: Any) {
        when (kind) {
            0 -> {
                val initialIndex = ItemDialogActivity.initialIndex
                val item: Item? = this.activity.getViewModel().dialogItem
                // Only the checkout path goes through a launcher, so only it can report a result
                // back to the activity. The shipping address screen is started with startActivity.
                if (this.activity.getViewModel().item.isShippingDialog()) {
                    val intent = Intent(this.activity, PayPalCheckoutActivity::class.java)
                    intent.putExtra("extra_item", item)
                    this.activity.editLauncher.launch(intent)
                } else {
                    val intent = Intent(this.activity, ShippingAddressActivity::class.java)
                    intent.putExtra("extra_item", item)
                    this.activity.startActivity(intent)
                }
            }
            1 -> {
                val account = this.activity.getViewModel().accountLiveData.getValue() as Account?
                if (ViewUtils2.isChecked(account?.payPalConnected)) {
                    this.activity.showPayPalSelected()
                } else {
                    val itemId = this.activity.getViewModel().item.itemId
                    val dialogId = this.activity.getViewModel().item.getId()
                    val intent = Intent(this.activity, ConnectToPayPalActivity::class.java)
                    // Each id is added only when non-null, so the connect screen may receive
                    // neither id, one of them or both.
                    if (itemId != null) {
                        intent.putExtra("extra-item-id", itemId)
                    }
                    if (dialogId != null) {
                        intent.putExtra("extra-dialog-id", dialogId)
                    }
                    this.activity.makeOfferLauncher.launch(intent)
                }
            }
            else -> {
                this.activity.startActivity(Intent(this.activity, PayPalConnectionActivity::class.java))
            }
        }
    }
}

/*
 * Routes offer-form events back to MakeOfferDialogPresenter by type. Type 0 reads the value as a
 * text change on the offer field, and any other type reads it as a Boolean for updateHints.
 */
package app.itemdialog

import android.text.Editable
import android.widget.EditText
import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent as TextChangeEvent
import com.peldarex.android.dialog.viewholder.RequestPayPalView
import io.reactivex.rxjava3.functions.Consumer

class OfferEventConsumer(
    private val presenter: MakeOfferDialogPresenter,
    private val type: Int
) : Consumer<Any> {

    override fun accept(t: Any) {
        when(type) {
            0 -> {
                val bundle = t as TextChangeEvent
                // A null text ends handling without touching the error.
                val e: CharSequence = bundle.text ?: return
                val message = e.toString()
                val offerField = presenter.binding.iconView as EditText
                // Clear a previous error on the offer field once something was typed
                if (offerField.error != null && message.isNotEmpty()) {
                    offerField.error = null
                }
            }
            else -> {
                val checked = t as Boolean
                presenter.apply {
                    // payPalStatus is read from the selection state of the checkmark inside the
                    // PayPal request view, so the hint follows the checkbox as well as the
                    // incoming flag.
                    updateHints(
                        payPalStatus = (binding.actionIcon as RequestPayPalView).binding.checkmark.isSelected,
                        isInfoBlockSelected = checked
                    )
                }
            }
        }

    }

}

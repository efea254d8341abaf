/*
 * Row holder on top of ActivityOfferCommentHolder that, at construction, looks up the payment line
 * and price background views by id in the given layout.
 */
package app.itemdialog

import android.view.View
import android.widget.TextView
import app.resources.StringCallback
import app.resources10.ViewIds

class PaymentViewHolder(
    view: View,
    callbacks: StringCallback
) :
    ActivityOfferCommentHolder(view, callbacks) {
    /**
     * Both fields are assigned once in init and are not reassigned in this class.
     */
    private val paymentLine: View
    private val priceBackground: View

    init {

        val paymentText: TextView = view.findViewById(ViewIds.activity_detail_payment)
        priceBackground = view.findViewById(ViewIds.priceBg)

        val priceText: TextView = view.findViewById(ViewIds.activity_detail_price)

        paymentLine = view.findViewById(ViewIds.activity_detail_payment_line)
    }
}

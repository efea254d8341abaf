/*
 * Builds the Bacs Direct Debit views. inflate hands this factory to createViewHolder, and
 * createView maps AdRequestResult.INPUT to an input view and AdRequestResult.CONFIRMATION to a
 * confirmation view.
 */
package app.bacs

import android.content.Context
import android.view.LayoutInflater
import app.helpers.createViewHolder
import app.imageload.PaymentView
import app.imageload.ViewFactory
import app.imageload.ViewType
import com.adyen.checkout.bacs.internal.ui.view.BacsDirectDebitConfirmationView
import com.adyen.checkout.bacs.internal.ui.view.BacsDirectDebitInputView

object BacsViewFactory : ViewFactory {
    override fun inflate(viewType: ViewType, layoutInflater: LayoutInflater): PaymentView =
        createViewHolder(this, viewType, layoutInflater)

    /**
     * Any other view type throws IllegalArgumentException, so every type passed in must be one of
     * these two.
     */
    override fun createView(itemViewType: ViewType, context: Context): PaymentView {
       return when (itemViewType) {
            AdRequestResult.INPUT -> BacsDirectDebitInputView(context)
            AdRequestResult.CONFIRMATION -> BacsDirectDebitConfirmationView(context)
            else -> throw IllegalArgumentException("Unsupported view type")
        }
    }
}

/*
 * Builds the ACH direct debit payment view for AdRequestResult, the only supported view type; any
 * other ViewType throws IllegalArgumentException.
 */
package app.checkout.ui

import android.content.Context
import app.imageload.PaymentView
import app.imageload.ViewFactory
import app.imageload.ViewType
import com.adyen.checkout.ach.internal.ui.view.ACHDirectDebitView

object AchDirectDebitViewFactory : ViewFactory {

    override fun createView(viewType: ViewType, context: Context): PaymentView {
        return when (viewType) {
            AdRequestResult -> ACHDirectDebitView(
                context = context
            )
            else -> throw IllegalArgumentException("Unsupported view type")
        }
    }
}

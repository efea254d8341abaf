/*
 * Maps the issuer-list view types to their views, each built with the given context.
 * RecyclerViewType gives IssuerListRecyclerView and SpinnerViewType gives IssuerListSpinnerView.
 */
package app.issuerlist

import android.content.Context
import com.adyen.checkout.issuerlist.internal.ui.view.IssuerListRecyclerView
import com.adyen.checkout.issuerlist.internal.ui.view.IssuerListSpinnerView
import app.imageload.ViewFactory
import app.imageload.PaymentView
import app.imageload.ViewType

/**
 * Creates the issuer list view for the given view type.
 */
object IssuerListViewFactory : ViewFactory {
    /**
     * Any other ViewType throws IllegalArgumentException, so callers must pass one of the two
     * issuer-list types.
     */
    override fun createView(viewType: ViewType, context: Context): PaymentView {
        return when (viewType) {
            RecyclerViewType -> IssuerListRecyclerView(context)
            SpinnerViewType -> IssuerListSpinnerView(context)
            else -> throw IllegalArgumentException("Unsupported view type")
        }
    }
}

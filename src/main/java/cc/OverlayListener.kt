package cc

import android.view.View
import com.peldarex.android.core.common.entity.iap.IAPProduct

/**
 * The screen hosting the IAP overlay items: it receives taps on subscription items and on the
 * other items together with their action.
 */
interface OverlayListener {
    fun onSubscriptionClicked(product: IAPProduct)

    fun onOverlayItemClicked(view: View, product: IAPProduct, action: OverlayItemAction)
}

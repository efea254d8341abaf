/*
 * Carries the chosen selling options together with an optional currency and buyer-pay copy flag;
 * toString prints all three fields.
 */
package app.policy

import com.peldarex.android.core.common.entity.item.SellingOptions
import java.util.Currency

data class DeliveryInformationSelected(val sellingOptions: SellingOptions, val currency: Currency?, val isBuyerPayCopyVisible: Boolean?) {
    override fun toString(): String {
        return "DeliveryInformationSelected(" +
                "sellingOptions=$sellingOptions, " +
                "currency=$currency, " +
                "isBuyerPayCopyVisible=$isBuyerPayCopyVisible" +
                ")"
    }
}

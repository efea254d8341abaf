/*
 * Holds direct references to the benefit rows so callers can show, hide or fill them without
 * searching again. Every property is resolved by findViewById on benefitsContainer while the
 * object is constructed, so the container must already hold these ids when it is created. Each
 * lookup searches only the container's own subtree.
 */
package benefits

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.peldarex.android.R

/**
 * The item page's benefit rows (buyer protection, secure payments, delivery, have it delivered)
 * with their dividers and prices, looked up once inside the benefits container.
 */
class TransactionalBenefitsView(val benefitsContainer: LinearLayout) {
    val buyerProtection: LinearLayout = benefitsContainer.findViewById(R.id.itemBenefitBuyerProtection)
    val buyerProtectionDivider: View = benefitsContainer.findViewById(R.id.itemBenefitBuyerProtectionDivider)
    val buyerProtectionIcon: ImageButton = benefitsContainer.findViewById(R.id.itemBenefitBuyerProtectionIcon)
    val securePayments: LinearLayout = benefitsContainer.findViewById(R.id.itemBenefitSecurePayments)
    val securePaymentsDivider: View = benefitsContainer.findViewById(R.id.itemBenefitSecurePaymentsDivider)
    val delivery: LinearLayout = benefitsContainer.findViewById(R.id.itemBenefitDelivery)
    val deliveryDivider: View = benefitsContainer.findViewById(R.id.itemBenefitDeliveryDivider)
    /**
     * Only the two delivery rows expose a price TextView; each row's divider is a separate view
     * with its own property.
     */
    val deliveryPrice: TextView = benefitsContainer.findViewById(R.id.itemBenefitDeliveryPrice)
    val haveItDelivered: LinearLayout = benefitsContainer.findViewById(R.id.itemBenefitHaveItDelivered)
    val haveItDeliveredDivider: View = benefitsContainer.findViewById(R.id.itemBenefitHaveItDeliveredDivider)
    val haveItDeliveredPrice: TextView = benefitsContainer.findViewById(R.id.itemBenefitHaveItDeliveredPrice)
}

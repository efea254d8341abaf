package base.app.main.listing.options

import com.peldarex.android.core.common.entity.item.SellingOptions
import java.util.Currency

/**
 * The delivery the seller picked on the listing form: its selling options, the listing's currency
 * and whether collection was also ticked (null when not asked).
 */
data class SelectedDeliveryInformation(
    val deliveryInformation: SellingOptions,
    val currency: Currency?,
    val collectionSelected: Boolean?
)

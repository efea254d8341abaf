/*
 * Builds an item delivery option from its remote form, using one injected mapper for the company
 * and another for each parcel-size price entry. A missing label becomes "", a missing company
 * DeliveryCompany.EMPTY and a missing price list an empty list.
 */
package app.delivery

import app.mapper2.RemoteEntityMapper2
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.delivery_price_estimator.DeliveryCompany
import com.peldarex.android.core.common.entity.delivery_price_estimator.DeliveryParcelSize
import com.peldarex.android.core.common.entity.delivery_price_estimator.ItemDeliveryOption
import com.peldarex.android.core.network.entity.delivery.RemoteItemDeliveryOption

class ItemDeliveryOptionMapper (
    private val parcelSizeMapper: RemoteEntityMapper2,
    private val companyMapper: RemoteEntityMapper2
) : Mapper<RemoteItemDeliveryOption, ItemDeliveryOption> {

    override fun map(objectToMap: RemoteItemDeliveryOption): ItemDeliveryOption {
        val label = objectToMap.label ?: ""
        val company = objectToMap.company?.let {
            companyMapper.map(it) as DeliveryCompany
        } ?: DeliveryCompany.EMPTY
        // Order is kept: the nth remote price entry becomes the nth DeliveryParcelSize; a
        // non-DeliveryParcelSize result throws on the cast.
        val priceList = objectToMap.priceList?.map {
            parcelSizeMapper.map(it) as DeliveryParcelSize
        } ?: emptyList()

        return ItemDeliveryOption(label, company, priceList)
    }
}

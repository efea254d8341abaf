/*
 * Chooses the ParcelComponentType for a RemoteParcelComponent passed as Any. Header and markdown
 * come straight from the remote component type, while card and select components need a look
 * inside componentData to pick a subtype. Every unrecognised value, at either level, ends in
 * ParcelComponentType.None rather than an exception.
 */
package app.parcel.switchmap

import app.resources5.Mapper

import com.peldarex.android.core.common.entity.component.ParcelComponentCardType
import com.peldarex.android.core.common.entity.component.ParcelComponentListElementType
import com.peldarex.android.core.common.entity.component.RemoteParcelComponentType
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentType
import com.peldarex.android.core.network.entity.zalsaLor.RemoteParcelComponent
import com.peldarex.android.core.network.entity.zalsaLor.componentData.RemoteDealCardData
import com.peldarex.android.core.network.entity.zalsaLor.componentData.RemoteSelectData

class ParcelComponentTypeMapper : Mapper<Any, Any> {
    override fun map(objectToMap: Any): ParcelComponentType {
        objectToMap as RemoteParcelComponent<*>
        return when (RemoteParcelComponentType.from(objectToMap.componentType)) {
            RemoteParcelComponentType.HEADER -> ParcelComponentType.Header
            RemoteParcelComponentType.MARKDOWN -> ParcelComponentType.Markdown
            // Only the DEAL_CARD card type gives a typed result; any other cardType yields None
            // even though the component is an action card.
            RemoteParcelComponentType.ACTION_CARD -> {
                val data = objectToMap.componentData as RemoteDealCardData
                when (ParcelComponentCardType.from(data.cardType)) {
                    ParcelComponentCardType.DEAL_CARD -> ParcelComponentType.ActionCard.DealCard
                    else -> ParcelComponentType.None
                }
            }
            RemoteParcelComponentType.SELECT -> {
                // The cast throws ClassCastException if a SELECT component does not carry
                // RemoteSelectData.
                val data = objectToMap.componentData as RemoteSelectData<*>
                when (ParcelComponentListElementType.from(data.listElementType)) {
                    // ShippingService is constructed on each call, while WeightRange and
                    // PackageFormat are referenced without construction.
                    ParcelComponentListElementType.SHIPPING_SERVICE -> ParcelComponentType.SelectData.ShippingService()
                    ParcelComponentListElementType.WEIGHT_RANGE -> ParcelComponentType.SelectData.WeightRange
                    ParcelComponentListElementType.PACKAGE_FORMAT -> ParcelComponentType.SelectData.PackageFormat
                    else -> ParcelComponentType.None
                }
            }
            else -> ParcelComponentType.None
        }
    }
}

package shipping.mapper

import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorPrice
import com.peldarex.android.core.common.entity.zalsaLor.SelectDataItem
import com.peldarex.android.core.network.entity.zalsaLor.selectDataItem.RemoteShippingService
import app.resources5.Mapper
import app.mapper.EntityMapper

class ShippingServiceMapper(
  val priceMapper : EntityMapper
) : Mapper<Any, Any> {
  /**
   * Throws ClassCastException unless given a RemoteShippingService.
   */
  override fun map(objectToMap : Any) : Any {
    val shippingService = objectToMap as RemoteShippingService
    // Missing text fields become empty strings and a missing price a default ZalsaLorPrice, so no
    // field is null.
    return SelectDataItem.ShippingService(
      shippingService.id ?: "",
      shippingService.title ?: "",
      shippingService.subtitle ?: "",
      shippingService.price?.let { priceMapper.map(it) as ZalsaLorPrice } ?: ZalsaLorPrice(),
      shippingService.badgeLabel ?: ""
    )
  }
}

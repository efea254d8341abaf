/*
 * Converts a remote select payload into SelectData. The payload's listElementType code chooses
 * which of three injected mappers converts every list element. Title and subtitle fall back to
 * empty strings, and style falls back to Style.NONE.
 */
package parcel.component.mapper

import app.mapper.EntityMapper
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.component.ParcelComponentListElementType
import com.peldarex.android.core.common.entity.component.Style
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentData
import com.peldarex.android.core.common.entity.zalsaLor.SelectDataItem
import com.peldarex.android.core.network.entity.zalsaLor.componentData.RemoteSelectData
import com.peldarex.android.core.network.entity.zalsaLor.selectDataItem.RemotePackageFormat
import com.peldarex.android.core.network.entity.zalsaLor.selectDataItem.RemoteShippingService
import com.peldarex.android.core.network.entity.zalsaLor.selectDataItem.RemoteWeightRange
import shipping.mapper.PackageFormatMapper
import shipping.mapper.ShippingServiceMapper
import shipping.mapper.WeightRangeMapper

class SelectDataMapper(
  private val weightRangeMapper: WeightRangeMapper,
  private val packageFormatMapper: PackageFormatMapper,
  private val shippingServiceMapper: ShippingServiceMapper,
  private val styleMapper: EntityMapper
) : Mapper<Any, Any> {

  override fun map(objectToMap: Any): ParcelComponentData.SelectData {
    val remote = objectToMap as RemoteSelectData<*>

    // Resolved once for the whole payload, so every element in the list is expected to be of this
    // one type.
    val listElementType = ParcelComponentListElementType.from(remote.listElementType)

    // Each branch maps the elements and copies them into a new ArrayList, and a null list yields
    // an empty one. An element whose remote class differs from the announced type fails its cast,
    // so one such element fails the whole mapping. Any type other than these three throws a plain
    // Exception that includes the raw code.
    val list: ArrayList<SelectDataItem> = when (listElementType) {
      ParcelComponentListElementType.WEIGHT_RANGE -> ArrayList(
        remote.list
          ?.map {
            weightRangeMapper.map(it as RemoteWeightRange) as SelectDataItem.WeightRange
          }
          ?: arrayListOf()
      )
      ParcelComponentListElementType.PACKAGE_FORMAT -> ArrayList(
        remote.list
          ?.map {
            packageFormatMapper.map(it as RemotePackageFormat) as SelectDataItem.PackageFormat
          }
          ?: arrayListOf()
      )
      ParcelComponentListElementType.SHIPPING_SERVICE -> ArrayList(
        remote.list
          ?.map {
            shippingServiceMapper.map(it as RemoteShippingService) as SelectDataItem.ShippingService
          }
          ?: arrayListOf()
      )
      else -> throw Exception("Unknown element type: ${remote.listElementType}")
    }

    // Style falls back to Style.NONE when absent, so the result always carries a non-null style.
    return ParcelComponentData.SelectData(
      title = remote.title.orEmpty(),
      subtitle = remote.subtitle.orEmpty(),
      list = list,
      style = remote.style?.let { styleMapper.map(it) as Style } ?: Style.NONE
    )
  }

}

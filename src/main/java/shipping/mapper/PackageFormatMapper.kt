/*
 * Turns a remote package format into a display item, replacing a missing id, title or subtitle
 * with an empty string and missing dimensions or weight with default objects.
 */
package shipping.mapper

import com.peldarex.android.core.common.entity.zalsaLor.MaxDimensions
import com.peldarex.android.core.common.entity.zalsaLor.MaxWeight
import com.peldarex.android.core.common.entity.zalsaLor.SelectDataItem
import com.peldarex.android.core.network.entity.zalsaLor.selectDataItem.RemotePackageFormat
import app.resources5.Mapper
import app.mapper.RemoteEntityMapper
import app.mapper.RemoteMapper

class PackageFormatMapper(
  val dimensionsMapper : RemoteMapper,
  val weightMapper : RemoteEntityMapper,
) : Mapper<Any, Any> {
  override fun map(objectToMap : Any) : Any {
    val packageFormat = objectToMap as RemotePackageFormat
    val title = packageFormat.title ?: ""
    // Dimensions are resolved once so the same value feeds both the item and its label; for
    // example, title "Box" gives "Box - " followed by the dimensions' formatted text.
    val dimensions = packageFormat.maxDimensions?.let { dimensionsMapper.map(it) as MaxDimensions }
      ?: MaxDimensions()
    return SelectDataItem.PackageFormat(
      packageFormat.id ?: "",
      title,
      packageFormat.subtitle ?: "",
      dimensions,
      packageFormat.maxWeight?.let { weightMapper.map(it) as MaxWeight } ?: MaxWeight(),
      "$title - ${dimensions.formattedText}"
    )
  }
}

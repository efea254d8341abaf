/*
 * Converts a remote weight range into a selectable item that holds the raw bounds and a display
 * label.
 */
package shipping.mapper

import com.peldarex.android.core.common.entity.zalsaLor.SelectDataItem
import com.peldarex.android.core.network.entity.zalsaLor.selectDataItem.RemoteWeightRange
import app.resources5.Mapper
import java.text.DecimalFormat
import java.text.Format
import app.mapper.EntityMapper

class WeightRangeMapper(
  val numberFormatter : EntityMapper,
  val labelFormatter : EntityMapper
) : Mapper<Any, Any> {
  override fun map(objectToMap : Any) : Any {
    val weightRange = objectToMap as RemoteWeightRange
    // The pattern keeps at most one decimal digit and drops a trailing zero, so 12.5 prints as
    // 12.5 and 2.0 prints as 2.
    val decimalFormat : Format = DecimalFormat("###.#")
    val minWeight = decimalFormat.format(numberFormatter.map(weightRange.min))
    val maxWeight = decimalFormat.format(numberFormatter.map(weightRange.max))
    // Each label is appended straight after its number with no space, and the two ends are joined
    // by " - "; missing bounds are stored as 0.
    val minLabel = labelFormatter.map(weightRange.min) as String?
    val maxLabel = labelFormatter.map(weightRange.max) as String?
    return SelectDataItem.WeightRange(
      weightRange.id ?: "",
      weightRange.min ?: 0,
      weightRange.max ?: 0,
      "$minWeight$minLabel - $maxWeight$maxLabel"
    )
  }
}

/*
 * Missing names become empty strings and missing values become empty lists, so FilterUi never
 * holds nulls for them. The format is parsed through FilterFormatType.from.
 */
package app.mapper2

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.FilterFormatType
import com.peldarex.android.core.common.entity.FilterUi
import com.peldarex.android.core.network.entity.RemoteFilterUi

/**
 * Maps FilterUi from Remote to Local model.
 */
class FilterUiMapper : Mapper<RemoteFilterUi, FilterUi> {
  override fun map(objectToMap: RemoteFilterUi) = FilterUi(
      name = objectToMap.name ?: "",
      value = objectToMap.value ?: emptyList(),
      format = FilterFormatType.from(objectToMap.format)
  )
}

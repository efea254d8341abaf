/*
 * Turns a remote header payload into HeaderData, and null title or subtitle become empty strings.
 */
package parcel.component.mapper

import app.mapper.EntityMapper
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.component.Style
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentData
import com.peldarex.android.core.network.entity.zalsaLor.componentData.RemoteHeaderData

class HeaderDataMapper(
  private val styleMapper: EntityMapper
) : Mapper<Any, Any> {

  override fun map(objectToMap: Any): ParcelComponentData.HeaderData {
    val remote = objectToMap as RemoteHeaderData
    // A missing style maps to Style.NONE. A present one goes through styleMapper, and its result
    // must be a Style or the cast throws.
    return ParcelComponentData.HeaderData(
      title = remote.title.orEmpty(),
      subtitle = remote.subtitle.orEmpty(),
      style = remote.style
        ?.let { styleMapper.map(it) as Style }
        ?: Style.NONE
    )
  }

}

/*
 * Wraps a remote markdown payload's content in MarkdownData, and null content becomes an empty
 * string. Any other input class throws ClassCastException at the cast.
 */
package parcel.component.mapper

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentData
import com.peldarex.android.core.network.entity.zalsaLor.componentData.RemoteMarkdownData

class MarkdownDataMapper() : Mapper<Any, Any> {

  override fun map(objectToMap: Any): ParcelComponentData.MarkdownData {
    val remote = objectToMap as RemoteMarkdownData
    return ParcelComponentData.MarkdownData(content = remote.content.orEmpty())
  }

}

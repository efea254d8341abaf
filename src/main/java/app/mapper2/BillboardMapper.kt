package app.mapper2

import app.compat.orFalse
import app.compat.unbox
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.BillboardUISettings
import com.peldarex.android.core.common.entity.item.Billboard
import com.peldarex.android.core.network.entity.RemoteBillboard
import core.toPeldarexActions

class BillboardMapper : Mapper<Any, Any> {
    fun toBillboard(objectToMap: RemoteBillboard): Billboard = with(objectToMap) {
        Billboard(id = id.orEmpty(),
                  html = html,
                  fullscreen = fullscreen.orFalse(),
                  type = type,
                  onClose = onClose.toPeldarexActions(),
                  billboardUiSettings = nativeStyle?.ui?.run {
                      // UI settings exist only when nativeStyle and its ui are both present;
                      // otherwise they are null. Missing toolbar colours fall back to fixed ARGB
                      // hex defaults.
                      BillboardUISettings(
                              toolBarBackgroundStart = layout?.toolbar?.background?.from ?: "#FFFFFFFF",
                              toolBarBackgroundEnd = layout?.toolbar?.background?.to ?: "#FFFFFFFF",
                              toolBarBackgroundAngle = layout?.toolbar?.background?.angle.unbox(),
                              toolBarForegroundColor = layout?.toolbar?.text?.fill ?: "#FF0F1D0E",
                              configurableTitle = dict?.toolbartext.orEmpty())
                  })
    }

    /**
     * Throws if the input is not a RemoteBillboard.
     */
    override fun map(objectToMap: Any?): Any = toBillboard(objectToMap as RemoteBillboard)
}

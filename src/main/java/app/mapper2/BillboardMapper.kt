/*
 * Builds a Billboard from a RemoteBillboard by copying id, html, type and the fullscreen flag, and
 * by turning onClose into actions through toPeldarexActions. Toolbar styling is read from
 * nativeStyle.ui, with literal colour strings used wherever that layout path is absent.
 */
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
                  isFullScreen = fullscreen.orFalse(),
                  type = type,
                  actions = toPeldarexActions(onClose),
                  uiSettings = nativeStyle?.ui?.run {
                      BillboardUISettings(
                              toolbarBackgroundFromColor = layout?.toolbar?.background?.from ?: "#FFFFFFFF",
                              toolbarBackgroundToColor = layout?.toolbar?.background?.to ?: "#FFFFFFFF",
                              toolbarBackgroundAngle = layout?.toolbar?.background?.angle.unbox(),
                              toolbarTextColor = layout?.toolbar?.text?.fill ?: "#FF0F1D0E",
                              toolbarText = dict?.toolbartext.orEmpty())
                  })
    }

    /**
     * The generic entry point only casts and forwards, so a caller that already holds a
     * RemoteBillboard can call toBillboard directly.
     */
    override fun map(objectToMap: Any?): Any = toBillboard(objectToMap as RemoteBillboard)
}

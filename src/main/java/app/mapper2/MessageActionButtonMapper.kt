/*
 * Turns a remote message action into a ButtonSpec for display.
 */
package app.mapper2

import app.compat.ViewUtils2
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.ralrozo.ButtonSpec
import com.peldarex.android.core.common.entity.ralrozo.ButtonSpecStyle
import com.peldarex.android.core.network.entity.RemotePeldarexMessageAction

class MessageActionButtonMapper : Mapper<Any, Any> {
    override fun map(input: Any?): Any {
        val r = input as RemotePeldarexMessageAction

        // Arguments are positional: the highlighted flag selects the style, label and url default
        // to empty, the fourth argument is always empty, then come the close flag and tracking id.
        return ButtonSpec(
            ButtonSpecStyle.from(ViewUtils2.isTrue(r.highlighted)),
            r.label ?: "",
            r.url ?: "",
            "",
            ViewUtils2.isTrueDefault(r.close),
            r.trackingId ?: ""
        )
    }
}

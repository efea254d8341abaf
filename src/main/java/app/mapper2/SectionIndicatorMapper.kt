/*
 * Converts a remote section indicator into a `SectionIndicator`. A null `display` becomes false
 * and a null label becomes empty. The style string "a" selects `Style.Default`, and any other
 * value, including null, selects `Style.NONE`.
 */
package app.mapper2

import app.compat.ViewUtils2
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.item.SectionIndicator
import com.peldarex.android.core.network.entity.RemoteSectionIndicator

class SectionIndicatorMapper : Mapper<Any, Any> {
    override fun map(_from: Any): SectionIndicator {
        val from = _from as RemoteSectionIndicator
        return SectionIndicator(
            ViewUtils2.orFalse(from.display),
            from.label.orEmpty(),
            if (from.style == "a") {
                SectionIndicator.Style.Default
            } else {
                SectionIndicator.Style.NONE
            }
        )
    }
}

package pills

import android.graphics.drawable.Drawable
import android.view.View
import com.peldarex.android.core.common.entity.item.Pill
import com.peldarex.android.core.customviews.pill.PillView
import holders.ItemViewHolder

/**
 * Gets the pill's icon once it has loaded. Kind 2: the discover item row shows the pill's label
 * with that icon in its pill view, which a row without a pill had hidden.
 */
class PillIconCallback(
    private val kind: Int,
    private val pill: Pill,
    private val holder: ItemViewHolder,
) : (Drawable) -> Any? {

    override fun invoke(icon: Drawable): Any? {
        when (kind) {
            2 -> {
                val pillView = holder.binding.seventhView as PillView
                pillView.bind(pill, icon)
                pillView.visibility = View.VISIBLE
            }
            else -> throw IllegalArgumentException("PillIconCallback kind $kind")
        }
        return Unit
    }
}

/*
 * Acts as a two-argument callback whose branch field picks the behaviour. Branch 0 handles a
 * horizontal drag on a slide and opens the item screen. Any other branch reports a toggled switch
 * to a switch group holder. The first and second fields hold the values that each branch casts to
 * its own types.
 */
package app.ralrivio

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.ui.input.pointer.PointerInputChange
import com.peldarex.android.core.common.entity.component.ItemSlideComponent
import com.peldarex.android.core.customviews.switchgroup.SwitchGroupItem
import com.peldarex.android.ui.item.ShpItemActivity
import ui.switchgroup.SwitchGroupViewHolder

class SlideGestureListener(
    private val branch: Int,
    private val first: Any,
    private val second: Any,
) : (Any?, Any?) -> Unit {
    override fun invoke(event: Any?, value: Any?) {
        when (branch) {
            0 -> {
                val change = event as PointerInputChange
                val dragAmount = value as Float
                // Every drag change is consumed, even when it does not open the screen.
                change.consume()
                // Only a drag of at least 30 pixels to the left within one event continues: -45
                // opens the item, while -20 or any rightward drag returns.
                if (!(dragAmount <= -30f)) return

                val context = first as Context
                val itemComponent = second as ItemSlideComponent
                val intent = Intent(context, ShpItemActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                intent.putExtra("com.peldarex.android.itemObject", itemComponent.id)
                context.startActivity(intent)
            }

            else -> {
                val view = event as View
                // The holder receives a copy of the item that carries the new checked value.
                val isChecked = value as Boolean

                (first as SwitchGroupViewHolder).checkListener(
                    (second as SwitchGroupItem).copy(isChecked = isChecked)
                )
            }
        }
    }
}

/*
 * Gives each list row vertical spacing by row kind, so separator rows and option rows each get
 * their own pixel offset above and below. The kind is read from the activity adapter's item list
 * at the row's adapter position, so that list must match what the adapter is showing.
 */
package delivery.options.ui

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.core.common.entity.DeliveryItem
import com.peldarex.android.feature.dialog.delivery.options.DialogDeliveryOptionsActivity

internal class DeliveryOptionDecoration(
  context : DialogDeliveryOptionsActivity,
  @DimenRes separatorOffset : Int,
  @DimenRes optionOffset : Int,
  val activity : DialogDeliveryOptionsActivity
) : RecyclerView.ItemDecoration() {

  /**
   * Dimension resources are turned into pixel sizes once, at construction, not on every layout
   * pass.
   */
  val separatorOffset = context.resources.getDimensionPixelSize(separatorOffset)

  val optionOffset = context.resources.getDimensionPixelSize(optionOffset)

  override fun getItemOffsets(
    outRect : Rect,
    view : View,
    parent : RecyclerView,
    state : RecyclerView.State
  ) {
    super.getItemOffsets(outRect, view, parent, state)
    val position = parent.getChildAdapterPosition(view)
    if (position == RecyclerView.NO_POSITION) return
    when (activity.viewAdapter.items[position]) {
      is DeliveryItem.Separator -> {
        outRect.top = separatorOffset
        outRect.bottom = separatorOffset
      }
      is DeliveryItem.Option -> {
        outRect.top = optionOffset
        outRect.bottom = optionOffset
      }
    }
  }
}

package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a horizontal carousel: the dimension [distanceRes] between two items, none before the
 * first.
 */
class CarouselDecoration(context: Context, @DimenRes distanceRes: Int) : RecyclerView.ItemDecoration() {

    private val distance: Int = context.resources.getDimensionPixelSize(distanceRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = distance
        }
    }
}

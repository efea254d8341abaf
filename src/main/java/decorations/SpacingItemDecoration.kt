package decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a vertical list: the dimension [spacingRes] between two items, none above the first.
 */
class SpacingItemDecoration(context: Context, @DimenRes spacingRes: Int) : RecyclerView.ItemDecoration() {

    private val spacing: Int = if (spacingRes != 0) context.resources.getDimensionPixelSize(spacingRes) else 0

    /** Fixed offsets around every item, in pixels: left, top, right, bottom. */
    private var offsets: IntArray? = null

    /** Offsets of [left], [top], [right] and [bottom] dp around every item. */
    constructor(context: Context, left: Int, top: Int, right: Int, bottom: Int) : this(context, 0) {
        val density = context.resources.displayMetrics.density
        offsets = intArrayOf(left, top, right, bottom).map { (it * density).toInt() }.toIntArray()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        offsets?.let {
            outRect.set(it[0], it[1], it[2], it[3])
            return
        }
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = spacing
        }
    }
}

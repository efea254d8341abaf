/*
 * Sets RecyclerView item offsets: getItemOffsets resolves the padding dimension to pixels on every
 * call, sets each side from one bit of flags, and then enlarges the bottom offset of the adapter's
 * last item.
 */
package shared.core.app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Pads each item by [paddingRes] on the sides named in [flags], and adds [lastItemBottomRes] below
 * the last item (room for the bottom navigation).
 */
class ItemDecoration(
    @DimenRes private val paddingRes: Int,
    @DimenRes private val lastItemBottomRes: Int,
    private val flags: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val resources = view.resources
        val padding = resources.getDimensionPixelSize(paddingRes)
        outRect.set(
            if (flags and LEFT != 0) padding else 0,
            if (flags and TOP != 0) padding else 0,
            if (flags and RIGHT != 0) padding else 0,
            if (flags and BOTTOM != 0) padding else 0
        )
        val position = parent.getChildAdapterPosition(view)
        // An item that is being removed reports NO_POSITION and gets no extra space; with 5 items,
        // only position 4 matches itemCount - 1.
        if (position != RecyclerView.NO_POSITION && position == state.itemCount - 1) {
            outRect.bottom += resources.getDimensionPixelSize(lastItemBottomRes)
        }
    }

    companion object {
        /**
         * The bits combine with or, so a flags value of 1 or 8 = 9 pads only the left and bottom
         * sides.
         */
        const val LEFT = 1
        const val TOP = 2
        const val RIGHT = 4
        const val BOTTOM = 8
    }
}

package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing around each item of a list: [topBottomSpacing] pixels above and below it and
 * [sideSpacing] pixels left and right of it.
 */
class ItemDecoration : RecyclerView.ItemDecoration() {

    var topBottomSpacing: Int = 0

    var sideSpacing: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.set(sideSpacing, topBottomSpacing, sideSpacing, topBottomSpacing)
    }
}

/*
 * Adds bottomOffset pixels of space below the adapter's first item only, leaving every other item
 * untouched.
 */
package app.resources

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FirstItemSpacingDecoration : RecyclerView.ItemDecoration() {
    var bottomOffset = 0

    override fun getItemOffsets(rect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(rect, view, recyclerView, state)
        // Views being removed report NO_POSITION, so they get no offset.
        if (recyclerView.getChildAdapterPosition(view) == 0) {
            rect.bottom = bottomOffset
        }
    }
}

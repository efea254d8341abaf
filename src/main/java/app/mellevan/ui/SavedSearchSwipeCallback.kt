/*
 * Lets ItemTouchHelper handle left swipes on saved search rows: the drag directions are 0, so only
 * swiping is enabled, and a finished left swipe passes the row's saved search to onSwipeAction.
 * The draw, clear and selection hooks forward to the default UI util with the holder's rootLayout
 * instead of the whole item view, so only that inner card moves with the finger.
 */
package app.mellevan.ui

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.core.common.entity.SavedSearch

class SavedSearchSwipeCallback(
    private val onSwipeAction: (savedSearch: SavedSearch) -> Unit
) : ItemTouchHelper.SimpleCallback(
    0, ItemTouchHelper.LEFT
) {
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // No drag directions are enabled in the constructor, so ItemTouchHelper does not start
        // drags that would call this.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The safe cast and null check mean a holder of another type, or one with no search bound
        // yet, triggers nothing.
        val savedSearch = (viewHolder as? SavedSearchViewHolder)?.savedSearch
        if (direction == ItemTouchHelper.LEFT && savedSearch != null) {
            onSwipeAction.invoke(savedSearch)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        getDefaultUIUtil().clearView((viewHolder as SavedSearchViewHolder).rootLayout)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        getDefaultUIUtil().onDraw(
            c, recyclerView, (viewHolder as SavedSearchViewHolder).rootLayout, dX, dY, actionState,
            isCurrentlyActive
        )
    }

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        getDefaultUIUtil().onDrawOver(
            c, recyclerView, (viewHolder as SavedSearchViewHolder).rootLayout, dX, dY, actionState,
            isCurrentlyActive
        )
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // viewHolder is null when the selection ends, so only a newly selected row is passed on.
        if (viewHolder != null) {
            getDefaultUIUtil().onSelected((viewHolder as SavedSearchViewHolder).rootLayout)
        }
    }
}

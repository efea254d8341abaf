package results

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.ComponentAdapter
import com.peldarex.android.core.common.entity.component.ActionCardComponent
import com.peldarex.android.core.common.entity.component.AdComponent

/**
 * Cards and ads of the search results take one column of the grid; every other component
 * (headers, banners, carousels, dividers, lists) spans the whole row.
 */
class GridSpanSizeLookup(
    private val recyclerView: RecyclerView,
    private val gridLayoutManager: GridLayoutManager,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val item = (recyclerView.adapter as? ComponentAdapter)?.items?.getOrNull(position)
        return if (item is ActionCardComponent || item is AdComponent) 1 else gridLayoutManager.spanCount
    }
}

package shared.core.app.home.sell

import androidx.recyclerview.widget.RecyclerView
import com.peldarex.elisa.home.sell.HomeSellFragment

/**
 * The app-of-the-day ad closes when the user scrolls the list down and opens again once the list is
 * back at its top.
 */
class ScrollListener(private val fragment: HomeSellFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!recyclerView.canScrollVertically(-1)) {
            fragment.onAotdExpand(true)
        } else if (dy > 0) {
            fragment.onAotdCollapse(true)
        }
    }
}

package app.inbox

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.compat.ViewUtils
import com.peldarex.android.myinbox.MyInboxNotificationsFragment

/**
 * Paging is driven by scroll callbacks. This fires on every scroll while the last item is visible,
 * and loadMore's own guards absorb the repeats.
 */
class InboxScrollListener(private val fragment: MyInboxNotificationsFragment): RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // The cast throws ClassCastException for any layout manager other than
        // LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastPosition = layoutManager.findLastVisibleItemPosition()

        // Request the next page once the last item becomes visible
        if (lastPosition == ViewUtils.unboxInt(recyclerView.adapter?.itemCount) - 1) {
            fragment.viewModel.loadMore()
        }
    }
}

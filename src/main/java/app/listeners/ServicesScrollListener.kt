/*
 * On each scroll of a RecyclerView, posts a FlushRunnable for the fragment with kind 6 to
 * fourthView, so it runs later on the UI thread; nothing is posted while binding is null.
 */
package app.listeners

import androidx.recyclerview.widget.RecyclerView
import app.resources.FlushRunnable
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorServicesFragment

class ServicesScrollListener(
    private val fragment: ZalsaLorServicesFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        fragment.binding?.let { binding ->
            binding.fourthView.post(FlushRunnable(fragment, 6))
        }
    }
}

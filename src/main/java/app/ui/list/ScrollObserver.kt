/*
 * Follows scrolling of the target fragment's staggered grid and records the first and last visible
 * positions. It keeps an at-top flag and forwards scroll events to the target. attach resets
 * initialised, so the first onScrolled afterwards only records positions. Later calls update
 * atTop, call scrollToPosition when the first position changes, and call refresh near the end of
 * the list.
 */
package app.ui.list

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.billing.ProductDetailsRequest
import com.peldarex.android.ui.PeldarexItemsFragment
import kotlin.math.max

/**
 * target must be a PeldarexItemsFragment, because the position lookups below cast it to one.
 */
class ScrollObserver(val target: CarouselCallbacks) : RecyclerView.OnScrollListener() {
    // Tag is "shp_" plus the class name, cut to 25 characters when longer than 26
    val logger: ProductDetailsRequest = ScrollObserver::class.java.simpleName.let { simpleName ->
        ProductDetailsRequest(
            if (simpleName.length > 26) "shp_" + simpleName.substring(0, 25) else "shp_$simpleName"
        )
    }
    var atTop = true
    var initialised = false

    /**
     * A value of -1 means the position is not known yet.
     */
    var firstVisiblePos = -1
    var lastVisiblePos = -1
    var prevFirstPos = -1
    var prevLastPos = -1

    fun firstVisiblePosition(): Int {
        val layoutManager: StaggeredGridLayoutManager? = (target as PeldarexItemsFragment<*>).layoutManager
        val positions = try {
            // The array holds one entry per span, so it is sized to the column count. Any
            // exception is logged and treated as no positions.
            layoutManager?.findFirstVisibleItemPositions(IntArray(target.getColumnCount())) ?: IntArray(0)
        } catch (e: Exception) {
            logger.logProductType()
            IntArray(0)
        }
        // Spans [3, 2] give 2. An empty result, or a minimum of Int.MAX_VALUE, gives NO_POSITION.
        val min = positions.minOrNull()?.takeIf { it != Int.MAX_VALUE }
        return min ?: RecyclerView.NO_POSITION
    }

    fun saveState(bundle: Bundle) {
        // The value is clamped, so an unknown -1 is saved as 0.
        bundle.putInt("discover.list.observer.fvp", max(firstVisiblePos, 0))
        bundle.putInt("discover.list.observer.lvp", max(lastVisiblePos, 0))
        bundle.putBoolean("discover.list.observer.rt", atTop)
        bundle.putBoolean("initialised", initialised)
    }

    fun attach() {
        initialised = false
        val recyclerView = target.getRecyclerView()
        recyclerView?.addOnScrollListener(this)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        target.bindRecycler(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val target2 = target
        target2.attachTo(recyclerView, dy)
        this.firstVisiblePos = firstVisiblePosition()
        val layoutManager = (target as PeldarexItemsFragment<*>).layoutManager
        // Passing null lets the layout manager allocate the array. The largest entry over the
        // spans wins, and -1 is used when there is none.
        this.lastVisiblePos = layoutManager?.findLastVisibleItemPositions(null)?.maxOrNull()?.coerceAtLeast(-1) ?: -1
        // This early return keeps the first callback after attach from changing atTop or calling
        // refresh.
        if (!initialised) {
            initialised = true
            return
        }
        // Without a usable layout manager answer the first item counts as fully visible
        val isFirstItemVisible = try {
            val completeLayoutManager = (target as PeldarexItemsFragment<*>).layoutManager
            val haveFirstItem = completeLayoutManager
                ?.findFirstCompletelyVisibleItemPositions(IntArray(target2.getColumnCount()))
                ?.contains(0)
            haveFirstItem ?: true
        } catch (e: Exception) {
            true
        }
        // atTop is true only when some span shows item 0 completely and the first visible position
        // is 0.
        if (isFirstItemVisible && firstVisiblePos == 0) {
            atTop = true
        } else if (atTop) {
            atTop = false
        }
        prevFirstPos.let {
            // Since -1 always passes, the first tracked call reports its position. After that only
            // changes are reported: 4 then 6 calls scrollToPosition(6).
            if (it == -1 || firstVisiblePos != it) {
                prevFirstPos = firstVisiblePos
                target.scrollToPosition(firstVisiblePos)
            }
        }
        prevLastPos.let {
            if (it == -1 || lastVisiblePos != it) {
                prevLastPos = lastVisiblePos
            }
        }
        // Ask for more items when the last visible one is near the end
        if (lastVisiblePos > target.getItemCount() - 5) {
            target.refresh()
        }
    }
}

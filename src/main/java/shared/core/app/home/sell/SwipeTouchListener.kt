package shared.core.app.home.sell

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Keeps a sideways swipe (a carousel of the list) from starting a pull to refresh: the layout is
 * disabled while the finger moves more sideways than down, and enabled again when it lifts.
 */
class SwipeTouchListener(private val layout: SwipeRefreshLayout) : View.OnTouchListener {
    private val touchSlop = ViewConfiguration.get(layout.context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(event.x - startX)
                val dy = Math.abs(event.y - startY)
                if (dx > touchSlop && dx > dy) layout.isEnabled = false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> layout.isEnabled = true
        }
        // The touch goes on to the layout and its children either way.
        return false
    }
}

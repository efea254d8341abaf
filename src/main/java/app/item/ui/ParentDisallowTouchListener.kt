/*
 * Builds a touch listener that stops the parent from intercepting a view's touches until the
 * finger lifts; both values of pos give the same behavior.
 */
package app.item.ui

import android.view.MotionEvent
import android.view.View

@Suppress("FunctionName")
fun ParentDisallowTouchListener(pos: Int): View.OnTouchListener {
    return when (pos) {
        0 -> View.OnTouchListener { v, event ->
            // Keep the parent from intercepting touches until the finger is lifted
            v.parent.requestDisallowInterceptTouchEvent(true)
            if (event.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            false
        }
        else -> View.OnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            if (event.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
    }
}

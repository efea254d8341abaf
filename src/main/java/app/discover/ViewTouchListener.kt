package app.discover

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * Touch listener shared by two screens; [kind] selects the reaction and [target] is the object it
 * works for. Kind 1 is the photo row's scroll view: each touch lets the parents intercept again
 * after a drag has blocked them, and the event is left to the scroll view. Kind 2 hands the touch
 * to [target], the item description screen, which enables or blocks pull-to-refresh.
 */
class ViewTouchListener(val target: Any, val kind: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = when (kind) {
        1 -> {
            (v as ViewGroup).requestDisallowInterceptTouchEvent(false)
            false
        }
        else -> (target as View.OnTouchListener).onTouch(v, event)
    }
}

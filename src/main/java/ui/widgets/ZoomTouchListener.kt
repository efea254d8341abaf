/*
 * Tells pinches, swipes and taps apart on an item view. It tracks a one-finger drag or a
 * two-finger pinch, stores raw start points and deltas in a shared TouchState, and through that
 * state's handler it toggles touch interception and toolbar navigation and opens the fullscreen
 * gallery. Each event passes through two when blocks: the first, on the masked action, handles the
 * pinch, and the second, on the plain action, measures swipe direction and detects taps. It always
 * returns false, so the event is never consumed here.
 */
package ui.widgets

import ads.pager.TouchState
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import app.action.ItemActionHandler
import kotlin.math.abs
import kotlin.math.sqrt

class ZoomTouchListener(
    private val dragState: TouchState
) : View.OnTouchListener {
    // 0 = idle, 1 = dragging, 2 = pinching
    private var touchState = 0
    /**
     * Position of the first finger at ACTION_DOWN, the origin that dragOffset is measured from.
     */
    private val downPoint = PointF()
    private val dragOffset = PointF()
    private val midPoint = PointF()
    private var pinchDistance = 1.0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val maskedAction = event.action and MotionEvent.ACTION_MASK

        when (maskedAction) {
            MotionEvent.ACTION_DOWN -> {
                downPoint.set(event.x, event.y)
                touchState = 1
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                pinchDistance = spacing(event)

                // Pinch mode starts only when the fingers begin more than 10 px apart, so the
                // later scale ratio never divides by a tiny distance.
                if (pinchDistance > 10.0f) {
                    midPoint.set(
                        (event.getX(0) + event.getX(1)) / 2,
                        (event.getY(0) + event.getY(1))/2
                    )

                    touchState = 2
                }
            }
            // Lifting any finger ends both dragging and pinching.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> touchState = 0
            MotionEvent.ACTION_MOVE -> {
                if (touchState == 1) {
                    dragOffset.set(event.x - downPoint.x, event.y - downPoint.y)
                } else if (touchState == 2) {
                    val newPinchDistance = spacing(event)

                    if (newPinchDistance > 10.0f) {
                        // For example, fingers that start 100 px apart and are now 130 px apart
                        // give a scale of 1.3, which is above 1.2 and opens the gallery.
                        val scale = newPinchDistance / pinchDistance
                        (dragState.handler as ItemActionHandler).setInterceptTouchEvents(true)

                        if (scale > 1.2f) {
                            (dragState.handler as ItemActionHandler).openFullscreenGallery()
                        }
                    }

                    // While pinching, move events skip the swipe and tap checks below.
                    return false
                }
            }
        }


        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates keep the swipe measurement independent of the view's own
                // position.
                dragState.startX = event.rawX.toInt()
                dragState.startY = event.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                dragState.deltaX = abs(event.rawX.toInt()-dragState.startX)
                val deltaY = abs(event.rawY.toInt()-dragState.startY)

                // A vertical swipe wins past 40 px and a horizontal one past 20 px; for example,
                // 15 px across and 50 px down re-enables toolbar navigation and stops
                // interception.
                if (deltaY > dragState.deltaX && deltaY > 40) {
                    (dragState.handler as ItemActionHandler).setToolbarNavigationEnabled(true)
                    (dragState.handler as ItemActionHandler).setInterceptTouchEvents(false)
                } else if (dragState.deltaX > deltaY && dragState.deltaX > 20) {
                    (dragState.handler as ItemActionHandler).setToolbarNavigationEnabled(false)
                    (dragState.handler as ItemActionHandler).setInterceptTouchEvents(true)
                }
            }
            MotionEvent.ACTION_UP -> {
                (dragState.handler as ItemActionHandler).setInterceptTouchEvents(false)
                (dragState.handler as ItemActionHandler).setToolbarNavigationEnabled(true)

                dragState.deltaX = abs(event.rawX.toInt()-dragState.startX)
                val deltaY = abs(event.rawY.toInt()-dragState.startY)

                // A release within 10 px of the press on both axes counts as a tap and opens the
                // gallery.
                if (dragState.deltaX < 10 && deltaY < 10) {
                    (dragState.handler as ItemActionHandler).openFullscreenGallery()
                }
            }
        }

        return false
    }

    companion object {
        /**
         * Distance between the first two pointers of the event.
         */
        private fun spacing(event: MotionEvent): Float {
            // Reads pointer indices 0 and 1, so the event must carry at least two pointers.
            val x = event.getX(0) - event.getX(1)
            val y = event.getY(0) - event.getY(1)

            return sqrt((x * x + y * y).toDouble()).toFloat()
        }
    }
}

/*
 * Moves the pins of an ImageCarouselView on each TimeAnimator tick. Each pin goes left by its
 * speed times the elapsed seconds, and the elapsed time is scaled by the system animator duration
 * scale. Only binders that have a container are handled. A pin whose right edge passes x = 0 is
 * removed from the container, added to carousel.itemViews as a RecycleablePinView under the
 * adapter id, and dropped from cachedItems. Every other pin gets its left margin updated.
 * Afterwards carousel.placeItem is called with the next centre position while that slot still
 * starts inside the carousel width.
 */
package app.resources3

import android.animation.TimeAnimator
import android.provider.Settings
import android.widget.FrameLayout
import com.peldarex.android.core.customviews.ImageCarouselView

internal class CarouselAnimator(val carousel: ImageCarouselView) : TimeAnimator.TimeListener {
    override fun onTimeUpdate(animation: TimeAnimator, totalTime: Long, deltaTime: Long) {
        if(carousel.isLaidOut){
            // A scale of 0 gives a zero delta, so the pins stand still. When the setting is
            // absent, 1.0 is used.
            val scaledDeltaTime = Settings.Global.getFloat(carousel.context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) * deltaTime
            for(binder in carousel.items){
                if (binder.container == null) continue
                val delta = scaledDeltaTime / 1000.0f
                // This loops over a copy because cachedItems is reassigned inside the loop when a
                // pin leaves.
                for(pinToPosition in binder.cachedItems.toList()){
                    // x is the pin centre. For example, speed 200 over a 16 ms tick moves the pin
                    // 3.2 px left.
                    val newPinPosition = pinToPosition.x - pinToPosition.speed * delta
                    pinToPosition.x = newPinPosition
                    val size = pinToPosition.width
                    val view = pinToPosition.view
                    if(size / 2.0f + newPinPosition < 0.0f){
                        binder.container?.removeView(view)
                        val recyclables = carousel.itemViews
                        val recycleablePinView = RecycleablePinView(binder.adapter.id, view)
                        // itemViews is replaced by a new list that contains the view.
                        carousel.itemViews = recyclables.plus(recycleablePinView)
                        binder.cachedItems = binder.cachedItems.minus(pinToPosition)
                    }else{
                        val surfaceLayout = view.layoutParams as FrameLayout.LayoutParams
                        surfaceLayout.leftMargin = (newPinPosition - size / 2).toInt()
                        view.layoutParams = surfaceLayout
                    }
                }
                val x: Float
                val pinToPosition2 = binder.cachedItems.toList().lastOrNull() as PhotoPin?
                val adapter = binder.adapter
                val d = adapter.pinWidth
                if(pinToPosition2 != null){
                    // The next centre is the last pin's right edge, plus the spacing, plus half a
                    // new pin's width. For example, x 500, width 100, pinWidth 100 and spacing 20
                    // give 500 + 50 + 20 + 50 = 620.
                    x = d / 2.0f + (pinToPosition2.width / 2.0f + pinToPosition2.x) + adapter.pinSpacing
                }else{
                    x = carousel.width / 2.0f
                }
                // placeItem is called only when the new slot's left edge lies left of the
                // carousel's right edge, so each binder gets at most one call per tick.
                if(x - d / 2.0f < carousel.width){
                    carousel.placeItem(binder, x)
                }
            }
        }
    }
}

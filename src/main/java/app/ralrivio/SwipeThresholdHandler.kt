/*
 * Splits a tap's x position into zones across the given width and runs the matching callback.
 */
package app.ralrivio

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

class SwipeThresholdHandler(
    private val threshold: Int,
    private val offsetState: MutableState<Boolean>,
    private val onSwipeRight: Ref.ObjectRef<() -> Unit>,
    private val onSwipeLeft: Ref.ObjectRef<() -> Unit>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        val x = offset.x
        // This is the integer quarter of the width. At 1080 it is 270, so x above 810 sets
        // offsetState and runs onSwipeRight, x below 270 runs onSwipeLeft, and the middle does
        // nothing.
        val widthThird = threshold / 4
        when {
            x > widthThird * 3 -> {
                offsetState.value = true
                onSwipeRight.element()
            }

            x < widthThird -> onSwipeLeft.element()
        }
    }
}

/*
 * Reports the soft keyboard opening and closing from global layout passes: each pass measures the
 * window's visible height and compares it with the height from the previous pass.
 */
package app.compat

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity

class KeyboardVisibilityDetector(
    activity: FragmentActivity,
    private val stateCallbacks: StateCallbacks
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Zero means no pass has been seen yet, so the first pass only records a height.
     */
    private var previousHeight = 0
    private val visibleFrame = Rect()
    val decorView: View
    // Minimum change of the visible height treated as the keyboard opening or closing
    private val keyboardThresholdPx: Int

    init {
        decorView = activity.window.decorView
        // 100 dp in pixels, e.g. 200 px at density 2.
        keyboardThresholdPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            100f,
            activity.resources.displayMetrics
        ).toInt()
    }

    override fun onGlobalLayout() {
        decorView.getWindowVisibleDisplayFrame(visibleFrame)
        val currentHeight = visibleFrame.height()
        if (previousHeight != 0) {
            when {
                // A drop larger than the threshold means shown and a rise larger than it means
                // dismissed. With a 200 px threshold, going from 1800 to 1100 reports shown, and
                // any change within 200 px reports nothing.
                previousHeight > currentHeight + keyboardThresholdPx -> stateCallbacks.onShown()
                previousHeight + keyboardThresholdPx < currentHeight -> stateCallbacks.onDismissed()
            }
        }
        previousHeight = currentHeight
    }
}

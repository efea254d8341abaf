/*
 * Pads the bottom of a content view by the height of the on-screen keyboard and restores its
 * original padding when the keyboard goes away. The height comes from the window's visible display
 * frame on each global layout of the decor view. The listener is registered only while the content
 * view is attached.
 */
package ui.helpers

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity

class KeyboardPaddingListener(
    activity: FragmentActivity,
    private val contentView: View,
) : ViewTreeObserver.OnGlobalLayoutListener {
    private val decorView: View = activity.window.decorView
    /**
     * The original paddings are captured once, at construction, and reused on every update.
     */
    private val initialPaddingLeft: Int = contentView.paddingLeft
    private val initialPaddingTop: Int = contentView.paddingTop
    private val initialPaddingRight: Int = contentView.paddingRight
    private val initialPaddingBottom: Int = contentView.paddingBottom

    /**
     * Registers at once if the view is already attached; the attach listener then adds and removes
     * it on each later attach and detach.
     */
    init {
        if (contentView.isAttachedToWindow) {
            decorView.viewTreeObserver.addOnGlobalLayoutListener(this)
        }
        contentView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                decorView.viewTreeObserver.addOnGlobalLayoutListener(this@KeyboardPaddingListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                decorView.viewTreeObserver.removeOnGlobalLayoutListener(this@KeyboardPaddingListener)
            }
        })
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        // Example: a display 2400 px high with a visible frame ending at 1500 gives a 900 px
        // keyboard height, which becomes the bottom padding.
        val keyboardHeight = decorView.context.resources.displayMetrics.heightPixels - rect.bottom

        // Comparing against the current padding skips repeated setPadding calls on later layout
        // passes once the padding is in place.
        if (keyboardHeight != 0 && contentView.paddingBottom != keyboardHeight) {
            contentView.setPadding(
                initialPaddingLeft,
                initialPaddingTop,
                initialPaddingRight,
                keyboardHeight
            )
        } else if (keyboardHeight == 0 && contentView.paddingBottom != 0) {
            contentView.setPadding(
                initialPaddingLeft,
                initialPaddingTop,
                initialPaddingRight,
                initialPaddingBottom
            )
        }
    }
}

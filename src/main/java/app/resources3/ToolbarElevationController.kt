/*
 * Controls the toolbar's elevation and whether the action bar title is shown, in response to
 * scrolling. The flat style sets elevation to zero and shows the title only when showTitle is
 * false. The elevated style sets a 2dp elevation and shows the title, unless elevation has been
 * disabled. The title state is tracked, so the registered visibility listeners run only when it
 * actually changes.
 */
package app.resources3

import android.widget.ScrollView
import androidx.appcompat.app.ActionBar
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.MaterialToolbar
import core.dpToPx

class ToolbarElevationController(
    private val toolbar: MaterialToolbar,
    private val actionBar: ActionBar?
) {
    fun observeScrollView(scrollView: ScrollView, showTitle: Boolean) {
        applyFlatStyle(showTitle)
        // The flat style is applied before the listener is attached, so the toolbar starts flat
        // whatever the current scroll position.
        scrollView.viewTreeObserver.addOnScrollChangedListener(
            ScrollVisibilityListener(scrollView, this, showTitle)
        )
    }

    /** Run each time the action bar title is shown or hidden. */
    private val visibilityListeners = ArrayList<() -> Unit>()
    /**
     * This is null until the first setTitleShown call, so that first call always notifies the
     * listeners.
     */
    private var titleShown: Boolean? = null
    /** While false, scrolling leaves the toolbar flat. */
    private var elevationEnabled = true

    fun addOnActionBarVisibility(listener: () -> Unit) {
        visibilityListeners.add(listener)
    }

    fun setElevationEnabled(enabled: Boolean) {
        elevationEnabled = enabled
    }

    fun applyFlatStyle(showTitle: Boolean) {
        ViewCompat.setElevation(toolbar, 0.0f)
        // The flag is inverted here: applyFlatStyle(false) shows the title, and
        // applyFlatStyle(true) hides it.
        setTitleShown(!showTitle)
    }

    fun applyElevatedStyle() {
        // When elevation is disabled the call does nothing, and the elevation and title stay as
        // they were.
        if (!elevationEnabled) return
        ViewCompat.setElevation(toolbar, dpToPx(toolbar.context, 2f).toFloat())
        setTitleShown(true)
    }

    private fun setTitleShown(shown: Boolean) {
        // The action bar is updated on every call, but the listeners are notified only when the
        // shown state changes.
        actionBar?.setDisplayShowTitleEnabled(shown)
        if (titleShown != shown) {
            titleShown = shown
            visibilityListeners.forEach { it() }
        }
    }

    fun setNavigationAction(action: () -> Unit) {
        toolbar.setNavigationOnClickListener { action.invoke() }
    }
}

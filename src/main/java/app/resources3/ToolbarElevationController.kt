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
        // Applies the flat style before any scroll event, so an unscrolled view starts flat.
        applyFlatStyle(showTitle)
        scrollView.viewTreeObserver.addOnScrollChangedListener(
            ScrollVisibilityListener(scrollView, this, showTitle)
        )
    }

    fun applyFlatStyle(showTitle: Boolean) {
        ViewCompat.setElevation(toolbar, 0.0f)
        // The title flag is inverted here: showTitle true hides the action bar title while the
        // toolbar is flat.
        actionBar?.setDisplayShowTitleEnabled(!showTitle)
    }

    fun applyElevatedStyle() {
        // 2 dp converted to pixels for the toolbar's display density.
        ViewCompat.setElevation(toolbar, dpToPx(toolbar.context, 2f).toFloat())
        actionBar?.setDisplayShowTitleEnabled(true)
    }

    fun setNavigationAction(action: () -> Unit) {
        toolbar.setNavigationOnClickListener { action.invoke() }
    }
}

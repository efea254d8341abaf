/*
 * Follows app bar scrolling on the profile screen. It fades the scrim, swaps the collapsing
 * toolbar's title and toggles touch consumption on the toolbar view. All three derive from how far
 * the bar has collapsed relative to its total scroll range.
 */
package app.profile2

import android.view.View
import app.resources10.StringResources
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.peldarex.android.core.customviews.DynamicToolbar
import com.peldarex.android.profile.ProfileFragment

class ProfileOffsetListener(private val fragment: ProfileFragment,
                            private val toolbar: CollapsingToolbarLayout,
                            private val scrim: View): AppBarLayout.OnOffsetChangedListener {
    // Title shown once the app bar is fully collapsed
    private val emptyTitle: String by lazy {
        fragment.getString(StringResources.Profile)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset runs from 0 when expanded down to minus the total scroll range when
        // collapsed, giving a fraction from 0 to 1. For example, range 200 and offset -50 give
        // 0.25.
        val actionBarHeight = Math.abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)

        // Continuing the example, a fraction of 0.25 sets the scrim alpha to 0.75, so the scrim is
        // opaque when expanded and transparent when collapsed.
        scrim.alpha = 1 - actionBarHeight

        // With range 200, only an offset of -200 or lower counts as collapsed; anything else shows
        // a single space.
        toolbar.title = if ((appBarLayout.totalScrollRange + verticalOffset) <= 0) {
            emptyTitle
        } else {
            " "
        }

        (fragment.profileBinding?.twelfthView as? DynamicToolbar)?.consumeTouch = (appBarLayout.totalScrollRange + verticalOffset) <= 0
    }
}

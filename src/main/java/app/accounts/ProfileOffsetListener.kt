/*
 * Shows the user's name as the collapsing toolbar title only while the app bar is fully collapsed,
 * and otherwise a single space; the toolbar's consumeTouch follows the same condition.
 */
package app.accounts

import com.google.android.material.appbar.AppBarLayout
import com.peldarex.android.ui.ShpUserProfileActivity

internal class ProfileOffsetListener(private val activity: ShpUserProfileActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        var title: String
        // show the user's name only while the toolbar is fully collapsed
        if (appBarLayout.totalScrollRange + verticalOffset <= 0) {
            val user = activity.user
            title = user?.name ?: ""
        } else {
            title = " "
        }
        activity.binding.userProfileCollapsingToolbar.title = title
        // For example, a range of 300 and an offset of -300 sum to 0, so touches are consumed; at
        // -120 the sum is 180 and they are not.
        activity.binding.userProfileToolbar.consumeTouch = appBarLayout.totalScrollRange + verticalOffset <= 0
    }
}

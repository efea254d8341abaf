/*
 * Syncs the store's collapsing toolbar and header with app bar scrolling: a title appears only
 * when the bar is fully collapsed, and the header fades out as the bar collapses.
 */
package app.iap

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.peldarex.android.iap.StoreAggressiveDesignActivity

class StoreAppBarOffsetListener(
    @JvmField val activity: StoreAggressiveDesignActivity,
    @JvmField val toolbar: CollapsingToolbarLayout,
    @JvmField val header: ConstraintLayout,
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        // The offset runs from 0 when expanded to minus the scroll range when collapsed, so only
        // full collapse shows the intent's title. A null intent or extra gives an empty title, and
        // any other position shows a single space.
        val stringExtra: String =
            if (appBarLayout.getTotalScrollRange() + i <= 0) {
                val intent: Intent? = activity.getIntent()
                intent?.getStringExtra("IAP_WITH_ITEM_TITLE").orEmpty()
            } else {
                " "
            }

        toolbar.setTitle(stringExtra)
        // With a scroll range of 300 and an offset of -150, alpha is 1 - 0.5 = 0.5.
        val alpha: Float = 1.0f - Math.abs(i.toFloat() / appBarLayout.getTotalScrollRange())
        header.setAlpha(alpha)
    }
}

/*
 * Feeds the gallery ViewPager from the activity's prebuilt pageViews list instead of creating
 * views. Pages are added to the container when shown and removed when the pager destroys them.
 * Each page's key object is the view itself.
 */
package app.item.ui

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.peldarex.android.ui.item.ItemPhotoGalleryActivity

class PhotoPagerAdapter(private val activity: ItemPhotoGalleryActivity) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return activity.pageViews.size
    }

    /**
     * Returns the view's current index so a page keeps its slot when the list changes. A view no
     * longer in the list reports POSITION_NONE and is dropped on notifyDataSetChanged.
     */
    override fun getItemPosition(item: Any): Int {
        activity.pageViews.forEach { pv ->
            if (pv === item) {
                return activity.pageViews.indexOf(pv)
            }
        }
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = if (position > activity.pageViews.size - 1) {
            null
        } else {
            activity.pageViews[position]
        }
        if (view == null) {
            // A position beyond the list throws instead of returning a page.
            throw Exception("View is null")
        }
        // A view that already has a parent is returned without being added again, because adding a
        // child that has a parent throws.
        if (view.parent == null) {
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}

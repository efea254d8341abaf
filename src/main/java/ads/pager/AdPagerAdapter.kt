/*
 * Backs a ViewPager with a list of views and a parallel list of URLs, where each page object is
 * the view itself and is matched by identity; ad views are marked in urls by "PHOTO ADD".
 */
package ads.pager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.peldarex.android.ads.DFPAdView

class AdPagerAdapter(
   val context: Context,
   val imageWidth: Int,
   val imageHeight: Int
) : PagerAdapter() {
   var views = ArrayList<View>()
   val urls = ArrayList<String?>()

   override fun getCount() = views.size

   /**
    * Views still in the list keep their index; any other view gets POSITION_NONE, so the pager
    * drops it after notifyDataSetChanged.
    */
   override fun getItemPosition(item: Any): Int {
      for (child in views) {
         if (child === item) {
            return views.indexOf(child)
         }
      }
      return PagerAdapter.POSITION_NONE
   }

   override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
      container.removeView(item as View)
   }

   override fun isViewFromObject(view: View, item: Any) = view === item

   override fun instantiateItem(container: ViewGroup, position: Int): Any {
      // Positions past the end reuse the last view, e.g. position 5 with 3 views gives views[2].
      val item = if (position > views.size - 1) views.last() else views[position]
      // A view can have only one parent, so it is added only when detached, always at imageHeight.
      if (item.parent == null) container.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, imageHeight)
      return item
   }

   // Destroys every ad view in the pager and removes the last one found.
   fun removeLastAd() {
      var adToRemove: View? = null
      for (ad in views) {
         when(ad) {
            is AdManagerAdView -> {
               ad.destroy()
               adToRemove = ad
            }
            is DFPAdView -> {
               ad.destroyAd()
               adToRemove = ad
            }
         }
      }
      adToRemove?.let {
         views.remove(it)
         // Drops the first "PHOTO ADD" entry, and only when an ad view was found.
         urls.remove("PHOTO ADD")
         notifyDataSetChanged()
      }
   }
}

package ads.pager

import android.graphics.Color
import android.view.View
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.peldarex.android.PeldarexViewPager
import app.compat.unbox
import viewholders.InstaDotViewHolder
import logging.TaggedLogger as TagLogger

class AdPagerController(
   var viewPager: PeldarexViewPager?,
   val dotsHolder: InstaDotViewHolder
) {
   var currentIndex = 0
   var adapter: AdPagerAdapter? = null
   var currentUrl: String? = null
   /** True while the pager is being touched, e.g. during a zoom. */
   var isTouched = false
   val logger: TagLogger

   init {
      val simpleName = AdPagerController::class.java.simpleName
      // Log tags are prefixed with "shp_" and the class name is shortened when too long.
      val tag = if (simpleName.length > 26) "shp_" + simpleName.substring(0, 25) else "shp_" + simpleName
      logger = TagLogger(tag)
      viewPager?.offscreenPageLimit = 3
   }

   fun showAd(view: View) {
      adapter?.let {
         it.removeLastAd()
         (view as? AdManagerAdView)?.setBackgroundColor(Color.BLACK)
         // Inserting at index 2 needs at least two pages already, or add throws. The earlier ad is
         // removed first, so each call replaces it rather than adding another.
         it.views.add(2, view)
         it.urls.add(2, "PHOTO ADD")
         it.notifyDataSetChanged()
      }
      // Restores the saved page after the data change.
      viewPager?.run { this.currentItem = this@AdPagerController.currentIndex }

      dotsHolder.showIndicator(adapter?.views?.size.unbox(), currentIndex)
   }
}

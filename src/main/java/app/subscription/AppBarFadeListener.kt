package app.subscription

import android.widget.LinearLayout
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/** Offset listener that fades the given layout out as the app bar collapses. */
class AppBarFadeListener(val layout: LinearLayout) : AppBarLayout.OnOffsetChangedListener {
  override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
    // The offset runs from 0 when expanded to minus the total scroll range when collapsed. For
    // example, an offset of -150 with a range of 300 gives alpha 0.5.
    layout.alpha =
      1 - abs(offset.toFloat() / appBarLayout.totalScrollRange)
  }
}

/*
 * A pull-to-refresh layout that keeps its own reference to the Context it was built with. Only
 * inside ShpItemActivity does the child's upward scroll hold back the refresh gesture.
 */
package com.peldarex.android.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.peldarex.android.ui.item.ShpItemActivity

@StabilityInferred(parameters = 0)
class ShpSwipeRefreshLayout : SwipeRefreshLayout {

  @JvmField
  val context: Context

  constructor(context: Context) : super(context) {
    this.context = context
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    this.context = context
  }

  // The child may only scroll up when the layout is hosted by ShpItemActivity
  override fun canChildScrollUp(): Boolean {
    // as? yields null for any other context, including a wrapper around ShpItemActivity. Those
    // hosts get false, so the refresh gesture can start at any scroll position.
    return ((context as? ShpItemActivity) != null) && super.canChildScrollUp()
  }
}

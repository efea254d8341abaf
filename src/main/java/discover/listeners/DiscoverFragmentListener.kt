/*
 * Implements the like-toggle listener with empty fragment and recycler view callbacks, so both
 * updates do nothing.
 */
package discover.listeners

import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment

class DiscoverFragmentListener : OnToggleLikeItemListener {
  override fun onFragmentUpdated(fragment: ShpDiscoverFragment, value: Int) {
  }

  override fun onRecyclerViewUpdated(recyclerView: RecyclerView, value: Int) {
  }
}

package discover.listeners

import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment

/** Told when a liked item is toggled on the discover screen: the fragment or its list is updated. */
interface OnToggleLikeItemListener {
  fun onFragmentUpdated(fragment: ShpDiscoverFragment, value: Int)

  fun onRecyclerViewUpdated(recyclerView: RecyclerView, value: Int)
}

/*
 * Lists one group's selectable items in a RecyclerView inside the grouped input sheet. The items
 * come from the fragment's arguments, and a tap is forwarded to listener.onSelected. The list also
 * scrolls to its last item whenever its height shrinks.
 */
package com.peldarex.android.core.customviews.groupedinputbottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.obritor.ColorResources
import app.obritor.SingleItemAdapter
import app.helpers.createUnsafeLazy
import app.ui.binding4.LayoutViewBinding
import com.peldarex.android.core.R

class SingleInputFragment : Fragment() {

  /**
   * Starts empty, with a click handler that does nothing; onViewCreated replaces both.
   */
  val adapter = SingleItemAdapter().apply {
    items = emptyList()
    clickListener = { _ -> }
  }
  /**
   * Read on first access; requireArguments throws if the fragment has no arguments.
   */
  private val selection by createUnsafeLazy {
    requireArguments().getInt(GROUPED_INPUT_SELECTED_TAB_ARG)
  }
  /**
   * Null when the bundle has no list under MP_LIST_ARG.
   */
  private val items by createUnsafeLazy {
    requireArguments().getParcelableArrayList<SingleItemContent>(MP_LIST_ARG)
  }
  internal var binding: LayoutViewBinding? = null
  /** Bottom padding of the list while its content overflows (app.resources.LayoutChangeListener kind 1). */
  val bottomPadding = createUnsafeLazy { resources.getDimensionPixelSize(R.dimen.bottom_sheet_top_padding) }
  /**
   * Must be set before the user taps an item, because the click handler dereferences it with !!.
   */
  var listener: ColorResources? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View? {
    val view = inflater.inflate(R.layout.single_input_fragment, container, false)
        ?: throw NullPointerException("rootView")
    val recyclerView = view as RecyclerView
    // The RecyclerView is both the root view and the content view.
    binding = LayoutViewBinding(recyclerView, recyclerView, 5)
    return recyclerView
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    adapter.clickListener = { content ->
      listener!!.onSelected(content)
    }
    (binding!!.content as RecyclerView).adapter = adapter
    (binding!!.content as RecyclerView).addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
      // Keeps the last item visible when the list gets shorter, e.g. when the keyboard opens
      if (bottom - top < oldBottom - oldTop) {
        (binding!!.content as RecyclerView).postDelayed(
            {
              (this.binding!!.content as RecyclerView).scrollToPosition(
                  if (adapter.itemCount > 0) {
                    // Scrolls to the last position; for example, 12 items gives position 11, and
                    // an empty list gives position 0.
                    adapter.itemCount - 1
                  } else {
                    0
                  },
              )
            },
            10,
        )
      }
    }
    // Without arguments the list stays empty; the list is copied into the adapter before a full
    // refresh.
    arguments?.let {
      val value = items
      if (value != null) {
        adapter.items = value.toList()
        adapter.notifyDataSetChanged()
      }
    }
  }
}

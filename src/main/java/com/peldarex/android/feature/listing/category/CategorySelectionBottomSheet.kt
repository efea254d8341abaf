/*
 * Bottom sheet that lists categories for selection. The host context must implement the selection
 * callbacks; onAttach checks this and onDetach releases it. The view model's category list is
 * observed for the life of the view and pushed into a CategoryAdapter. A category passed in the
 * arguments is set on the adapter as the current selection before any items arrive.
 */
package com.peldarex.android.feature.listing.category

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners3.CategoryAdapter
import app.listeners3.CategorySelectionListener as CategorySelectionCallbacks
import categoryselection.CategorySelectionViewModel
import com.peldarex.android.core.common.entity.Category
import app.listing.CategoryDividerDecoration as ListItemDecoration
import ui.helpers.expandBottomSheetOnShow
import listing.R

class CategorySelectionBottomSheet : Hilt_CategorySelectionBottomSheet() {
    var listener: CategorySelectionCallbacks? = null

    val viewModel: CategorySelectionViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws at attach time when the host lacks the callbacks, so a missing implementation
        // fails immediately rather than on the first tap.
        listener = context as? CategorySelectionCallbacks
            ?: throw IllegalArgumentException("Activity must implement Callbacks.")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Called before inflating so the sheet opens expanded.
        expandBottomSheetOnShow()
        return inflater.inflate(R.layout.category_bottom_sheet_layout, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped here so the sheet keeps no reference to a host it has left.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layout = this.view
        // Null when there are no arguments or no preselected category; the adapter then starts
        // with nothing selected.
        val category = arguments?.let {
            BundleCompat.getParcelable(it, "preselected_category", Category::class.java)
        }

        if (layout != null) {
            // The cast throws if the view with this id is not a RecyclerView.
            val recyclerView = layout.findViewById<View>(R.id.my_recycler_view) as RecyclerView
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.addItemDecoration(
                ListItemDecoration(
                    activity as Context,
                    14
                )
            )

            val mAdapter = CategoryAdapter(this)
            // Assigned before any items are set, so the first setItems call already knows which
            // category is selected.
            mAdapter.selectedCategory = category
            recyclerView.adapter = mAdapter

            // Observing with viewLifecycleOwner stops updates when the view is destroyed. A
            // recreated view gets one fresh observer instead of stacking a second one.
            viewModel.categories.observe(viewLifecycleOwner) { mAdapter.setItems(it) }
        }
    }
}

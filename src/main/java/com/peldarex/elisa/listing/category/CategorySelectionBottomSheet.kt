/*
 * Shows a list of categories in a bottom sheet dialog, with an optional category marked as
 * preselected. The host activity must implement Callbacks: it is captured in onAttach and released
 * in onDetach, so it is non-null only while the fragment is attached. Once the view exists,
 * onViewCreated sets up the RecyclerView and an adapter that receives the preselection from the
 * "preselected_category" argument. The adapter then gets each category list the view model emits,
 * for as long as the view lives.
 */
package com.peldarex.elisa.listing.category

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import categoryselection.Callbacks
import categoryselection.CategoryAdapter
import categoryselection.SheetComponent
import com.peldarex.elisa.core.entity.Category
import dagger.hilt.android.AndroidEntryPoint
import app.listing.CategoryDividerDecoration as HeightDecorator
import listing.R

@AndroidEntryPoint
class CategorySelectionBottomSheet : Hilt_CategorySelectionBottomSheet(), SheetComponent {

    val viewModel: CategorySelectionViewModel by viewModels()

    var callbacks: Callbacks? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Callbacks makes attaching fail at once with
        // IllegalArgumentException, not later when a callback is used.
        callbacks =
            context as? Callbacks ?: throw IllegalArgumentException("Activity must implement Callbacks.")
    }

    override fun onCreateView(
        inflater: LayoutInflater, layoutContainer: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the dialog fragment adds the returned view itself; passing
        // true would add it twice.
        val contentView = inflater.inflate(R.layout.category_bottom_sheet_layout, layoutContainer, false)
        contentView.setBackgroundResource(R.drawable.bottom_sheet_shape)
        return contentView
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the detached fragment keeps no reference to the activity after detach.
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rootView = this.view

        // A missing arguments bundle or a missing key both give a null preselection, which the
        // adapter receives as is.
        val preselectedCategory = arguments?.let {
            BundleCompat.getParcelable(it, "preselected_category", Category::class.java)
        }
        rootView ?: return

        (rootView.findViewById<View>(R.id.my_recycler_view) as RecyclerView).run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            this.addItemDecoration(HeightDecorator(activity as Context, 14))

            // The adapter gets this fragment as its SheetComponent, and its preselection is set
            // before it is attached to the list.
            val adapter = CategoryAdapter(this@CategorySelectionBottomSheet).apply {
                selectedCategory = preselectedCategory
            }
            this.adapter = adapter

            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // so a recreated view does not leave older observers feeding an adapter that is no
            // longer shown.
            viewModel.categories.observe(viewLifecycleOwner, adapter::observe)
        }
    }
}

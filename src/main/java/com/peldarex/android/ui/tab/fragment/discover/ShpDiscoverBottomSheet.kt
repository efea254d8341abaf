/*
 * Shows a bottom sheet with two vertical lists, discover categories and preset categories, each
 * fed by LiveData from the activity-scoped CategoryViewModel. onAttach requires the parent
 * fragment to be a BannerAdLoaderHolder and keeps it in callbacks until onDetach. onCreateView
 * binds the views by hand and onViewCreated attaches adapters and view-lifecycle observers. A
 * scroll listener then toggles the header's activated state from the scroll position.
 */
package com.peldarex.android.ui.tab.fragment.discover

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.LayoutBinding
import app.location2.CategoryViewModel
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import dagger.hilt.android.AndroidEntryPoint
import discover.BannerAdLoaderHolder
import app.discover.CategoryAdapter
import ui.helpers.expandBottomSheetOnShow
import app.listing.CategoryDividerDecoration
import resources.R

@AndroidEntryPoint
class ShpDiscoverBottomSheet : Hilt_ShpDiscoverBottomSheet() {

    val viewModel by activityViewModels<CategoryViewModel>()

    var binding: LayoutBinding? = null
    /**
     * Holds the parent fragment cast in onAttach; it is null before attach and after onDetach.
     */
    var callbacks: BannerAdLoaderHolder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws when there is no parent fragment or the parent is not a BannerAdLoaderHolder, so
        // the sheet must be shown from such a fragment's child fragment manager.
        callbacks = parentFragment as? BannerAdLoaderHolder
            ?: throw IllegalArgumentException("Parent must implement Callbacks.")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        expandBottomSheetOnShow()
        val view = inflater.inflate(R.layout.discover_bottom_sheet, container, false)
        // id always holds the view being looked up, so the exception at the end names the first
        // missing one.
        var id = R.id.discoverRecyclerView
        val discoverRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (discoverRecyclerView != null) {
            id = R.id.dragHandle
            if (ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, id) != null) {
                id = R.id.header
                val header = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (header != null) {
                    id = R.id.nestedScrollView
                    val nestedScrollView = ViewBindings.findChildViewById<NestedScrollView>(view, id)
                    if (nestedScrollView != null) {
                        id = R.id.presetRecyclerView
                        val presetRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (presetRecyclerView != null) {
                            // The layout root is assumed to be a CoordinatorLayout; any other root
                            // fails this cast.
                            val root = view as CoordinatorLayout
                            binding = LayoutBinding(
                                root,
                                discoverRecyclerView,
                                header,
                                nestedScrollView,
                                presetRecyclerView,
                                11
                            )
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; the scroll listener checks for this null before touching the header.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (this.view != null) {
            // One decoration instance is added to both lists, so both get the same dividers.
            val dividerRecyclerViewList = CategoryDividerDecoration(activity as Context, 14)

            // Each list gets its own adapter because each receives a separate category list from
            // the view model.
            val discoverCategoryAdapter = CategoryAdapter(this)

            binding!!.apply {
                (discoverRecyclerView as RecyclerView).run {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(activity)
                    addItemDecoration(dividerRecyclerViewList)
                    adapter = discoverCategoryAdapter
                    with(viewModel) {
                        // Observing with viewLifecycleOwner removes the observer when the view is
                        // destroyed, so a recreated view registers a fresh one instead of piling
                        // up duplicates.
                        discoverCategories.observe(
                            viewLifecycleOwner,
                            Observer {
                                discoverCategoryAdapter.submitList(it)
                            }
                        )
                    }
                }

                // Qualified with the fragment because inside binding.apply a bare this would refer
                // to the binding.
                val presetCategoryAdapter =
                    CategoryAdapter(this@ShpDiscoverBottomSheet)
                (presetRecyclerView as RecyclerView).run {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(activity)
                    addItemDecoration(dividerRecyclerViewList)
                    adapter = presetCategoryAdapter
                    with(viewModel) {
                        presetCategories.observe(
                            viewLifecycleOwner,
                            Observer {
                                presetCategoryAdapter.submitList(it)
                            }
                        )
                    }
                }
            }
        }

        binding!!.apply {
            (nestedScrollView as NestedScrollView).viewTreeObserver.addOnScrollChangedListener {
                val currentBinding = binding ?: return@addOnScrollChangedListener
                (currentBinding.header as LinearLayout).isActivated =
                    (currentBinding.nestedScrollView as NestedScrollView).canScrollVertically(-1)
            }
        }
    }
}

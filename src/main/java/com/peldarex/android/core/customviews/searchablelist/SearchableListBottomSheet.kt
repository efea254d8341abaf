/*
 * A bottom sheet that lists items, filters them by search text and reports the picked item to an
 * activity-scoped SearchableListViewModel. onCreateView looks up each required child, builds
 * LayoutVariantBinding, sets the content to 90% of the screen height and clears any earlier
 * results. onViewCreated then wires the adapter, the divider and the search input. It observes
 * `results`, shows the loading view and starts a search with empty text. Each delivery of results
 * hides the loading view and hands any non-null content to SearchableListHandler. A picked row
 * goes to `onSelectAction`. `binding` is only non-null between onCreateView and onDestroyView, so
 * every `binding!!` must run in that window.
 */
package com.peldarex.android.core.customviews.searchablelist

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.resources.Dimens
import app.resources3.LayoutIds
import app.resources3.ViewIds
import app.ui.binding3.LayoutVariantBinding
import app.util.CommonUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.peldarex.android.core.customviews.searchview.SearchView
import kotlin.math.roundToInt
import searchablelist.SearchableListAdapter
import searchablelist.SearchableListHandler
import searchablelist.SearchableListViewModel
import ui.helpers.CategoryDividerDecoration
import ui.helpers.KeyboardPaddingListener
import ui.helpers.expandBottomSheetOnShow

class SearchableListBottomSheet : BottomSheetDialogFragment() {
    /**
     * Scoped to the host activity, so the sheet shares its state with the activity and it outlives
     * the sheet's own view.
     */
    internal val viewModel by activityViewModels<SearchableListViewModel>()

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    internal var binding: LayoutVariantBinding? = null

    /**
     * Set in onViewCreated; reading it earlier throws.
     */
    internal lateinit var adapter: SearchableListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        expandBottomSheetOnShow()
        val view = inflater.inflate(
            LayoutIds.searchable_list_bottom_sheet,
            container,
            false
        )
        // `id` always holds the last view looked up, so when a lookup returns null the exception
        // at the end names that view.
        var id = ViewIds.contentLayout
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (contentLayout != null) {
            id = ViewIds.contentList
            val contentList = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (contentList != null) {
                id = ViewIds.dragHandle
                // The drag handle is only checked for presence and is not kept in the binding.
                if (ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, id) != null) {
                    id = ViewIds.loadingProgress
                    val loadingProgress = ViewBindings.findChildViewById<ProgressBar>(view, id)
                    if (loadingProgress != null) {
                        id = ViewIds.messageTextView
                        val messageTextView = ViewBindings.findChildViewById<TextView>(view, id)
                        if (messageTextView != null) {
                            id = ViewIds.searchLayout
                            val searchLayout = ViewBindings.findChildViewById<SearchView>(view, id)
                            if (searchLayout != null) {
                                id = ViewIds.titleTextView
                                val titleTextView = ViewBindings.findChildViewById<TextView>(view, id)
                                if (titleTextView != null) {
                                    // Later code reads these views by casting the binding's
                                    // fields, so the layout's view types must match those casts.
                                    binding = LayoutVariantBinding(
                                        view as CoordinatorLayout,
                                        contentLayout,
                                        contentList,
                                        loadingProgress,
                                        messageTextView,
                                        searchLayout,
                                        titleTextView
                                    )
                                    // The cast needs contentLayout to be a direct child of the
                                    // CoordinatorLayout. The height comes from the whole display,
                                    // not the window: 2340 px tall gives 2106 px.
                                    val layoutParams = contentLayout.layoutParams as CoordinatorLayout.LayoutParams
                                    // the sheet takes 90% of the screen height
                                    layoutParams.height = (Resources.getSystem().displayMetrics.heightPixels * 0.9).roundToInt()
                                    binding!!.firstView.layoutParams = layoutParams
                                    // It is built for its effect on the content layout; the
                                    // instance is not kept.
                                    KeyboardPaddingListener(requireActivity(), binding!!.firstView)
                                    // The view model lives as long as the activity, so results
                                    // from an earlier opening of the sheet would otherwise reach
                                    // the new observer. Null is ignored by onResultsObtained.
                                    viewModel.results.value = null
                                    return binding!!.rootView
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to stop it holding
        // destroyed views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A selection passes only the item's `value`, which may be null.
        adapter = SearchableListAdapter().also {
            it.onSelect = { item -> onItemSelectedAction(item.value) }
        }
        (binding!!.fourthView as RecyclerView).adapter = adapter

        CategoryDividerDecoration(requireContext(), Dimens.spacing_0x).also {
            it.drawLastDivider = true
            (binding!!.fourthView as RecyclerView).addItemDecoration(it)
        }

        // filter the list whenever the search text changes
        (binding!!.sixthView as SearchView).setOnSearchContentChanged { text ->
            viewModel.applyFilter(text)
        }
        (binding!!.sixthView as SearchView).observeSearchInput()

        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed.
        // Every delivery, null included, hides the loading view.
        viewModel.results.observe(viewLifecycleOwner) { onResultsObtained() }

        // Shown here and hidden by the next delivery of results.
        CommonUtils.setVisibleOrGone(binding!!.fifthView, true)
        // Runs after the observer is registered, so the results of this first search are received.
        viewModel.applyFilter("")
    }

    /**
     * Must only run while the view exists, since it dereferences `binding`.
     */
    private fun onResultsObtained() {
        val results = viewModel.results.value
        CommonUtils.setVisibleOrGone(binding!!.fifthView, false)
        // The loaded content (title, hint, items) is shown by the list's handler. A null value
        // (cleared, or a failed search) changes nothing.
        results?.let { SearchableListHandler(this, 0).invoke(it) }
    }

    /**
     * Forwards the value unchanged; null is passed on as null.
     */
    private fun onItemSelectedAction(id: String?) {
        viewModel.onSelectAction(id)
    }
}

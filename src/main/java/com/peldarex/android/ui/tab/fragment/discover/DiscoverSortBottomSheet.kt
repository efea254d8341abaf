/*
 * Shows a bottom sheet of sorting choices for the discover screen and reports the pick, or a
 * clear, back to its host. onAttach takes the parent fragment as SortCallbacks, and onCreateView
 * checks the layout and builds the binding. onViewCreated loads the category's stored sorting
 * through Room on an IO thread into the shared CategorySortingViewModel, then wires up the list.
 * onClick updates the parent or the activity-scoped FilterViewModel and then dismisses. binding
 * lives from onCreateView to onDestroyView, and callbacks from onAttach to onDetach.
 */
package com.peldarex.android.ui.tab.fragment.discover

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.RxRoom
import androidx.viewbinding.ViewBindings
import app.binding2.RecyclerBinding
import app.callbacks.CallbackDispatcher
import app.callbacks.FunctionDelegateObserver
import app.compat.IoSchedulerProvider
import app.core.handlers.RoomQueryCallable
import app.discover.CategorySortingViewModel
import app.discover.SortCallbacks
import app.rx.ErrorConsumer
import app.dispatch.ActionDispatcher as ResultConsumer
import app.listing.CategoryDividerDecoration
import app.resources10.Layout2
import app.resources10.StringResources
import app.resources10.ViewIds
import app.resources5.RxMapper
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.core.common.entity.filter.PeldarexSorting
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import ui.helpers.expandBottomSheetOnShow
import ui.home.search.FilterViewModel

@AndroidEntryPoint
class DiscoverSortBottomSheet : Hilt_DiscoverSortBottomSheet(), View.OnClickListener {

    /**
     * Scoped to the activity, so the sorting options and selection are shared with other fragments
     * of the same activity rather than lost with this sheet.
     */
    val sortViewModel by activityViewModels<CategorySortingViewModel>()
    private val filterViewModel by activityViewModels<FilterViewModel>()
    internal var binding: RecyclerBinding? = null

    internal var callbacks: SortCallbacks? = null

    /**
     * A parent fragment that is not a SortCallbacks makes this throw; when there is no parent
     * fragment, callbacks stays null and onClick takes the FilterViewModel path.
     */
    override fun onAttach(context: Context) = super.onAttach(context).also {
        parentFragment?.let {
            callbacks = it as? SortCallbacks ?: throw IllegalArgumentException("Parent must implement Callbacks.")
        }
    }

    /**
     * Clear resets sorting and sets max range to -1 on the parent's filter data. Without
     * callbacks, it applies an empty IntMap named by FILTER_REQUEST_KEY ("" if absent). Other
     * views must carry a PeldarexSorting tag.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            if (view.id == ViewIds.clearButton) {
                val currentCallbacks = callbacks
                if (currentCallbacks != null) {
                    // The callbacks must be a ShpDiscoverFragment here, or the cast throws
                    // ClassCastException.
                    val fragment = currentCallbacks as ShpDiscoverFragment
                    fragment.currentFilterData().sorting = PeldarexSorting()
                    fragment.currentFilterData().maxRange = -1
                    val data = fragment.currentFilterData()
                    // The reset data goes back through the parent's tab activity so the new filter
                    // takes effect there.
                    fragment.parentTabActivity.updateFilterData(data)
                } else {
                    filterViewModel.applyFilter(Filter.Value.IntMap(arguments?.getString(FILTER_REQUEST_KEY) ?: "", mapOf()))
                }
            } else {
                // Without callbacks a picked sorting is dropped, yet the sheet still closes.
                callbacks?.run {
                    (this as ShpDiscoverFragment).onSortingSelected(view.tag as PeldarexSorting)
                }
            }
        }
        // Runs for every click, even a null view.
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        expandBottomSheetOnShow()
        val view = inflater.inflate(Layout2.discover_sort_bottom_sheet, container, false)
        // Id of the child currently being looked up, reported if it is missing
        var missingId = ViewIds.clearButton
        val clearButton = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (clearButton != null) {
            missingId = ViewIds.dragHandle
            if (ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, missingId) != null) {
                missingId = ViewIds.header
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) != null) {
                    missingId = ViewIds.recyclerView
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                    if (recyclerView != null) {
                        missingId = ViewIds.sortFiltersTitle
                        if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                            val root = view as CoordinatorLayout
                            // Only the root, clear button and list are kept; the drag handle,
                            // header and title only have to exist.
                            binding = RecyclerBinding(root, clearButton, recyclerView, 0)
                            return root
                        }
                    }
                }
            }
        }
        // Example: if clearButton and dragHandle exist but header does not, missingId is header
        // when the chain stops, so the message names the header resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the sheet from holding the destroyed view; code that runs
        // after this must not use binding.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Five fixed options; both price entries use the same label and differ only in their key.
        val categorySortings = arrayOf(
            PeldarexSorting("d:relevance", getString(StringResources.relevance)),
            PeldarexSorting("a:distance", getString(StringResources.filter_distance)),
            PeldarexSorting("a:price", getString(StringResources.filter_price)),
            PeldarexSorting("d:price", getString(StringResources.filter_price)),
            PeldarexSorting("d:date_start", getString(StringResources.filter_date))
        ).toList()
        sortViewModel.categories = categorySortings

        // Load the stored sorting of the selected category
        val viewModel = sortViewModel
        // With no category argument, the lookup uses the key "default".
        val categoryKey = arguments?.getString(SELECTED_CATEGORY_KEY_KEY) ?: "default"
        val dao = viewModel.repository.client
        // The query has one bind argument, and bindString uses index 1 because SQLite arguments
        // start at 1; at most one row comes back.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM category_sorting WHERE category_sorting.`categoryKey` = ? LIMIT 1",
            1
        )
        query.bindString(1, categoryKey)
        // The query runs on the IO scheduler, its result is mapped by sortingMapper and delivered
        // on the main thread, success and error go to consumers tied to the view model, and the
        // Disposable is stored in its subscription field.
        val single = RxRoom.createSingle<Any>(RoomQueryCallable(8, dao, query))
            .map(RxMapper.sortingMapper)
            .subscribeOn((viewModel.schedulers as IoSchedulerProvider).io())
        val scheduler = AndroidSchedulers.mainThread()
        viewModel.subscription = SingleObserveOn(single, scheduler)
            .subscribe(ResultConsumer(viewModel, 20), ErrorConsumer(viewModel, 24))

        // Null when the argument is absent.
        sortViewModel.selectedOption = arguments?.getString(PRESELECTED_SORTING_KEY)

        // Observed with the view lifecycle, so updates stop after onDestroyView even if the sheet
        // stays attached.
        sortViewModel.sortOptions.observe(viewLifecycleOwner, FunctionDelegateObserver(CallbackDispatcher(this, 9), 5))

        // binding was set in onCreateView, which runs before this method, so the assertion holds
        // here.
        binding!!.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(CategoryDividerDecoration(activity as Context, 14))
        }
    }

    /**
     * Keys read from the fragment's arguments bundle.
     */
    companion object {
        internal const val FILTER_REQUEST_KEY = "filter_request_name"
        internal const val PRESELECTED_SORTING_KEY = "preselected_sorting"

        internal const val SELECTED_CATEGORY_KEY_KEY = "selected_category_key"
    }
}

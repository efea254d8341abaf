/*
 * Shows a horizontal row of filter chips and routes the results of filter edits back into it.
 * Filter lists come from FilterViewModel and go to FilterBarAdapter. A tapped chip goes through
 * onFilterBarItemClick2, while a category filter posted by the view model opens CascaderActivity
 * through cascaderLauncher. The outcomes of the selection sheets arrive through activity-scoped
 * view models, are observed in onViewCreated and are handed to FilterBarCallback with an index per
 * source. onCreateView must build binding before onViewCreated reads it, and onDestroyView clears
 * it again.
 */
package com.peldarex.android.filtering

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding3.MultiLayoutBinding
import com.peldarex.android.R
import com.peldarex.android.core.common.cascader.CascaderActivity
import com.peldarex.android.core.common.entity.cascader.CascaderType
import com.peldarex.android.core.common.entity.filter.Filter
import core.dpToPx
import dagger.hilt.android.AndroidEntryPoint
import app.callbacks3.EdgeSpacingDecoration
import app.dialog.SelectionViewModel as DialogSelectionViewModel
import app.filter2.FilterBarAdapter
import app.filter2.FilterBarCallback
import app.obritor.SelectedItemContent
import dispatch.ReceiverDispatchFunction
import app.filter2.FilterJsonViewModel
import app.image.ImageLoader
import javax.inject.Inject
import app.mapper2.FilterValueMapper
import app.mapper2.FilterValueMapper2
import app.mapper2.ListMultiSelectMapper
import app.mapper2.ListSelectMapper
import app.multiselect.MultiSelectViewModel
import ui.home.search.FilterViewModel
import ui.home.search.MainScreenViewModel
import multiselect.SelectionViewModel
import app.support.ItemActionHelper
import app.filter.mapper.TaxonomyPropertyMapper

@AndroidEntryPoint
internal class FilterBarFragment : Hilt_FilterBarFragment() {

    /**
     * Handed to FilterBarAdapter when the adapter is built in onViewCreated.
     */
    @Inject
    lateinit var iconLoader: ImageLoader

    @Inject
    lateinit var filterValueMapper: ListSelectMapper

    @Inject
    lateinit var stringHolder: TaxonomyPropertyMapper

    @Inject
    lateinit var filterOptionMapper: FilterValueMapper2

    @Inject
    lateinit var filterPropertyMapper: FilterValueMapper

    @Inject
    lateinit var filterValueListMapper: ListMultiSelectMapper

    /**
     * Installed as attributesViewModel's loader each time the view is created.
     */
    @Inject
    lateinit var filterBarDependency: ItemActionHelper

    /**
     * These are activity-scoped: every fragment of the host activity that asks gets the same
     * instances, and they outlive this fragment's view.
     */
    internal val filterViewModel: FilterViewModel by activityViewModels()
    internal val searchViewModel: FilterJsonViewModel by activityViewModels()
    internal val attributesViewModel: SelectionViewModel by activityViewModels()
    internal val sizesViewModel: MultiSelectViewModel by activityViewModels()
    internal val brandsViewModel: DialogSelectionViewModel by activityViewModels()
    private val checkoutViewModel: MainScreenViewModel by activityViewModels()

    /**
     * Assigned only in onViewCreated, after the observers are registered. LiveData delivers
     * nothing until the view lifecycle reaches STARTED, so the adapter exists before the first
     * list arrives.
     */
    internal lateinit var filterBarAdapter: FilterBarAdapter

    /**
     * Non-null from onCreateView until onDestroyView. Observers reach it with ?. while
     * onViewCreated asserts it.
     */
    internal var binding: MultiLayoutBinding? = null

    /**
     * Registration has to happen while the fragment is being constructed; registering after it
     * reaches CREATED throws IllegalStateException. The picked category is applied as the filter's value.
     */
    private val cascaderLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        app.payment.dropin.ActivityResultHandler(this, 1)::onActivityResult,
    )

    /**
     * Binds the two required children by hand. missingId always holds the ID being looked up, so
     * the lookup that fails is the one named in the exception. For example, if
     * filterBarRecyclerView is found but loadingView is not, missingId is already R.id.loadingView
     * when the message is built.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.filter_bar, container, false)
        var missingId = R.id.filterBarRecyclerView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
        if (recyclerView != null) {
            missingId = R.id.loadingView
            val loadingView = ViewBindings.findChildViewById<View>(view, missingId)
            if (loadingView != null) {
                // Cast directly, so the root of filter_bar must be a ConstraintLayout or this
                // throws ClassCastException.
                val root = view as ConstraintLayout
                binding = MultiLayoutBinding(root, recyclerView, loadingView, 11)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment, which can outlive its view (for example on the back stack),
        // keeps no views. The next onCreateView builds a new binding.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each posted list goes to the adapter together with the view's lifecycle.
        filterViewModel.filtersLiveData.observe(viewLifecycleOwner) {
            filterBarAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        }

        // A category filter posted here goes straight to the category picker without a chip tap.
        filterViewModel.categoryFilterLiveData.observe(viewLifecycleOwner) { filter ->
            onFilterBarItemClick(filter)
        }

        // The single-select sheet posts the picked item here; it is applied as the filter's value.
        brandsViewModel.loadingObserved.observe(viewLifecycleOwner) {
            if (it is SelectedItemContent) {
                FilterBarCallback(this, 5)(it)
            } else {
                // Any value other than a picked item drives the spinner. Only a Boolean true shows
                // it, and false, null or any other type hides it.
                binding?.loadingView?.isVisible = it == true
            }
        }
        // The sheet's reset posts the filter name, which clears that filter.
        brandsViewModel.successObserved.observe(viewLifecycleOwner) { data ->
            (data as? String)?.let(FilterBarCallback(this, 6))
        }

        // The multi-select sheet's selections become the filter's value; none clears it.
        sizesViewModel.selectionResult.observe(viewLifecycleOwner) { event ->
            event?.let(FilterBarCallback(this, 3))
        }
        // The multi-select sheet's reset posts the filter name, which clears that filter.
        sizesViewModel.requestResultUpdates.observe(viewLifecycleOwner) { data ->
            data?.let(FilterBarCallback(this, 4))
        }

        // The indices that the opened list preselects, for both list sheets.
        searchViewModel.selectedIndices.observe(viewLifecycleOwner) { filterJson ->
            filterJson?.let(FilterBarCallback(this, 0))
        }

        // Reassigned on every view creation, so a recreated view sets it again on the shared
        // instance before observing its results.
        attributesViewModel.loader = filterBarDependency
        attributesViewModel.resultData.observe(viewLifecycleOwner) { filterString ->
            if (filterString != null) {
                // Null results are skipped, as are null search requests below.
                FilterBarCallback(this, 7)(filterString)
            }
        }
        attributesViewModel.searchRequestData.observe(viewLifecycleOwner) { requestSearchData ->
            requestSearchData?.let(FilterBarCallback(this, 8))
        }
        // A navigation of the main screen makes the next filter list repost its category.
        checkoutViewModel.navigationEventsView.observe(viewLifecycleOwner) { event ->
            FilterBarCallback(this, 9)(event)
        }

        // Chip taps on the adapter's items are routed to onFilterBarItemClick2.
        filterBarAdapter = FilterBarAdapter(iconLoader, ::onFilterBarItemClick2)

        // Non-null here because onCreateView either set it or threw. This local copy shadows the
        // field for the rest of the method.
        val binding = this.binding!!
        // firstView is the RecyclerView passed to the binding in onCreateView.
        val recyclerView = binding.firstView as RecyclerView
        recyclerView.adapter = filterBarAdapter
        // Chips scroll sideways in their list order, not reversed.
        recyclerView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false,
        )
        // Both spacings are 12 dp, turned into pixels through dpToPx with the list's context.
        recyclerView.addItemDecoration(
            EdgeSpacingDecoration(
                dpToPx(recyclerView.context, 12f),
                dpToPx(recyclerView.context, 12f),
            ),
        )
    }

    /**
     * A chip's tap: opens the sheet or screen of the filter's input (dispatch kind 18), or applies
     * the filter's value when it has no input to open.
     */
    fun onFilterBarItemClick2(filter: Filter) {
        // The bound function runs with this fragment as receiver and the tapped filter as its
        // single argument.
        ReceiverDispatchFunction(1, this, FilterBarFragment::class.java, "onFilterBarItemClick2",
            "onFilterBarItemClick2(Lcom/peldarex/android/core/common/entity/filter/Filter;)V", 0, 18)(filter)
    }

    /**
     * Opens CascaderActivity for the filter's category, passing the filter's name and value
     * string, and cascaderLauncher receives the result. The filter's value must be a
     * Filter.Value.SimpleString, otherwise the cast throws ClassCastException. When the fragment
     * has no activity, nothing is launched.
     */
    fun onFilterBarItemClick(filter: Filter) {
        activity?.let { activity ->
            val value = filter.value as Filter.Value.SimpleString
            cascaderLauncher.launch(
                Intent(activity, CascaderActivity::class.java).putExtras(
                    bundleOf(
                        "FILTER_NAME" to value.name,
                        "EXTRA_CASCADER_KEY" to value.value,
                        "EXTRA_CASCADER_TYPE" to CascaderType.FilterableCategories,
                    ),
                ),
            )
        }
    }
}

/*
 * Shows a vertical list of components kept in a view model shared with the host activity. When the
 * view is created it observes that list, hides the RecyclerView when the list is empty and hands
 * the list to the ComponentAdapter. It then sets up the layout manager, the adapter with its click
 * handlers and ad dependencies, and a spacing decoration. LiveData delivers values only once the
 * view's lifecycle has started, which is after onViewCreated has set the adapter.
 */
package com.peldarex.android.devtools.components

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.NativeAdManager as ComponentAdsProvider
import app.delegates.viewBinding
import app.devtools.componentlist.CarouselClickHandler
import app.devtools.componentlist.ComponentListBindingFunction
import app.devtools.componentlist.ComponentListCallbacks
import app.devtools.componentlist.ComponentListViewModel
import app.resources10.AdEligibility as AdManager
import app.resources10.Dimen
import app.resources10.Layout2 as Layout
import app.resources10.ViewIds
import decorations.SpacingItemDecoration
import com.peldarex.android.core.common.entity.component.Component
import app.ui.list2.ComponentAdapter
import com.peldarex.android.databinding.FragmentComponentListSecondBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ComponentListFragment : Hilt_ComponentListFragment(Layout.fragment_component_list_second) {

    // The list callbacks read the binding through the delegate.
    internal val bindingDelegate = viewBinding(ComponentListBindingFunction.BIND_FUNCTION)
    private val binding by bindingDelegate
    /**
     * Scoped to the activity, so the list outlives this fragment's view and is the same instance
     * that other fragments of the activity get.
     */
    private val viewModel: ComponentListViewModel by activityViewModels()

    @Inject
    lateinit var componentAdsProvider: ComponentAdsProvider

    @Inject
    lateinit var adManager: AdManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed
            // and registered again for the next view.
            list.observe(viewLifecycleOwner) { result: List<Any?> ->
                binding.recyclerView.isVisible = result.isNotEmpty()
                binding.recyclerView.adapter?.apply {
                    // Elements are not checked here. The list is passed on as List<Component> only
                    // when the current adapter is a ComponentAdapter; otherwise only the
                    // visibility changes.
                    @Suppress("UNCHECKED_CAST")
                    if (this is ComponentAdapter) submitItems(result as List<Component>)
                }
            }
        }

        val recyclerView = view.findViewById<RecyclerView>(ViewIds.recyclerView)
        // Without a RecyclerView under this id, nothing below runs and the observer finds no
        // adapter to feed.
        if (recyclerView != null) {
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            // onCarouselListingTabClicked is declared further down, but as a property initializer
            // it is set when the fragment is constructed, so it is non-null here. The empty lambda
            // is a no-op handler.
            recyclerView.adapter = ComponentAdapter(
                requireContext(),
                adManager,
                componentAdsProvider,
                CarouselClickHandler(this, 0),
                CarouselClickHandler(this, 1),
                ComponentListCallbacks(this, 1),
                ComponentListCallbacks(this, 2),
                {},
                onCarouselListingTabClicked
            )
            // the view can be recreated while the decoration is still attached
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(SpacingItemDecoration(recyclerView.context, Dimen.spacing_1x))
            }
        }
    }

    /**
     * The adapter's remove-ads button starts the premium flow (PremiumFlowLauncher kind 2 is this
     * fragment's).
     */
    private val onCarouselListingTabClicked = app.discover.PremiumFlowLauncher(this, 2)
}

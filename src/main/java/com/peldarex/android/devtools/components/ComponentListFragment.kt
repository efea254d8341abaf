package com.peldarex.android.devtools.components

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.ComponentAdsProvider
import app.delegates.viewBinding
import app.devtools.componentlist.CarouselClickHandler
import app.devtools.componentlist.ComponentListViewModel
import app.devtools.componentlist.ComponentViewState
import app.resources.AdManager
import app.resources10.Dimen
import app.resources10.Layout2 as Layout
import app.resources10.ViewIds
import app.ui.decoration.SpacingItemDecoration
import app.ui.list2.ComponentAdapter
import com.peldarex.android.databinding.FragmentComponentListSecondBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ComponentListFragment : Hilt_ComponentListFragment(Layout.fragment_component_list_second) {

    private val binding by viewBinding(FragmentComponentListSecondBinding::bind)
    /**
     * Scoped to the activity, so this fragment shares one view model with the activity and its
     * other fragments, and the state outlives view recreation.
     */
    private val viewModel: ComponentListViewModel by activityViewModels()

    @Inject
    lateinit var componentAdsProvider: ComponentAdsProvider

    @Inject
    lateinit var adManager: AdManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // LiveData delivers only once the view lifecycle is started, which comes after the
            // adapter below is set. An empty result hides the list instead of showing a blank one.
            components.observe(viewLifecycleOwner) { result: List<ComponentViewState> ->
                binding.recyclerView.isVisible = result.isNotEmpty()
                binding.recyclerView.adapter?.apply {
                    // Only a ComponentAdapter takes the list; with no adapter or another type, the
                    // result is dropped.
                    if (this is ComponentAdapter) submitList(result)
                }
            }
        }

        val recyclerView = view.findViewById<RecyclerView>(ViewIds.recyclerView)
        if (recyclerView != null) {
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            recyclerView.adapter = ComponentAdapter(
                requireContext(),
                adManager,
                componentAdsProvider,
                { viewModel.onCarouselItemClicked(it) },
                { viewModel.retry(it) },
                { viewModel.onListingClicked(it) },
                { viewModel.onFavouriteClicked(it) },
                {},
                onCarouselListingTabClicked
            )
            // the view can be recreated while the decoration is still attached
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(SpacingItemDecoration(Dimen.spacing_1x))
            }
        }
    }

    /**
     * Only the carousel is forwarded; the second destructured value is ignored.
     */
    private val onCarouselListingTabClicked = CarouselClickHandler<ComponentViewState.CarouselListingTabList> { (carousel, _) ->
        viewModel.onCarouselListingTabClicked(carousel)
    }
}

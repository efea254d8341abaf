/*
 * Shows components from ComponentListViewModel in a vertical RecyclerView through a
 * ComponentListAdapter that also receives the injected AdManager and ComponentAdsProvider. Next,
 * previous, item and create-checkbox clicks go to the view model, and its components LiveData
 * flows back into the adapter via submitItems. When the adapter reports its ad indexes
 * invalidated, the fragment rebinds the whole list.
 */
package com.peldarex.android.core.devtools.components

import adapters.ComponentListAdapter
import ads.ComponentAdsProvider
import componentlist.ComponentListViewModel
import decoration.SpacingDecoration
import viewbinding.FragmentViewBindingDelegate

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.AdManager
import app.R

import com.peldarex.android.core.common.entity.component.Component
import com.peldarex.android.databinding.FragmentComponentListSecondBinding

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ComponentListFragment :
    Hilt_ComponentListFragment(R.layout.fragment_component_list_second) {

    @Inject
    lateinit var adManager: AdManager

    @Inject
    lateinit var componentAdsProvider: ComponentAdsProvider

    private val binding: FragmentComponentListSecondBinding by FragmentViewBindingDelegate(this)

    private val viewModel: ComponentListViewModel by viewModels()

    /**
     * The signal carries no position range, so the whole list is rebound; the null-safe calls make
     * it a no-op while no adapter is attached.
     */
    private val adapterCallback = object : ComponentListAdapter.Callback {
        @SuppressLint("NotifyDataSetChanged")
        override fun onAdIndexesInvalidated() {
            binding.recyclerView?.adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast on the adapter makes an emission a no-op while no adapter is attached.
        viewModel.components.observe(viewLifecycleOwner) {
            // LiveData delivers only once viewLifecycleOwner reaches STARTED, after onViewCreated
            // returns, so the adapter assigned below is normally attached before the first
            // delivery.
            @Suppress("UNCHECKED_CAST")
            (binding.recyclerView.adapter as? ComponentListAdapter)?.submitItems(it as List<Component>)
        }
        view.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = ComponentListAdapter(
                context = requireContext(),
                adManager = adManager,
                componentAdsProvider = componentAdsProvider,
                onNextClicked = { component ->
                    viewModel.onItemNextClicked(
                        component
                    )
                },
                onPrevClicked = { component ->
                    viewModel.onItemPrevClicked(
                        component
                    )
                },
                onComponentClicked = { viewModel.onItemClicked(it) },
                onCreateCheckBoxClicked = { viewModel.onItemCreateCheckBoxClicked(it) },
                onDeleteClicked = {},
                callback = adapterCallback
            )
            // Item decoration offsets add up, so this guard keeps exactly one spacing decoration
            // on the RecyclerView.
            if (itemDecorationCount == 0) {
                addItemDecoration(SpacingDecoration(R.dimen.spacing_1x))
            }
        }
    }
}

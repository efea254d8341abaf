/*
 * Runs the weight-and-size step as a list of ParcelComponent rows fed by
 * SelectedItemViewModel.itemsMutable. itemsMutable merges the shared ParcelSelectionViewModel's
 * dealStateLiveData and selectionResultLiveData through SelectionStateFunction. Tapping a
 * component publishes a copy of it as the shared selection state and opens the SelectData bottom
 * sheet. For a package format, the entries lighter than the chosen weight range are removed first.
 * Confirm applies SelectionStateFunction with 0 to the current items and moves to the services
 * screen only when items is true.
 */
package com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment

import zalsalor.view.ParcelComponentAdapter
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponent
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentData
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentType
import com.peldarex.android.core.common.entity.zalsaLor.SelectDataItem
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import zalsalor.ZalsaLorSpacingDecoration
import db.bindToLifecycle
import app.compat.unbox
import app.binding.LayoutBinding
import listener.ParcelComponentListener
import app.error.ui.HandlerRegistry
import resources.R
import com.jakewharton.rxbinding4.view.clicks
import parcel.selection.ParcelSelectionViewModel
import parcel.selection.SelectedItemViewModel
import parcel.selection.SelectionStateFunction
import app.livedata.events.StatusResult
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Passes itself to ParcelComponentAdapter, whose row events arrive in onComponentSelected.
 */
class ZalsaLorWeightSizeFragment : Hilt_ZalsaLorWeightSizeFragment(), ParcelComponentListener {

    var binding: LayoutBinding? = null

    @Inject
    lateinit var handlerRegistry: HandlerRegistry
    private val zalsaLorViewModel: ParcelSelectionViewModel by activityViewModels()
    private val weightSizeViewModel: SelectedItemViewModel by viewModels()

    lateinit var componentAdapter: ParcelComponentAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = LayoutBinding.inflateZalsaLor(inflater, container).also {
            this.binding = it
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        weightSizeViewModel.apply {
            val zalsaLor = zalsaLorViewModel
            // Reset each time a view is created, so the shared title follows whichever step is
            // showing.
            zalsaLor.titleLiveData.value = R.string.Select_weight_and_size
            // connect to the shared view model only once
            if (selectionViewModel == null) {
                // A non-null selectionViewModel marks the sources as added; the view model
                // survives view recreation, and re-adding them would register duplicates.
                selectionViewModel = zalsaLor
                itemsMutable.addSource(zalsaLor.dealStateLiveData) { SelectionStateFunction(this, 1).invoke(it) }
                itemsMutable.addSource(zalsaLor.selectionResultLiveData) { SelectionStateFunction(this, 2).invoke(it) }
            }
        }

        // Both observers run on each change: this one redraws every row and the next one submits
        // the new list.
        weightSizeViewModel.itemsMutable
            .observe(viewLifecycleOwner) {
                // componentAdapter is assigned below, and the observers only receive values once
                // the view lifecycle is started, after onViewCreated returns.
                componentAdapter.notifyDataSetChanged()
            }

        weightSizeViewModel.itemsMutable
            .observe(viewLifecycleOwner) {
                // An unchecked cast: a value of another shape fails later, inside the adapter.
                componentAdapter.submitList(it as StatusResult<List<ParcelComponent>>?)
            }

        componentAdapter = ParcelComponentAdapter(this)
        binding!!.apply {
            componentList.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                adapter = componentAdapter
                addItemDecoration(
                    ZalsaLorSpacingDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.royal_mail_component_vertical_offset)
                    )
                )
            }

            val button: ShparkleButton = confirmButton
            // The fragment's view lifecycle, so the subscription ends with this view.
            val lifecycleOwner: LifecycleOwner = viewLifecycleOwner
            // ignore repeated taps within two seconds
            val disposable = button.clicks()
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe {
                    SelectionStateFunction(weightSizeViewModel, 0).invoke(weightSizeViewModel.itemsMutable.value)
                    // Only an exact true navigates; null or false keeps the user on this screen.
                    if (weightSizeViewModel.items.value == true) {
                        button.findNavController().navigate(
                            R.id.action_zalsaLorWeightSizeFragment_to_zalsaLorServicesFragment
                        )
                    }
                }
            disposable.bindToLifecycle(lifecycleOwner)
        }
    }

    override fun onComponentSelected(componentType: ParcelComponentType) {
        weightSizeViewModel.apply {
            when {
                componentType == ParcelComponentType.SelectData.WeightRange -> {
                    (itemsMutable.value as StatusResult<List<ParcelComponent>>?)?.data?.run {
                        // first throws NoSuchElementException when the list has no WeightRange
                        // component, unlike the find calls in the PackageFormat branch.
                        val weightRange = first {
                            it.componentType == ParcelComponentType.SelectData.WeightRange
                        }
                        // Publishes a clone rather than the instance held in itemsMutable.
                        selectionViewModel?.mutableSelectionState?.value = weightRange.clone() as ParcelComponent
                    }
                }

                componentType == ParcelComponentType.SelectData.PackageFormat -> {
                    (itemsMutable.value as StatusResult<List<ParcelComponent>>?)?.data?.run {
                        // Cloned before filtering, and it is this clone that is published below.
                        val previousPackageFormat = find {
                            it.componentType == ParcelComponentType.SelectData.PackageFormat
                        }?.clone() as? ParcelComponent

                        val selectedWeight =
                            SelectedItemViewModel.findSelectedItem(
                                find {
                                    it.componentType == ParcelComponentType.SelectData.WeightRange
                                }?.componentData
                            ) as? SelectDataItem.WeightRange

                        // filter lighter items
                        (previousPackageFormat?.componentData as? ParcelComponentData.SelectData)?.list?.let { componentsList ->
                            for (index in ((componentsList.size - 1) downTo 0)) {
                                val item = componentsList[index]
                                // Removes entries whose maxWeight is strictly below the selected
                                // range's max: with maxWeights 1, 2, 5, 10 and a max of 5, the 1
                                // and 2 are dropped and 5 and 10 stay. Any entry that is not a
                                // PackageFormat throws ClassCastException.
                                if ((item as SelectDataItem.PackageFormat).maxWeight.value < selectedWeight?.max.unbox()) {
                                    componentsList.remove(item)
                                }
                            }
                        }

                        // With no PackageFormat component the selection state is left unchanged,
                        // though the sheet still opens.
                        previousPackageFormat?.run {
                            selectionViewModel?.mutableSelectionState?.value = this
                        }
                    }
                }
            }
        }
        // Runs for every component type, including those the when does not match; the sheet then
        // shows whatever selection state was already set.
        findNavController().navigate(R.id.action_zalsaLorWeightSizeFragment_to_selectDataBottomSheet)
    }
}

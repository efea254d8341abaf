/*
 * Updates a SelectedItemViewModel's state through one of three branches, picked by the index given
 * at construction. Branch 0 sets the items flag from whether each SelectData component has a
 * selected item. Branch 1 resets the state of every SelectData component and posts the list into
 * itemsMutable. The remaining branch edits, in place, the components already held in itemsMutable
 * after one component changes, keeping weight range and package format in step, and then posts the
 * same StatusResult back.
 */
package parcel.selection

import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponent
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentData
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentType
import com.peldarex.android.core.common.entity.zalsaLor.SelectDataItem
import com.peldarex.android.core.common.entity.zalsaLor.SelectDataState
import app.livedata.events.StatusResult

// index 0: update completeness flag, 1: reset selection states, otherwise: apply a changed component
class SelectionStateFunction(val viewModel: SelectedItemViewModel, val index: Int) :
    Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?) {
        when (index) {
            0 -> {
                val result = input as StatusResult<List<ParcelComponent>>
                val components = result.data
                components?.filter { it.componentType is ParcelComponentType.SelectData }?.apply {
                    // Any SelectData component with no selected item makes the flag false and
                    // returns early, so the non-empty check below is skipped.
                    val disabled = any { SelectedItemViewModel.findSelectedItem(it.componentData) == null }

                    if (disabled) {
                        // setValue, unlike the postValue calls in the other branches, must run on
                        // the main thread.
                        viewModel.items.value = false
                        return
                    }
                }
                // Reached when every SelectData component has a selected item, or when there are
                // none. The flag is then true only for a non-empty list, so null or empty data
                // gives false.
                viewModel.items.value = result.data.orEmpty().isNotEmpty()
            }
            1 -> {
                val result = input as StatusResult<List<ParcelComponent>>
                result.data?.filter { it.componentType is ParcelComponentType.SelectData }
                    ?.forEach {
                        it.componentData.apply {
                            // State is changed on each component's existing data object; a
                            // SelectData component whose data has another type throws
                            // ClassCastException.
                            this as ParcelComponentData.SelectData

                            // WeightRange starts in DEFAULT so it can be picked first, while the
                            // other selection components start DISABLED; the last branch
                            // re-enables PackageFormat once a weight is selected.
                            state = if (it.componentType == ParcelComponentType.SelectData.WeightRange) {
                                SelectDataState.DEFAULT
                            } else {
                                SelectDataState.DISABLED
                            }
                        }
                    }
                viewModel.itemsMutable.postValue(result)
            }
            else -> {
                val component = input as ParcelComponent?
                val itemsMutable = viewModel.itemsMutable
                // Nothing changes while itemsMutable holds no value; otherwise the incoming
                // component must be non-null, or the !! below throws.
                val value = itemsMutable.value as StatusResult<List<ParcelComponent>>?
                if (value != null) {
                    val components = value.data
                    component!!
                    if (components != null) {
                        for (current in components) {
                            val weightRange = ParcelComponentType.SelectData.WeightRange
                            // The held weight component takes over a selection only when the
                            // changed component is itself the weight range.
                            if (current.componentType == weightRange &&
                                current.componentType == component.componentType
                            ) {
                                val weightComp = current.componentData as ParcelComponentData.SelectData
                                val selectedItem = SelectedItemViewModel.findSelectedItem(component.componentData)
                                // An item stays selected only if its id matches the changed
                                // component's selected item and that item is still flagged.
                                // Example: with selected id 3, items 1, 2 and 3 become false,
                                // false and true.
                                weightComp.list.forEach { selectDataItem ->
                                    selectDataItem.selected =
                                        selectDataItem.id == selectedItem?.id && selectedItem!!.selected
                                }
                                weightComp.state = if (selectedItem != null) {
                                    SelectDataState.VALUE_SELECTED
                                } else {
                                    SelectDataState.DEFAULT
                                }
                                continue
                            }
                            if (current.componentType == ParcelComponentType.SelectData.PackageFormat) {
                                // A change from another component reads the current weight from
                                // the held list; a weight change uses the changed component
                                // itself.
                                val weightRangeComponent = if (component.componentType != weightRange) {
                                    components.firstOrNull {
                                        it.componentType == ParcelComponentType.SelectData.WeightRange
                                    }
                                } else {
                                    component
                                }
                                val selectedWeight =
                                    SelectedItemViewModel.findSelectedItem(weightRangeComponent?.componentData)

                                val packageComp = current.componentData as ParcelComponentData.SelectData
                                val selectedPackage = SelectedItemViewModel.findSelectedItem(component.componentData)
                                packageComp.list.forEach {
                                    // A selected weight range whose max exceeds a package's
                                    // maxWeight deselects that package. Example: a weight max of 5
                                    // clears a package with maxWeight 2 but leaves one with 10 as
                                    // it was. A package change selects only the matching package,
                                    // and only while a weight is selected.
                                    it.selected = if (selectedPackage is SelectDataItem.WeightRange
                                        && selectedPackage.max > (it as SelectDataItem.PackageFormat).maxWeight.value
                                    ) {
                                        false
                                    } else if (selectedPackage !is SelectDataItem.PackageFormat) {
                                        it.selected
                                    } else {
                                        selectedWeight != null &&
                                            it.id == selectedPackage.id && selectedPackage.selected
                                    }
                                }

                                // With no selected weight the package picker is DISABLED; with a
                                // weight but no selected package it is DEFAULT; otherwise it is
                                // VALUE_SELECTED.
                                packageComp.state = when {
                                    selectedWeight == null -> SelectDataState.DISABLED
                                    SelectedItemViewModel.findSelectedItem(packageComp) == null -> {
                                        SelectDataState.DEFAULT
                                    }
                                    else -> {
                                        SelectDataState.VALUE_SELECTED
                                    }
                                }
                            }
                        }
                    }
                    // The same StatusResult instance is posted after the in-place edits, so
                    // observers receive the object they already hold.
                    itemsMutable.postValue(value)
                }
            }
        }
    }
}

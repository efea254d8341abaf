/*
 * Shows a multiple-choice list in an expanded bottom sheet, backed by a MultiSelectViewModel
 * shared with the hosting activity. onCreateView binds the layout. onViewCreated sends each list
 * request to SheetCallback, labels the submit button from the view model's query and wires the
 * clear and submit buttons. Submitting copies the current selections into selectionResult and then
 * closes the sheet.
 */
package com.peldarex.android.core.customviews.selectmultilist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import bindings.MultiSelectListBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import core.R
import app.multiselect.MultiSelectViewModel
import app.multiselect.SheetCallback
import ui.helpers.CategoryDividerDecoration
import ui.helpers.expandBottomSheetOnShow
import app.compat.setVisibleOrGone

class MultiSelectListBottomSheet : BottomSheetDialogFragment() {
    var selectedKey: String? = null
    var requestName: String? = null

    var multiSelectListBinding: MultiSelectListBottomSheetBinding? = null
    /**
     * Scoped to the activity, so the selections and the published result outlive the sheet and can
     * be read by whatever opened it.
     */
    val viewModel: MultiSelectViewModel by activityViewModels()

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        expandBottomSheetOnShow()
        val rootView = layoutInflater.inflate(R.layout.select_multi_list_bottom_sheet, viewGroup, false)
        multiSelectListBinding = MultiSelectListBottomSheetBinding.bind(rootView)
        dialog?.setCancelable(true)
        return multiSelectListBinding!!.root
    }


    override fun onDestroy() {
        super.onDestroy()
        multiSelectListBinding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Each list request fills the title and the list, and re-applies the stored selection.
        viewModel.requestDataUpdates.observe(viewLifecycleOwner) { request -> SheetCallback(this, 0).invoke(request) }
        multiSelectListBinding!!.apply {
            this.recyclerView.addItemDecoration(CategoryDividerDecoration(view.context, R.dimen.spacing_0x))

            this.submitLabelButton.setText(viewModel.query)
            // This is checked once, at creation: an empty selection or a model that has not loaded
            // hides the button.
            this.clearButton.setVisibleOrGone(viewModel.selectedIds.isNotEmpty() && viewModel.hasLoaded)

            this.clearButton.setOnClickListener { viewModel.reset() }
            this.submitLabelButton.setOnClickListener {
                // Publishes the selection before closing, so observers get the result as the
                // sheet is dismissed.
                viewModel.selectionResult.value = viewModel.selections
                dismiss()
            }
        }
    }
}

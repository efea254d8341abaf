/*
 * Shows a single-choice list in a bottom sheet that expands when shown, fed by a
 * SelectionViewModel shared with the hosting activity. onCreateView inflates and binds the layout,
 * and onViewCreated then wires it up: an extError event closes the sheet, list content goes to
 * SelectListCallback, and the clear button resets the view model. A layout listener keeps the
 * selected row at the top whenever the list changes height.
 */
package com.peldarex.android.core.customviews.selectlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import core.R
import databinding.SelectListBottomSheetBinding
import app.helpers.createUnsafeLazy
import app.dialog.SelectListAdapter
import app.dialog.SelectListCallback
import app.dialog.SelectionViewModel
import ui.helpers.CategoryDividerDecoration
import ui.helpers.expandBottomSheetOnShow
import app.compat.setVisibleOrGone

class SelectListBottomSheet : BottomSheetDialogFragment() {

    var selectListBinding: SelectListBottomSheetBinding? = null
    val viewModel: SelectionViewModel by activityViewModels()

    var selectedKey: String? = null
    val adapterLazy: Lazy<SelectListAdapter> =
        createUnsafeLazy { SelectListAdapter(this) }
    /** Bottom padding of the list while its content can scroll (LayoutChangeHandler kind 0). */
    val itemOffset = createUnsafeLazy { resources.getDimensionPixelSize(R.dimen.bottom_sheet_top_padding) }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        expandBottomSheetOnShow()
        val rootView = layoutInflater.inflate(R.layout.select_list_bottom_sheet, viewGroup, false)
        selectListBinding = SelectListBottomSheetBinding.bind(rootView)
        dialog?.setCancelable(true)
        // The binding stays set from here until onDestroy; the non-null assertion in onViewCreated
        // relies on this having run first.
        return selectListBinding!!.root
    }


    override fun onDestroy() {
        super.onDestroy()
        selectListBinding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        viewModel.extError.observe(viewLifecycleOwner) { dismiss() }
        // The list that the filter bar put in the view model: its title and rows (SelectListCallback kind 0).
        viewModel.errorLiveData.observe(viewLifecycleOwner) { content -> content?.let(SelectListCallback(this, 0)) }
        selectListBinding!!.apply {
            this.recyclerView.addItemDecoration(CategoryDividerDecoration(view.context, R.dimen.spacing_0x))
            // Runs on every layout pass, but it scrolls only when the bottom edge moved, for
            // example from 800 to 600 pixels, so the selected row is put back at the top.
            this.recyclerView.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
                if (bottom != oldBottom) {
                    val index = viewModel.selectedIndex
                    // A negative index means no selection, so the list stays where it is; with any
                    // layout manager other than LinearLayoutManager the scroll is skipped.
                    if (index >= 0) {
                        val layoutManager = this.recyclerView.layoutManager
                        if (layoutManager is LinearLayoutManager) {
                            layoutManager.scrollToPositionWithOffset(index, 0)
                        }
                    }
                }
            }
            // This is checked once, at view creation: the button shows only with a selection
            // (index 0 or more) and an initialized model.
            this.clearButton.setVisibleOrGone(viewModel.selectedIndex >= 0 && viewModel.initialized)
            this.clearButton.setOnClickListener { viewModel.reset() }
        }
    }
}

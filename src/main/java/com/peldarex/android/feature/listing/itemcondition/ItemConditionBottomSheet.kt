/*
 * Shows a bottom sheet listing the conditions loaded for the id in its arguments, with the
 * currently chosen one marked. onCreate seeds the view model with the preselected code, starts the
 * load once and observes conditions and selection into the adapter. LiveData delivers to those
 * observers only after the sheet has started, by which time onViewCreated has built the lateinit
 * adapter they use. Tapping a condition passes its code to eventHandler and dismisses; the clear
 * button calls navigator and dismisses.
 */
package com.peldarex.android.feature.listing.itemcondition

import com.jakewharton.rxbinding4.view.clicks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.RecyclerBinding
import ui.helpers.expandBottomSheetOnShow
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.peldarex.android.feature.listing.R
import conditions.ItemConditionAdapter
import conditions.ItemConditionViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import app.rx.disposeWith
import app.listing.CategoryDividerDecoration

@AndroidEntryPoint
class ItemConditionBottomSheet : Hilt_ItemConditionBottomSheet() {

    private var binding: RecyclerBinding? = null

    lateinit var adapter: ItemConditionAdapter

    private val viewModel: ItemConditionViewModel by viewModels()

    var eventHandler: (String) -> Unit = {}

    var navigator: () -> Unit = {}

    /**
     * requireArguments throws when there are no arguments, so onCreate checks arguments before
     * reading this.
     */
    private val itemId: String? by lazy {
        requireArguments().getString("EXTRA_CATEGORY_KEY")
    }

    private val selectedConditionCode: String? by lazy {
        requireArguments().getString("EXTRA_SELECTED_ITEM_CONDITION_KEY")
    }

    /**
     * Only a fresh creation with an item id loads conditions; every creation with an item id
     * registers observers. Missing arguments or a missing id dismiss the sheet.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (arguments != null) {
            val id = itemId
            if (id != null) {
                val viewModel = viewModel
                // A null bundle means a fresh creation; when state is being restored the view
                // model is not asked to load again.
                if (bundle == null) {
                    val selectedCode = if (arguments != null) selectedConditionCode else null
                    if (selectedCode != null) {
                        viewModel.selectedCondition.value = selectedCode
                    }
                    viewModel.viewModelScope.launch {
                        viewModel.loadItemConditions(id)
                    }
                }
                // The observers are registered on every creation with an id, restored or not,
                // because observers do not survive recreation.
                viewModel.conditions.observe(this) { conditions ->
                    conditions?.let { adapter.setItems(it) }
                }
                viewModel.selectedCondition.observe(this) { selectedCondition ->
                    adapter.selectedItemId = selectedCondition
                }
                // Returning here skips the dismiss below, which is reached only when arguments or
                // the id are missing.
                return
            }
        }
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        expandBottomSheetOnShow()
        val view = inflater.inflate(R.layout.bottomsheet_item_condition, container, false)
        // Holds the id of the view that is checked last, for the error message
        var id = R.id.clearButton
        val clearButton = ViewBindings.findChildViewById<TextView>(view, id)
        if (clearButton != null) {
            id = R.id.dragHandle
            if (ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, id) != null) {
                id = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recyclerView != null) {
                    id = R.id.titleTextView
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        // The layout's root must be a CoordinatorLayout, otherwise this cast
                        // throws.
                        val root = view as CoordinatorLayout
                        // The drag handle and title are only checked to exist; the binding keeps
                        // the root, clear button and list.
                        binding = RecyclerBinding(root, clearButton, recyclerView, 1)
                        return root
                    }
                }
            }
        }
        // id names the first required view that was not found, e.g. the recycler view if the clear
        // button and drag handle exist.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onViewCreated relies on onCreateView having set the binding, and it is dropped here so
        // the destroyed view is not held.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val onClick = fun (condition: String) {
            eventHandler.invoke(condition)
            dismiss()
        }
        adapter = ItemConditionAdapter(onClick)
        val binding = binding!!
        val clearButton = binding.textView
        val owner = clearButton.context as? LifecycleOwner
        // Only the first tap in each 2-second window is handled, so a double tap calls navigator
        // and dismiss once.
        val disposable = clearButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe {
            navigator.invoke()
            dismiss()
        }
        // owner is null when the button's context is not a LifecycleOwner.
        disposable.disposeWith(owner)
        val adapter = adapter
        binding.recyclerView.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context)
            it.addItemDecoration(CategoryDividerDecoration(it.context, 6))
        }
    }
}

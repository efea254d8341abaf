/*
 * Shows the choices of one parcel component as a list in a bottom sheet. ParcelInputViewModel
 * mirrors the activity-scoped ParcelSelectionViewModel's selectionLiveData once onViewCreated
 * links the two. onCreateView checks each required child view before it builds the ListItemHolder,
 * and onDestroyView releases it. selectItem changes the flags of the mirrored component in place
 * and reposts it so observers of inputMutable refresh.
 */
package com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment

import zalsalor.view.SelectDataAdapter
import ui.helpers.expandBottomSheetOnShow
import db.bindToLifecycle
import app.resources3.DividerDecoration
import resources.R
import com.jakewharton.rxbinding4.view.clicks
import app.ui.binding3.ListItemHolder
import parcel.selection.ParcelInputViewModel
import parcel.selection.ParcelSelectionViewModel
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.callbacks.CallbackDispatcher
import app.cache.EventDispatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponent
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentData
import com.peldarex.android.core.common.entity.zalsaLor.SelectDataItem
import java.util.concurrent.TimeUnit

/**
 * Bottom sheet listing the SelectData items of the component in the shared selection. Done hands the
 * chosen component back to the shared selection and closes the sheet.
 */
class SelectDataBottomSheet : Hilt_SelectDataBottomSheet() {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! in onViewCreated depends on
     * that window.
     */
    var binding: ListItemHolder? = null

    private val zalsaLorViewModel: ParcelSelectionViewModel by activityViewModels()
    /**
     * selectDataViewModel delegates to this same lazy, so both names reach one fragment-scoped
     * instance.
     */
    internal val viewModelLazy = viewModels<ParcelInputViewModel>()
    private val selectDataViewModel: ParcelInputViewModel by viewModelLazy

    lateinit var selectDataAdapter: SelectDataAdapter


    /**
     * Sets selected to true on every entry equal to item and to false on all others; for [A, B, C]
     * and item B the flags become false, true, false.
     */
    fun selectItem(item: SelectDataItem) {
        selectDataViewModel.apply {
            // A null input, or a component whose data is not SelectData, flags nothing but is
            // still reassigned below; a value that is not a ParcelComponent throws
            // ClassCastException here.
            val component = inputMutable.value as ParcelComponent?
            (component?.componentData as? ParcelComponentData.SelectData)?.list?.forEach {
                it.selected = it == item
            }
            // The list was changed in place, so reassigning the same instance is what notifies
            // inputMutable's observers.
            inputMutable.value = component
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        expandBottomSheetOnShow()
        val view = inflater.inflate(R.layout.bottom_sheet_select_data, container, false)
        // id always holds the last view looked up, so a failed lookup leaves it on the first
        // missing view; a missing dragHandle makes the exception name dragHandle.
        var id = R.id.doneButton
        val doneButton = ViewBindings.findChildViewById<TextView>(view, id)
        if (doneButton != null) {
            id = R.id.dragHandle
            // dragHandle and header are only checked for presence and are not kept in the binding.
            if (ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, id) != null) {
                id = R.id.header
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                    id = R.id.headerTextView
                    val headerTextView = ViewBindings.findChildViewById<TextView>(view, id)
                    if (headerTextView != null) {
                        id = R.id.recyclerView
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (recyclerView != null) {
                            // Assumes the layout root is a CoordinatorLayout; any other root
                            // throws ClassCastException.
                            val root = view as CoordinatorLayout
                            binding = ListItemHolder(root, doneButton, recyclerView, headerTextView)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectDataViewModel.apply {
            val zalsaLor = zalsaLorViewModel
            // connect to the shared view model only once
            if (repository == null) {
                // A non-null repository marks the link as made, because the view model outlives a
                // recreated view and adding the same source twice to the mediator is not allowed.
                repository = zalsaLor
                inputMutable.addSource(zalsaLor.selectionLiveData) { inputMutable.value = it }
            }
        }
        // Bound to the view's lifecycle, so a recreated view does not add a second observer.
        // Updates arrive only once started, after selectDataAdapter is assigned below.
        selectDataViewModel.inputValue.observe(viewLifecycleOwner, Observer(CallbackDispatcher(this, 8)::invoke))

        selectDataAdapter = SelectDataAdapter(this)

        binding!!.apply {
            // The owner comes from the button's context, not from viewLifecycleOwner; the safe
            // cast gives null when that context is not a LifecycleOwner.
            val lifecycleOwner = textview1.context as? LifecycleOwner
            // ignore repeated taps within two seconds; the dispatcher's last branch hands the choice back
            val disposable = textview1.clicks()
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(EventDispatcher(25, textview1, this@SelectDataBottomSheet))
            disposable.bindToLifecycle(lifecycleOwner)

            recyclerView.apply {
                // Tells RecyclerView that adapter changes do not alter its own size.
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                adapter = selectDataAdapter
                addItemDecoration(
                    DividerDecoration(
                        requireContext(),
                        R.dimen.category_divider_height,
                        ContextCompat.getColor(requireContext(), R.color.dark_green_25)
                    )
                )
            }
        }
    }
}

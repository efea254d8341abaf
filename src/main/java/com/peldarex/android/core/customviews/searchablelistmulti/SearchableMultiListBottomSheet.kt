/*
 * A bottom sheet for picking several items from a searchable list, sharing an activity-scoped
 * SelectionViewModel. onCreateView checks each required child, builds FormBinding and sets the
 * content to 90% of the screen height. onViewCreated wires several things: row taps toggle items,
 * each search edit goes to SheetActionHandler, the submit button goes to SheetClickListener and
 * the close view dismisses the sheet. It then observes `headerData`, shows the loading view and,
 * when the view model has a loader, fetches the full list on the io scheduler into
 * `headerLiveData`. Each non-null header value hides the loading view and is shown by
 * SheetActionHandler kind 0. The sheet closes when there is nothing to pick and nothing searched.
 */
package com.peldarex.android.core.customviews.searchablelistmulti

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.FormBinding
import app.resources.Dimens
import app.resources3.LayoutIds
import app.resources3.ViewIds
import app.util.CommonUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.textfield.TextInputEditText
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import app.callbacks4.TaskCallback
import app.network.api.PeldarexApi2
import app.resources5.ActionDispatcher
import multiselect.SheetActionHandler
import multiselect.SheetClickListener
import searchablelist.SearchableListContent
import kotlin.math.roundToInt
import multiselect.SelectableItem
import multiselect.SelectableItemAdapter
import multiselect.SelectionViewModel
import ui.helpers.CategoryDividerDecoration
import ui.helpers.KeyboardPaddingListener
import ui.helpers.expandBottomSheetOnShow

class SearchableMultiListBottomSheet : BottomSheetDialogFragment() {
    /**
     * The latest search text, or null before the first edit. onViewModelHeaderDataChange uses it
     * to decide whether an empty list closes the sheet.
     */
    private var query: String? = null

    /**
     * Scoped to the host activity, so the loader, the selection and the fetched content outlive
     * the sheet's view.
     */
    val viewModel by activityViewModels<SelectionViewModel>()

    /**
     * Set in onCreateView and cleared in onDestroy.
     */
    var binding: FormBinding? = null

    // The component name of the loaded content; the submit click posts it as the request.
    var requestName: String = ""

    /**
     * Set in onViewCreated; reading it earlier throws.
     */
    lateinit var adapter: SelectableItemAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        expandBottomSheetOnShow()
        val view = inflater.inflate(
            LayoutIds.searchable_multi_list_bottom_sheet,
            container,
            false
        )
        // `id` always holds the last view looked up, so the exception at the end names the first
        // one that is missing.
        var id = ViewIds.clearButton
        val clearButton = ViewBindings.findChildViewById<TextView>(view, id)
        if (clearButton != null) {
            id = ViewIds.contentLayout
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
            if (contentLayout != null) {
                id = ViewIds.contentList
                val contentList = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (contentList != null) {
                    id = ViewIds.dragHandle
                    // The drag handle, the search frame and the loupe are only checked for
                    // presence and are not kept in the binding.
                    if (ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, id) != null) {
                        id = ViewIds.loadingProgress
                        val loadingProgress = ViewBindings.findChildViewById<ProgressBar>(view, id)
                        if (loadingProgress != null) {
                            id = ViewIds.messageTextView
                            val messageTextView = ViewBindings.findChildViewById<TextView>(view, id)
                            if (messageTextView != null) {
                                id = ViewIds.searchFrame
                                if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                    id = ViewIds.searchLayout
                                    val searchLayout = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                                    if (searchLayout != null) {
                                        id = ViewIds.submitLabelButton
                                        val submitLabelButton = ViewBindings.findChildViewById<ShparkleButton>(view, id)
                                        if (submitLabelButton != null) {
                                            id = ViewIds.titleTextView
                                            val titleTextView = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (titleTextView != null) {
                                                id = ViewIds.toolbar_loupe
                                                if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                                                    // Later code reads these views by casting the
                                                    // binding's fields, so the layout's view types must
                                                    // match those casts.
                                                    binding = FormBinding(
                                                        view as CoordinatorLayout,
                                                        clearButton,
                                                        contentLayout,
                                                        contentList,
                                                        loadingProgress,
                                                        messageTextView,
                                                        searchLayout,
                                                        submitLabelButton,
                                                        titleTextView
                                                    )
                                                    // The dialog may not exist yet, in which case this
                                                    // does nothing.
                                                    dialog?.setCancelable(true)
                                                    // The cast needs labelView to be a direct child of
                                                    // the CoordinatorLayout. The height comes from the
                                                    // whole display: 2000 px gives 1800 px.
                                                    val layoutParams = binding!!.labelView.layoutParams as CoordinatorLayout.LayoutParams
                                                    // the sheet takes 90% of the screen height
                                                    layoutParams.height = (Resources.getSystem().displayMetrics.heightPixels * 0.9).roundToInt()
                                                    binding!!.labelView.layoutParams = layoutParams
                                                    KeyboardPaddingListener(requireActivity(), binding!!.labelView)
                                                    // The view returned here becomes the fragment's
                                                    // view.
                                                    return binding!!.headerView
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The position indexes `itemsFiltered`, so it refers to the list as currently filtered. A
        // non-Int position throws ClassCastException. The "SELECTED" payload lets the adapter
        // redraw the row partly instead of binding it again.
        adapter = SelectableItemAdapter().also {
            // A row hands its position: the item shown there is toggled, and the row is redrawn with its new state.
            it.itemsLookup = { position ->
                SheetActionHandler(this, 1).invoke(it.itemsFiltered[position as Int])
                it.notifyItemChanged(position, bundleOf("SELECTED" to true))
            }
        }
        (binding!!.bodyView as RecyclerView).adapter = adapter

        CategoryDividerDecoration(requireContext(), Dimens.spacing_0x).also {
            it.drawLastDivider = true
            (binding!!.bodyView as RecyclerView).addItemDecoration(it)
        }

        (binding!!.actionView as TextInputEditText).addTextChangedListener { text ->
            query = text?.toString()
            // Runs on every text change; cleared text, null included, is handed on as an empty
            // string.
            SheetActionHandler(this, 2).invoke(query ?: "")
        }

        // The button's label comes from the "preset_cta_text" argument; with no arguments or no
        // such key it is empty.
        binding!!.contentView.setOnClickListener(SheetClickListener(this, 0))
        (binding!!.contentView as ShparkleButton).setText(arguments?.getString("preset_cta_text") ?: "")
        // Closes the sheet without submitting anything.
        binding!!.closeView.setOnClickListener {
            dismiss()
        }

        // The observer is tied to the view's lifecycle. Null values are skipped in
        // onViewModelHeaderDataChange.
        viewModel.headerData.observe(viewLifecycleOwner) { onViewModelHeaderDataChange() }

        // Shown here and hidden only by a non-null header value.
        CommonUtils.setVisibleOrGone(binding!!.footerView, true)

        val model = viewModel
        // The loader's `primary` must be a PeldarexApi2 and its `secondary` a String (the list
        // url); any other type throws ClassCastException here.
        val source = model.loader
        // Without a source nothing is fetched, and the header data is cleared instead.
        if (source == null) {
            model.headerLiveData.value = null
        } else {
            // The full option list is fetched with an empty filter from the source's list url and
            // turned into the list content (TaskCallback kind 12). The request runs on the io
            // scheduler.
            val request = (source.primary as PeldarexApi2).searchListItems(source.secondary as String, "")
                .map(TaskCallback(source, 12))
                .subscribeOn(model.interactor.io())
            // Results are delivered on the main thread, so the content and the failure (header
            // cleared, ActionDispatcher kind 14) may touch LiveData directly.
            val disposable = SingleObserveOn(request, AndroidSchedulers.mainThread())
                .subscribe({ model.headerLiveData.value = it as SearchableListContent }, ActionDispatcher(model, 14))
            // Disposal is left to the view model's disposables, not to this sheet's view
            // lifecycle.
            model.disposables.add(disposable)
        }
    }

    /**
     * A null value returns before anything changes, so the loading view stays shown.
     */
    private fun onViewModelHeaderDataChange() {
        val headerData = viewModel.headerData.value ?: return
        CommonUtils.setVisibleOrGone(binding!!.footerView, false)
        // The loaded content (title, hint, items with the active ones selected and on top) is
        // shown by the sheet's handler; no items shows the no-content message.
        SheetActionHandler(this, 0).invoke(headerData)
        // nothing to pick from and nothing searched: close the sheet
        if (headerData.contentItems.isEmpty() && query.isNullOrEmpty()) dismiss()
    }

    private fun selectItem(callbackArg: SelectableItem.CallbackArg) {
        when (callbackArg) {
            is SelectableItem.CallbackArg.Click -> {
                viewModel.setAsSelected(callbackArg.position)
            }

            is SelectableItem.CallbackArg.Remove -> {
                viewModel.deleteItemFromRecents(callbackArg.position)
            }
        }
    }
}

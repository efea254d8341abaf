/*
 * Shows a bottom sheet dialog for editing one text value, with a title, a description, an edit
 * field and two buttons, driven by a CascaderViewModel shared with the host activity. onCreateView
 * inflates the layout, checks that each required view exists and builds the binding. onViewCreated
 * then observes the view model's output for as long as the view lives and wires the two buttons.
 * onViewCreated dereferences binding with !!, so it relies on onCreateView having set it, and
 * onDestroy drops it.
 */
package com.peldarex.android.feature.listing.simpletextbottomsheet

import android.os.Bundle
import app.compat.setVisibleOrGone
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.ui.binding3.LayoutBinding
import app.ui.click.DispatchingClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import ui.helpers.KeyboardPaddingListener
import ui.helpers.expandBottomSheetOnShow
import app.listing.ActionClickListener
import app.watchlist3.FunctionObserver
import resources.R
import app.listing.sheet.CascaderViewModel
import app.listing.sheet.SheetBinder
import app.listing.sheet.SimpleTextContent

class SimpleTextBottomSheet : BottomSheetDialogFragment() {
    /**
     * Null until onCreateView has found all required views; code below uses !! and throws if it is
     * still null.
     */
    var binding: LayoutBinding? = null
    /**
     * Scoped to the activity, so every fragment of that activity asking for CascaderViewModel this
     * way gets the same instance and sees the same output.
     */
    val viewModelDelegate = activityViewModels<CascaderViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        expandBottomSheetOnShow()
        val view = inflater.inflate(R.layout.simple_text_bottom_sheet, container, false)

        // Binds the inflated views; a missing required view ends in the exception below.
        var id = R.id.applyButton
        // id is reassigned before each lookup, so when one fails it still holds the ID that was
        // missing.
        val applyButton = ViewBindings.findChildViewById<ShparkleButton>(view, id)
        if (applyButton != null) {
            id = R.id.clearButton
            val clearButton = ViewBindings.findChildViewById<TextView>(view, id)
            if (clearButton != null) {
                id = R.id.dragHandle
                // The drag handle and the input container are only checked for presence; neither
                // is passed to the binding.
                if (ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, id) != null) {
                    id = R.id.itemPropertyContainer
                    if (ViewBindings.findChildViewById<TextInputLayout>(view, id) != null) {
                        id = R.id.itemPropertyDescription
                        val itemPropertyDescription = ViewBindings.findChildViewById<TextView>(view, id)
                        if (itemPropertyDescription != null) {
                            id = R.id.itemPropertyEditText
                            val itemPropertyEditText = ViewBindings.findChildViewById<EditText>(view, id)
                            if (itemPropertyEditText != null) {
                                id = R.id.titleTextView
                                val titleTextView = ViewBindings.findChildViewById<TextView>(view, id)
                                if (titleTextView != null) {
                                    // The root is cast to CoordinatorLayout, so a layout with
                                    // another root type fails here with a ClassCastException
                                    // rather than the exception below.
                                    binding = LayoutBinding(
                                        view as CoordinatorLayout,
                                        applyButton,
                                        clearButton,
                                        itemPropertyDescription,
                                        itemPropertyEditText,
                                        titleTextView
                                    )
                                    // dialog is null when the fragment is not shown as a dialog,
                                    // and then the call is skipped.
                                    dialog?.setCancelable(true)
                                    KeyboardPaddingListener(requireActivity(), binding!!.root)
                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored ID into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only when the fragment itself is destroyed, so the binding stays set between
        // onDestroyView and onDestroy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again for a new view.
        viewModelDelegate.value.output.observe(viewLifecycleOwner, FunctionObserver(SheetBinder(this, 0), 3))

        binding!!.apply {
            // Read once, when the view is created. A null output or a null or empty label hides
            // the clear button.
            // The 22 binding keeps clearButton in firstView and applyButton in fourthView.
            firstView.setVisibleOrGone((viewModelDelegate.value.mutableOutput.value as SimpleTextContent?)?.label.isNullOrEmpty().not())
            firstView.setOnClickListener(DispatchingClickListener(this@SimpleTextBottomSheet, 20))
            fourthView.setOnClickListener(ActionClickListener(16, this@SimpleTextBottomSheet, this))
        }
    }
}

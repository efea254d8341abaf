/*
 * Shows a multi-select bottom sheet backed by a MultiSelectListViewModel shared with the host
 * activity. onCreateView binds five required child views by id, in a fixed order, and throws
 * naming the first one missing. onViewCreated reads the button title, the selected ids and the
 * enabled flag from the view model and wires the buttons. The sheet closes when the view model's
 * dismissEvent emits: it dismisses and then forwards the emitted value to autoSetFragmentResult.
 * The clear and submit buttons call autoSetFragmentResult with null and with an empty list, and
 * neither calls dismiss itself.
 */
package com.peldarex.elisa.custom.views.select_multi_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import decorations.SpacingItemDecoration
import multiselect.MultiSelectListViewModel
import resources.R
import viewbinding.FeedbackBinding

class MultiSelectListBottomSheet : BottomSheetDialogFragment() {

    /**
     * Scoped to the host activity, so the selected ids and the button title set there before the
     * sheet opens are read here.
     */
    private val viewModel: MultiSelectListViewModel by activityViewModels()
    private var binding: FeedbackBinding? = null
    var selectedId: String? = null

    override fun getTheme() = R.style.BottomSheetNoPickDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.select_multi_list_bottom_sheet, container, false)
        // Holds the id of the view being looked up, reported if it is missing
        var id = R.id.clearButton
        val clearButton = ViewBindings.findChildViewById<TextView>(view, id)
        if (clearButton != null) {
            id = R.id.handel
            val handel = ViewBindings.findChildViewById<View>(view, id)
            if (handel != null) {
                id = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recyclerView != null) {
                    id = R.id.submitLabelButton
                    // The submit button is looked up as a ShparkleButton, so the view with this id
                    // must be of that type.
                    val submitButton = ViewBindings.findChildViewById<ShparkleButton>(view, id)
                    if (submitButton != null) {
                        id = R.id.titleTextView
                        val titleTextView = ViewBindings.findChildViewById<TextView>(view, id)
                        if (titleTextView != null) {
                            // The root is cast to ConstraintLayout; a layout with any other root
                            // type throws ClassCastException.
                            binding = FeedbackBinding(
                                view as ConstraintLayout,
                                clearButton,
                                handel,
                                recyclerView,
                                submitButton,
                                titleTextView
                            )
                            dialog?.setCancelable(true)

                            return binding!!.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; id still holds the id of the view that returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission closes the sheet first and then passes the emitted value on as the result.
        viewModel.dismissEvent.observe(viewLifecycleOwner) {
            dismiss()
            autoSetFragmentResult(it)
        }

        // onCreateView either sets binding or throws, so the !! holds when the view was created
        // normally.
        binding!!.run {
            recyclerView.apply {
                addItemDecoration(SpacingItemDecoration(view.context, R.dimen.spacing_0x))
            }
            // The label is read once, when the view is created; later changes to buttonTitle are
            // not shown.
            submitButton.setText(viewModel.buttonTitle)

            clearButton.run {
                com.bumptech.glide.b.Y(this, viewModel.selectedIds.isNotEmpty() && viewModel.isEnabled)
                setOnClickListener {
                    // Reports null and leaves the sheet open; any closing has to come through
                    // dismissEvent.
                    autoSetFragmentResult(null)
                }
            }

            submitButton.setOnClickListener {
                // Reports an empty list and, like clear, does not dismiss here.
                autoSetFragmentResult(emptyList())
            }
        }
    }
}

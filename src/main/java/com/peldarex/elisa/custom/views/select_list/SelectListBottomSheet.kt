/*
 * Shows a bottom sheet dialog that lists items from an activity-scoped SelectListViewModel, so the
 * host activity and the sheet share the title, the items and the selection state. onCreateView
 * inflates the layout and binds its four required child views by hand, throwing if any is missing.
 * onViewCreated then observes the title and items on the view lifecycle, attaches the adapter and
 * shows a handle when the list overflows its height. Picking a row and tapping clear both dismiss
 * the sheet and then call autoSetFragmentResult, with the row's id or with null. onViewCreated
 * dereferences binding with !!, so onCreateView must have set it first.
 */
package com.peldarex.elisa.custom.views.select_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.SelectListBottomSheetBinding
import decorations.SpacingItemDecoration
import resources.R

class SelectListBottomSheet : BottomSheetDialogFragment() {

    /**
     * activityViewModels scopes this to the host activity, so values the activity sets before
     * showing the sheet are seen here.
     */
    private val viewModel: SelectListViewModel by activityViewModels()
    private var binding: SelectListBottomSheetBinding? = null
    var selectedId: String? = null

    /**
     * Built on first access to value, which happens in onViewCreated; a row click dismisses the
     * sheet and then passes that row's id on.
     */
    private val itemsAdapter: Lazy<SelectListAdapter> = lazy {
        SelectListAdapter { id ->
            dismiss()
            autoSetFragmentResult(id)
        }
    }

    override fun getTheme() = R.style.BottomSheetNoPickDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.select_list_bottom_sheet, container, false)
        // Holds the id of the view being looked up, reported if it is missing
        var id = R.id.clearButton
        // Lookups run in a fixed order (clear button, handle, list, title), and the first one that
        // returns null leaves its id in id for the error below.
        val clearButton = ViewBindings.findChildViewById<TextView>(view, id)
        if (clearButton != null) {
            id = R.id.handel
            val handel = ViewBindings.findChildViewById<View>(view, id)
            if (handel != null) {
                id = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recyclerView != null) {
                    id = R.id.titleTextView
                    val titleTextView = ViewBindings.findChildViewById<TextView>(view, id)
                    if (titleTextView != null) {
                        // The root is cast to FrameLayout, so a layout with any other root type
                        // throws ClassCastException here.
                        binding = SelectListBottomSheetBinding(
                            view as FrameLayout,
                            clearButton,
                            handel,
                            recyclerView,
                            titleTextView
                        )
                        // The safe call skips this when the fragment has no dialog, such as when
                        // it is embedded instead of shown as a dialog.
                        dialog?.setCancelable(true)

                        return binding!!.root
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the integer id into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // binding!! here runs only while the view exists.
        viewModel.titleData.observe(viewLifecycleOwner) {
            binding!!.titleTextView.text = it
        }

        viewModel.itemsData.observe(viewLifecycleOwner) {
            // Reading value here creates the adapter if no row click or earlier access has created
            // it yet.
            itemsAdapter.value.submitList(it)
        }

        // Kept as a non-null local so the layout listener below uses this binding without further
        // null checks.
        val binding = this.binding!!
        binding.recyclerView.apply {
            adapter = itemsAdapter.value
            addItemDecoration(SpacingItemDecoration(view.context, R.dimen.spacing_0x))

            // bottom - top is the list's height. For example, a scroll range
            // of 900 against a height of 600 shows the handle.
            addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
                if (binding.recyclerView.computeVerticalScrollRange() > bottom - top) {
                    binding.handel.visibility = View.VISIBLE
                } else {
                    binding.handel.visibility = View.GONE
                }
            }
        }

        binding.clearButton.run {
            com.bumptech.glide.b.Y(this, viewModel.selectedIndex >= 0 && viewModel.selectIsEnabled)
            // Clear dismisses the sheet and reports null, which sets a cleared selection apart
            // from a picked id.
            setOnClickListener {
                dismiss()
                autoSetFragmentResult(null)
            }
        }
    }
}

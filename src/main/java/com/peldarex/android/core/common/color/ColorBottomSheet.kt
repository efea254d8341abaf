/*
 * A bottom sheet fragment that lists every CarColor except ALL and records the user's pick in
 * CarColorViewModel. onCreate seeds the view model's selectedColor and pendingAction from the
 * arguments and observes both. onCreateView binds the required views by hand, and onViewCreated
 * builds the adapter and wires the clear button. The observers use the fragment's own lifecycle,
 * so they first fire once it is started, after onViewCreated has set binding and viewAdapter. A
 * pick goes to the view model, then to the injected tracker, then to colorDialogListener.
 */
package com.peldarex.android.core.common.color

import com.jakewharton.rxbinding4.view.clicks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding3.ListItemHolder
import app.carcolor.CarColorViewModel
import app.carcolor.ColorAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import dagger.hilt.android.AndroidEntryPoint
import decoration.SpacingItemDecoration
import dependencies.ColorPickerDependency
import db.LifecycleDisposables
import app.factory.CarPropertiesCallback
import ui.helpers.expandBottomSheetOnShow
import app.resources5.DimenResources
import app.resources5.LayoutResources
import app.resources5.StringResourceIds
import app.resources5.ViewIds
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * This class is used to create the bottom sheet which displays the colors and allows the user to make a
 * selection. When created, a color is passed through the arguments bundle. This color determines
 * which color in the list is marked as selected.
 */

@AndroidEntryPoint
class ColorBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onViewCreated; the selectedColor observer writes to it, so reading it earlier
     * throws.
     */
    lateinit var viewAdapter: ColorAdapter

    /**
     * Receives each picked colour from colorClickListener.
     */
    @Inject
    lateinit var tracker: CarPropertiesCallback

    @Inject
    lateinit var dependency: ColorPickerDependency

    /**
     * Set by the car properties form that opens the sheet; run once a colour is picked.
     */
    var colorDialogListener: (() -> Unit)? = null

    //Model
    private val viewModel: CarColorViewModel by viewModels()

    //Binding
    private var _binding: ListItemHolder? = null
    /**
     * Throws when used before onCreateView or after onDestroyView, while _binding is null.
     */
    internal val binding: ListItemHolder get() = _binding!!
    /**
     * ALL is removed, so the sheet shows the other 14 colours in declaration order.
     */
    private val colors: MutableList<CarColor> = CarColor.values().toMutableList().apply { remove(CarColor.ALL) }
    /**
     * The view model is updated before the tracker and the listener run, so both see the new
     * selection already recorded.
     */
    val colorClickListener: (CarColor) -> Unit = { color ->
        viewModel.clicked(color)
        // The car properties form that opens the sheet sets tracker to its selected-colour callback.
        tracker.invoke(color)
        colorDialogListener?.invoke()
    }

    /** The clear button's step: the sheet's selection is cleared, as the clear button does. */
    val onClear: () -> Unit = { viewModel.clicked(null) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The argument holds a colour name, matched ignoring case by parseCarColor.
        val preselectedColor = arguments?.getString(COLOR_SELECTED)

        with(viewModel) {
            // pendingAction enables textview1, the clear button, only while a colour is selected.
            pendingAction.observe(this@ColorBottomSheet) { hasSelection ->
                binding.textview1.isEnabled = hasSelection
            }

            selectedColor.observe(this@ColorBottomSheet) { color ->
                viewAdapter.selectedColor = color
            }

            // For example "red" parses to RED, so pendingAction becomes true; "pink" parses to
            // null, so it becomes false.
            if(preselectedColor != null) {
                val color = CarColor.parseCarColor(preselectedColor)
                selectedColor.value = color
                when(selectedColor.value) {
                    null -> pendingAction.value = false
                    else -> pendingAction.value = true
                }
            } else {
                // With no argument nothing is selected, and the clear button starts disabled.
                selectedColor.value = null
                when(selectedColor.value) {
                    null -> pendingAction.value = false
                    else -> pendingAction.value = true
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        expandBottomSheetOnShow()
        // The layout is inflated without attaching it; the fragment attaches the returned root
        // itself.
        val view = inflater.inflate(LayoutResources.color_bottom_sheet_layout, container, false)
        // id always holds the last view looked up, so the exception below names the first required
        // view that is missing.
        var id = ViewIds.clearButton
        val clearButton = ViewBindings.findChildViewById<TextView>(view, id)
        if (clearButton != null) {
            id = ViewIds.dragHandle
            if (ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, id) != null) {
                id = ViewIds.headerTextView
                val headerTextView = ViewBindings.findChildViewById<TextView>(view, id)
                if (headerTextView != null) {
                    id = ViewIds.recyclerView
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (recyclerView != null) {
                        // The cast requires the layout's root to be a CoordinatorLayout and throws
                        // ClassCastException otherwise.
                        val root = view as CoordinatorLayout
                        _binding = ListItemHolder(root, clearButton, headerTextView, recyclerView, 2)
                        return root
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view is not retained; binding throws until
        // the next onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Color
        viewAdapter = ColorAdapter(ArrayList(colors), viewModel.selectedColor.value, colorClickListener)

        //Dimensions
        val contentPadding = resources.getDimensionPixelSize(DimenResources.color_picker_item_padding)
        val contentStartEndPadding = resources.getDimensionPixelSize(DimenResources.color_bottom_sheet_padding_start_end)

        //View
        with(binding) {
            recyclerView.apply {
                adapter = viewAdapter
                setHasFixedSize(true)
                addItemDecoration(SpacingItemDecoration(contentPadding, contentStartEndPadding))
            }

            textview2.text = getString(StringResourceIds.color)

            // Clicks are throttled to one per two seconds and disposed with the view's lifecycle owner
            val clearButtonView = textview1
            val unit = TimeUnit.MILLISECONDS
            // The safe cast yields null when the view's context is not a LifecycleOwner.
            val lifecycleOwner = clearButtonView.context as? LifecycleOwner
            val disposable = clearButtonView.clicks()
                .throttleFirst(2000L, unit)
                .subscribe { viewModel.clicked(null) }
            LifecycleDisposables.bind(disposable, lifecycleOwner)
        }
    }

    companion object {
        /**
         * The arguments key under which the preselected colour name is read.
         */
        private const val COLOR_SELECTED = "COLOR_SELECTED"
    }
}

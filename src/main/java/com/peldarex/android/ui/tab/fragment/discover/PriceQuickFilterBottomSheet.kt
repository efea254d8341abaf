/*
 * Shows a bottom sheet where the user enters a minimum and maximum price, prefilled from the
 * "preset_min_price" and "preset_max_price" arguments. onCreateView builds the binding by hand,
 * then onViewCreated wires the apply and clear buttons, an input filter and two debounced text
 * watchers. Every later callback reads the shared nullable binding and stops once the view is
 * gone. Any edit hides the range error at once, and after half a second without edits
 * validatePriceRange shows it again if the maximum is below the minimum. Apply posts the two
 * entered strings as a fragment result under the request name from the arguments, but only when
 * the range is valid.
 */
package com.peldarex.android.ui.tab.fragment.discover

import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.ui.binding3.DeliveryViewsBinding
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import dagger.hilt.android.AndroidEntryPoint
import com.peldarex.android.ui.tab.fragment.discover.PriceQuickFilterBottomSheetViewModel as PriceInputViewModel
import ui.helpers.expandBottomSheetOnShow
import app.compat.DecimalInputFilter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import resources.R
import db.LifecycleDisposables.addToLifecycle
import com.jakewharton.rxbinding4.widget.textChanges
import ui.home.search.FilterViewModel
import app.text.StringUtils
import app.discover.PriceFilterApplyConsumer

@AndroidEntryPoint
class PriceQuickFilterBottomSheet : Hilt_PriceQuickFilterBottomSheet() {

    /**
     * Scoped to the activity, so the sheet and other fragments of that activity share one
     * instance; here it supplies parseTrimmedDouble for the range checks.
     */
    val priceViewModel by activityViewModels<PriceInputViewModel>()
    val filterViewModel by activityViewModels<FilterViewModel>()
    /**
     * Holds the two text-change subscriptions and is disposed in onDetach rather than
     * onDestroyView; the click subscriptions are handed to addToLifecycle instead.
     */
    val disposables = CompositeDisposable()

    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that can fire after the view
     * is gone read it with a null check, while code that runs during onViewCreated uses !!.
     */
    var binding: DeliveryViewsBinding? = null
    /**
     * Key under which the apply result is posted; when the argument is absent it falls back to an
     * empty string.
     */
    val filterRequestName: String
        get() = arguments?.getString("filter_request_name").orEmpty()

    /**
     * Uses !!, so it must only run while the view exists; validatePriceRange calls it from inside
     * a non-null binding.
     */
    fun showPriceError() {
        // A blank error only highlights the fields; the message itself is shown in errorTextView
        (binding!!.minPriceInputLayout as TextInputLayout).error = " "
        (binding!!.maxPriceInputLayout as TextInputLayout).error = " "
        (binding!!.errorTextView as TextView).visibility = View.VISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching with any parent fragment throws, so the sheet has to be added by an activity's
        // fragment manager.
        if (parentFragment != null) {
            throw IllegalArgumentException("Parent must implement Callbacks.")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        expandBottomSheetOnShow()
        val view = inflater.inflate(R.layout.price_quick_filter_bottom_sheet, container, false)
        // id is updated before each lookup, so when a lookup fails it still names the first
        // missing view, and that resource name goes into the exception.
        var id = R.id.applyButton
        val applyButton = ViewBindings.findChildViewById<ShparkleButton>(view, id)
        if (applyButton != null) {
            id = R.id.clearButton
            val clearButton = ViewBindings.findChildViewById<TextView>(view, id)
            if (clearButton != null) {
                id = R.id.dragHandle
                // The drag handle is only checked for presence and is not kept in the binding;
                // priceFiltersTitle below is treated the same way.
                if (ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, id) != null) {
                    id = R.id.errorTextView
                    val errorTextView = ViewBindings.findChildViewById<TextView>(view, id)
                    if (errorTextView != null) {
                        id = R.id.maxPriceEditText
                        val maxPriceEditText = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                        if (maxPriceEditText != null) {
                            id = R.id.maxPriceInputLayout
                            val maxPriceInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                            if (maxPriceInputLayout != null) {
                                id = R.id.minPriceEditText
                                val minPriceEditText = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                                if (minPriceEditText != null) {
                                    id = R.id.minPriceInputLayout
                                    val minPriceInputLayout =
                                        ViewBindings.findChildViewById<TextInputLayout>(view, id)
                                    if (minPriceInputLayout != null) {
                                        id = R.id.priceFiltersTitle
                                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                            // The layout root is assumed to be a
                                            // CoordinatorLayout; any other root type fails this
                                            // cast with a ClassCastException.
                                            val root = view as CoordinatorLayout
                                            binding = DeliveryViewsBinding(
                                                root,
                                                applyButton,
                                                clearButton,
                                                errorTextView,
                                                maxPriceEditText,
                                                maxPriceInputLayout,
                                                minPriceEditText,
                                                minPriceInputLayout,
                                                7
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view hierarchy from being retained; pending
        // click and debounce callbacks then find null and return.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.minPriceEditText as TextInputEditText).setText(arguments?.getString("preset_min_price"))
        (binding!!.maxPriceEditText as TextInputEditText).setText(arguments?.getString("preset_max_price"))

        (binding!!.applyButton as ShparkleButton).setText(getString(R.string.apply))

        val applyButton: View = binding!!.applyButton as ShparkleButton
        // Null when the button's context is not a LifecycleOwner.
        val applyOwner = applyButton.context as? LifecycleOwner
        // throttleFirst passes the first click and drops the rest for two seconds; clicks at 0 s,
        // 1.5 s and 2.5 s give two handled taps, the first and the third.
        val applyDisposable = applyButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                // The view may be destroyed between the tap and this handler running.
                val currentBinding = binding ?: return@subscribe
                val min = (currentBinding.minPriceEditText as TextInputEditText).text.toString()
                val max = (currentBinding.maxPriceEditText as TextInputEditText).text.toString()
                // For example, min "50" and max "20" give 20 < 50, so the range is invalid and no
                // result is posted; with min "" and max "20" the check is skipped and the empty
                // minimum is sent as is.
                val rangeInvalid = min.isNotEmpty() && max.isNotEmpty() &&
                    with(priceViewModel) { parseTrimmedDouble(max) < parseTrimmedDouble(min) }
                // The result carries the raw field text, not parsed numbers, so the receiver must
                // parse it itself.
                if (!rangeInvalid) parentFragmentManager.setFragmentResult(
                    filterRequestName,
                    Bundle().apply {
                        putString(
                            "selected_min_price",
                            (currentBinding.minPriceEditText as TextInputEditText).text.toString()
                        )
                        putString(
                            "selected_max_price",
                            (currentBinding.maxPriceEditText as TextInputEditText).text.toString()
                        )
                    }
                )
                // The range goes to the filters through the apply consumer, which dismisses the sheet,
                // or keeps it open with the error when the maximum is below the minimum.
                PriceFilterApplyConsumer(applyButton, this, 1).accept(Unit)
            }
        addToLifecycle(applyDisposable, applyOwner)

        with(priceViewModel) {
            val min = (binding!!.minPriceEditText as TextInputEditText).text.toString()
            val max = (binding!!.maxPriceEditText as TextInputEditText).text.toString()
            // The clear button is shown and wired only when a preset put nonblank text in at least
            // one field at view creation; typing later does not reveal it.
            if (!StringUtils.isBlank(min) || !StringUtils.isBlank(max)) {
                (binding!!.clearButton as TextView).visibility = View.VISIBLE

                val clearButton: View = binding!!.clearButton as TextView
                val clearOwner = clearButton.context as? LifecycleOwner
                val clearDisposable = clearButton.clicks()
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // Clearing the text fires both textChanges streams, which in turn hide any
                        // shown range error.
                        val currentBinding = binding ?: return@subscribe
                        (currentBinding.minPriceEditText as TextInputEditText).text?.clear()
                        (currentBinding.maxPriceEditText as TextInputEditText).text?.clear()
                        (currentBinding.minPriceEditText as TextInputEditText).requestFocus()
                    }
                addToLifecycle(clearDisposable, clearOwner)
            }
        }

        val symbolPostfixSeparator = getString(R.string.currency_decimal_separator)
        // One filter array is shared by both fields, with the decimal separator taken from
        // resources. The watchers below hide the error on every change but validate only after 500
        // ms of quiet; debounce emits on a background scheduler, so observeOn moves validation
        // back to the main thread before views are touched. textChanges also emits the current
        // text on subscribe, so prefilled values get validated once.
        val filters = arrayOf<InputFilter>(DecimalInputFilter(symbolPostfixSeparator))

        (binding!!.minPriceEditText as TextInputEditText).filters = filters
        (binding!!.maxPriceEditText as TextInputEditText).filters = filters

        (binding!!.minPriceEditText as TextInputEditText).textChanges()
            .doOnNext { hidePriceError() }
            .debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { validatePriceRange(this) },
                { }
            )
            .also(disposables::add)

        (binding!!.maxPriceEditText as TextInputEditText).textChanges()
            .doOnNext { hidePriceError() }
            .debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { validatePriceRange(this) },
                { }
            )
            .also(disposables::add)

        (binding!!.minPriceEditText as TextInputEditText).requestFocus()
    }

    /**
     * Runs on every keystroke, ahead of the debounce, so a stale error disappears while typing;
     * returns quietly when the view is gone.
     */
    private fun hidePriceError() {
        val currentBinding = binding ?: return
        (currentBinding.minPriceInputLayout as TextInputLayout).error = null
        (currentBinding.maxPriceInputLayout as TextInputLayout).error = null
        (currentBinding.errorTextView as TextView).visibility = View.GONE
    }

    companion object {
        /**
         * Only shows the error, never hides it, and does nothing without a view or when either
         * field is empty; min "10" and max "9.5" give 9.5 < 10, which marks both layouts.
         */
        @JvmStatic
        fun validatePriceRange(fragment: PriceQuickFilterBottomSheet) {
            with(fragment) {
                with(priceViewModel) {
                    binding?.apply {
                        val min = (minPriceEditText as TextInputEditText).text.toString()
                        val max = (maxPriceEditText as TextInputEditText).text.toString()

                        if (min.isNotEmpty() && max.isNotEmpty()) if (parseTrimmedDouble(max) < parseTrimmedDouble(min)) showPriceError()
                    }
                }
            }
        }
    }
}

/*
 * A bottom sheet where the user types a car brand or model and picks from suggestions held in a
 * view model shared with the host activity. onCreate copies the suggestion context argument into
 * that view model and observes its suggestions, input flag and selection. onCreateView inflates
 * the layout, checks every required view and sizes the content area. onViewCreated wires the text
 * field to the view model with a debounce, applies any prefill term, hooks up the clear button and
 * creates the adapter. The suggestions observer uses viewAdapter, which is assigned only in
 * onViewCreated; LiveData observing the fragment's own lifecycle delivers only once it is started,
 * which comes after onViewCreated.
 */
package com.peldarex.android.feature.listing.car

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding3.LayoutBinding
import app.factory.CarBrandSuggestionAdapter
import app.factory.CarBrandSheetCallback
import app.factory.CarBrandViewModel
import app.factory.CarPropertiesCallback
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.peldarex.android.core.common.entity.Suggestion
import ui.helpers.KeyboardPaddingListener
import ui.helpers.expandBottomSheetOnShow
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToInt
import app.resources6.LayoutRes
import app.resources6.ViewIds
import app.nav.routes.ScreenRoute
import db.disposeWith
import com.jakewharton.rxbinding4.widget.textChanges
import com.jakewharton.rxbinding4.view.clicks
import app.compat.SchedulerProvider
import app.payment.dropin.ScreenTracker

class CarBrandAndModelBottomSheet : Hilt_CarBrandAndModelBottomSheet() {

    /**
     * Scoped to the activity, so the same instance is shared with anything else in that activity
     * that requests it.
     */
    internal val viewModel: CarBrandViewModel by activityViewModels()

    /**
     * Adapter taps go to the view model, whose selectedSuggestion then drives the observer set up
     * in onCreate.
     */
    internal val suggestionListener: (Suggestion) -> Unit = { suggestion ->
        viewModel.onSuggestionSelected(suggestion)
    }

    @Inject
    lateinit var schedulers: SchedulerProvider

    lateinit var viewAdapter: CarBrandSuggestionAdapter

    @Inject
    lateinit var suggestionHelper: CarPropertiesCallback

    /**
     * Non-null only from onCreateView until onDestroyView; the !! uses below rely on running
     * inside that window.
     */
    internal var binding: LayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The empty default applies when the key is absent, but with no arguments bundle at all
        // the context is set to null.
        val suggestionContext = arguments?.getString(ARG_SUGGESTION_CONTEXT, "")
        viewModel.suggestionContext.value = suggestionContext
        viewModel.suggestionsLiveData.observe(this) { suggestions -> viewAdapter.setSuggestions(suggestions) }
        viewModel.hasInputLiveData.observe(this) { hasInput -> binding?.firstView?.isVisible = hasInput }
        // Null selections are ignored; a non-null one is passed to a CarBrandSheetCallback built
        // with this fragment.
        viewModel.selectedSuggestion.observe(this) { suggestion -> suggestion?.let(CarBrandSheetCallback(this, 2)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        expandBottomSheetOnShow()
        val view = inflater.inflate(LayoutRes.car_brand_bottom_sheet, container, false)
        // missingId always holds the id being checked, so the exception below names the first view
        // that is absent.
        var missingId = ViewIds.clearButton
        val clearButton = ViewBindings.findChildViewById<ImageButton>(view, missingId)
        if (clearButton != null) {
            missingId = ViewIds.contentLayout
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
            if (contentLayout != null) {
                missingId = ViewIds.dragHandle
                // The drag handle and search container must exist but are not kept in the binding.
                if (ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, missingId) != null) {
                    missingId = ViewIds.editText
                    val editText = ViewBindings.findChildViewById<EditText>(view, missingId)
                    if (editText != null) {
                        missingId = ViewIds.emptyText
                        val emptyText = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (emptyText != null) {
                            missingId = ViewIds.recyclerView
                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                            if (recyclerView != null) {
                                missingId = ViewIds.searchContainer
                                if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                                    binding = LayoutBinding(
                                        view as CoordinatorLayout, clearButton, contentLayout, editText as View, emptyText,
                                        recyclerView as View, 20
                                    )
                                    // The sheet content takes 90% of the screen height
                                    val params = contentLayout.layoutParams as CoordinatorLayout.LayoutParams
                                    // Uses the whole display's height, not the window's: a 2000 px
                                    // tall screen gives 1800 px.
                                    params.height = (Resources.getSystem().displayMetrics.heightPixels * 0.9).roundToInt()
                                    binding!!.secondView.layoutParams = params
                                    KeyboardPaddingListener(requireActivity(), binding!!.secondView)
                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        ScreenTracker.trackScreen(this, ScreenRoute(22))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // skipInitialValue drops the text already present at subscription, and doOnNext runs
        // before the debounce, so onInputChanged sees each keystroke.
        val textInputs = (binding!!.thirdView as EditText).textChanges().skipInitialValue()
            .doOnNext { viewModel.onInputChanged(it.toString()) }
        // Only non-blank text reaches searchSuggestions, so clearing the field never starts a
        // search, while onInputChanged still runs for every change.
        val obs = ObservableFilter(textInputs.debounce(MILLIS_UNTIL_INPUT_SETTLES, TimeUnit.MILLISECONDS)) { it.isNotBlank() }

        // With a 300 ms debounce, typing "bmw" quickly yields one search for "bmw"; observeOn
        // moves the call back to the main thread, because debounce emits on another scheduler.
        obs
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ text -> viewModel.searchSuggestions(text.toString()) }, { })
            .disposeWith(this)

        // Set after subscribing, so a non-blank prefill term passes through onInputChanged and
        // starts a search 300 ms later; the cursor is then placed at the end, or at 0 without a
        // term.
        val prefillText = arguments?.getString(ARG_PREFILL_TERM, "")
        (binding!!.thirdView as EditText).setText(prefillText)
        (binding!!.thirdView as EditText).setSelection(arguments?.getString(ARG_PREFILL_TERM, "")?.length ?: 0)

        // Clear button clicks are throttled and disposed with the button's lifecycle owner
        val clearButton: View = binding!!.firstView
        val owner = clearButton.context as? LifecycleOwner
        // Taps within 2 seconds of an accepted tap are dropped; the empty text emitted by clearing
        // reaches onInputChanged but is filtered out before any search.
        clearButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { (binding?.thirdView as EditText?)?.setText("") }
            .disposeWith(owner)

        // Starts empty; suggestions arrive through setSuggestions from the onCreate observer.
        viewAdapter = CarBrandSuggestionAdapter(emptyArray(), suggestionListener)
        (binding!!.fifthView as RecyclerView).adapter = viewAdapter
    }

    companion object {

        /**
         * Argument key for the text placed in the field when the view is created.
         */
        private const val ARG_PREFILL_TERM = "extra_prefill_term"

        /**
         * Argument key for the value copied into the view model's suggestionContext.
         */
        private const val ARG_SUGGESTION_CONTEXT = "arg_suggestion_context"

        /**
         * Quiet period after the last keystroke before a search is requested.
         */
        private const val MILLIS_UNTIL_INPUT_SETTLES = 300L
    }
}

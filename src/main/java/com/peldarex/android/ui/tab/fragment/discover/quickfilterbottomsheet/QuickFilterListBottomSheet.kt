/*
 * Shows a bottom sheet that lists the options of one custom filter passed in the fragment
 * arguments and reports the user's choice to the hosting activity. onAttach sets the view model
 * factory, and onCreate needs it to build the view model. On first creation onCreate copies the
 * filter's label, options and selected key into the view model's view state, which a
 * QuickFilterObserver then renders. Item taps and throttled clear-button clicks go through
 * listener and handler objects back to the companion extensions, which pass the view model's
 * filter to the activity if it is a QuickFilterHost.
 */
package com.peldarex.android.ui.tab.fragment.discover.quickfilterbottomsheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import di.AppComponent
import injection.Injectors
import app.core.base.shared.viewmodel.ArgsViewModelFactory
import decorations.SpacingItemDecoration
import app.core.feature.ui.tab.fragment.discover.quickfilter.QuickFilterAdapter
import app.core.feature.ui.tab.fragment.discover.quickfilter.QuickFilterClickHandler
import app.core.feature.ui.tab.fragment.discover.quickfilter.QuickFilterHost
import app.core.feature.ui.tab.fragment.discover.quickfilter.QuickFilterItemListener
import app.core.feature.ui.tab.fragment.discover.quickfilter.QuickFilterObserver
import app.core.feature.ui.tab.fragment.discover.quickfilter.QuickFilterViewModel
import app.core.feature.ui.tab.fragment.discover.quickfilter.QuickFilterViewState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding4.view.clicks
import com.peldarex.android.R
import com.peldarex.elisa.core.entity.filter.CustomFilter
import db.autoDispose
import ui.helpers.expandBottomSheetOnShow as inject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class QuickFilterListBottomSheet : BottomSheetDialogFragment() {

    /**
     * Marked for injection but also assigned directly in onAttach, so it is set before onCreate
     * reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: QuickFilterViewModel
    private lateinit var adapter: QuickFilterAdapter

    /**
     * Read lazily from the arguments; null when there are no arguments or nothing is stored under
     * this key.
     */
    private val selectedFilterKey: String? by lazy { arguments?.getString("EXTRA_SELECTED_FILTER_KEY") }

    private val customFilter: CustomFilter? by lazy {
        arguments?.getParcelable<CustomFilter>("EXTRA_CUSTOM_FILTER")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreate, which builds the view model from this factory.
        viewModelFactory = (Injectors.appComponent(this) as AppComponent).viewModelFactoryProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // dismiss() does not return from onCreate, so the view model and observer setup below
        // still run for a context that is not a QuickFilterHost.
        if (context !is QuickFilterHost) {
            dismiss()
        }

        // An ArgsViewModelFactory gets default args bound to this fragment, with null extras; any
        // other factory is used unchanged; the view model is scoped to this fragment.
        viewModel = when (val factory = viewModelFactory) {
            is ArgsViewModelFactory -> factory.withDefaultArgs(this, null)
            else -> factory
        }.let { factory ->
            ViewModelProvider(this, factory).get(QuickFilterViewModel::class.java)
        }

        // Without the parcelled filter there is nothing to list, so the sheet is dismissed and no
        // observer is attached.
        if (arguments == null || customFilter == null) {
            dismiss()
        } else {
            var selectedFilterKey: String? = null

            // Only on first creation; after recreation the fragment-scoped view model already
            // holds the filter and state, and copying the arguments again would replace them.
            if (savedInstanceState == null) {
                // save arguments once on create
                arguments?.let {
                    selectedFilterKey = this.selectedFilterKey
                }

                customFilter?.let { filter ->
                    viewModel.customFilter = filter
                    (viewModel.viewState.value ?: QuickFilterViewState()).also {
                        it.label = filter.label ?: ""
                        it.options = filter.options ?: emptyList()
                        it.selectedFilterKey = selectedFilterKey
                    }.also { viewState ->
                        viewModel.viewState.postValue(viewState)
                    }
                }
            }
            // postValue delivers asynchronously, so the observer sees the state once this
            // fragment's lifecycle is at least started.
            viewModel.viewState.observe(this, QuickFilterObserver(this))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inject()
        return inflater.inflate(R.layout.bottomsheet_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter per view; item events reach this fragment through QuickFilterItemListener.
        adapter = QuickFilterAdapter(QuickFilterItemListener(this))

        // setup click listeners
        view.findViewById<View>(R.id.clearButton)?.let { clearButton ->
            val owner = clearButton.context as? LifecycleOwner
            // ignore further clicks for two seconds after a click
            clearButton.clicks()
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(QuickFilterClickHandler(clearButton, this))
                .autoDispose(owner)
        }

        // setup recyclerview
        view.findViewById<RecyclerView>(R.id.recyclerView)?.run {
            // The qualified this is needed because inside run the bare name adapter means the
            // RecyclerView's own property.
            adapter = this@QuickFilterListBottomSheet.adapter

            layoutManager = LinearLayoutManager(context)

            // add decoration: spacing between items
            addItemDecoration(SpacingItemDecoration(context, 0))
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // region Data binding events

    companion object {

        /**
         * Null before the view exists, after it is destroyed, or if the layout has no title view.
         */
        internal fun QuickFilterListBottomSheet.getTitleView(): TextView? {
            return this.view?.findViewById(R.id.titleTextView)
        }

        internal fun QuickFilterListBottomSheet.clearFilter() {
            (activity as? QuickFilterHost)?.let {
                // Does nothing when the activity is not a QuickFilterHost; passes the filter held
                // by the view model, not the arguments.
                it.onClearFilter(viewModel.customFilter)
            }
        }

        internal fun QuickFilterListBottomSheet.selectFilterOption(option: CustomFilter.Option) {
            (activity as? QuickFilterHost)?.let {
                // Sends the same view-model filter together with the tapped option to the host.
                it.onSelectFilterOption(viewModel.customFilter, option)
            }
        }
    }

    // endregion
}

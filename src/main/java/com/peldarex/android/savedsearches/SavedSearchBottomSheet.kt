/*
 * Shows a bottom sheet for creating, viewing or editing a saved search, driven by
 * SavedSearchViewModel. onCreateView inflates the layout and checks each required child view
 * before it builds the binding. onViewCreated passes the saved search and edit flag from the
 * arguments to the view model, observes its state, error, title and dismiss streams, and wires the
 * name field, both notification switches and the save and delete buttons back to it. State updates
 * fill the fields, while errors end the buttons' loading state and show either an inline name
 * error or a dialog. The binding exists only between onCreateView and onDestroyView, and the state
 * observer and showErrors tolerate it being null.
 */
package com.peldarex.android.savedsearches

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import ui.helpers.expandBottomSheetOnShow
import com.jakewharton.rxbinding4.view.clicks
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.core.common.entity.FilterUi
import com.peldarex.android.core.common.entity.SavedSearch
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.ui.tab.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import app.helpers.createUnsafeLazy
import java.util.concurrent.TimeUnit
import app.resources10.Layout2 as Layout
import app.resources10.StringResources
import app.resources10.ViewIds
import db.disposeOnDestroy
import app.ui.savedsearch.SavedSearchViewModel
import savedsearchbinding.SavedSearchBottomSheetBinding
import ui.home.search.MainActivityFunction

@AndroidEntryPoint
class SavedSearchBottomSheet : Hilt_SavedSearchBottomSheet() {

    /**
     * View Model
     */
    internal val viewModel: SavedSearchViewModel by createViewModelLazy(
        SavedSearchViewModel::class,
        { viewModelStore },
        { defaultViewModelCreationExtras },
        { defaultViewModelProviderFactory }
    )

    /**
     * Saved search to be displayed
     */
    private val savedSearch: SavedSearch by createUnsafeLazy {
        // This argument is required: the !! throws when there are no arguments or no saved search
        // under ARGUMENT_SAVED_SEARCH. The lazy delegate defers that failure until first use, in
        // onViewCreated or the state observer.
        arguments?.getParcelable<SavedSearch>(ARGUMENT_SAVED_SEARCH)!!
    }

    /**
     * Filters UI to be displayed
     */
    private val filters: List<FilterUi> by createUnsafeLazy {
        // Missing filters become an empty list, so the summary then holds only the search word
        // part.
        arguments?.getParcelableArrayList<FilterUi>(ARGUMENT_FILTERS) ?: emptyList()
    }


    /**
     * Binding of the view
     */
    private var binding: SavedSearchBottomSheetBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        expandBottomSheetOnShow()
        val rootView = inflater.inflate(
            Layout.saved_search_bottom_sheet,
            container,
            false
        )
        // Each required view is looked up in turn; the id of the first missing one is reported
        var id = ViewIds.content
        if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) != null) {
            id = ViewIds.deleteSavedSearchButton
            val deleteSavedSearchButton = ViewBindings.findChildViewById<ShparkleButton>(rootView, id)
            if (deleteSavedSearchButton != null) {
                id = ViewIds.dragHandle
                if (ViewBindings.findChildViewById<BottomSheetDragHandleView>(rootView, id) != null) {
                    id = ViewIds.emailSwitch
                    val emailSwitch = ViewBindings.findChildViewById<SwitchMaterial>(rootView, id)
                    if (emailSwitch != null) {
                        id = ViewIds.emailText
                        if (ViewBindings.findChildViewById<TextView>(rootView, id) != null) {
                            id = ViewIds.notificationsSwitch
                            val notificationsSwitch = ViewBindings.findChildViewById<SwitchMaterial>(rootView, id)
                            if (notificationsSwitch != null) {
                                id = ViewIds.notificationsText
                                if (ViewBindings.findChildViewById<TextView>(rootView, id) != null) {
                                    id = ViewIds.saveSearchButton
                                    val saveSearchButton =
                                        ViewBindings.findChildViewById<ShparkleButton>(rootView, id)
                                    if (saveSearchButton != null) {
                                        id = ViewIds.saveSearchEditText
                                        val saveSearchEditText =
                                            ViewBindings.findChildViewById<TextInputEditText>(rootView, id)
                                        if (saveSearchEditText != null) {
                                            id = ViewIds.saveSearchInputLayout
                                            val saveSearchInputLayout =
                                                ViewBindings.findChildViewById<TextInputLayout>(rootView, id)
                                            if (saveSearchInputLayout != null) {
                                                id = ViewIds.saveSearchTitle
                                                val saveSearchTitle =
                                                    ViewBindings.findChildViewById<TextView>(rootView, id)
                                                if (saveSearchTitle != null) {
                                                    id = ViewIds.savedSearchFilters
                                                    val savedSearchFilters =
                                                        ViewBindings.findChildViewById<TextView>(rootView, id)
                                                    if (savedSearchFilters != null) {
                                                        id = ViewIds.switchDivider
                                                        val switchDivider =
                                                            ViewBindings.findChildViewById<View>(rootView, id)
                                                        if (switchDivider != null) {
                                                            // The layout's root must be a CoordinatorLayout,
                                                            // otherwise this cast throws. The content,
                                                            // dragHandle, emailText and notificationsText views
                                                            // are only checked for presence and are not kept in
                                                            // the binding.
                                                            val root = rootView as CoordinatorLayout
                                                            binding = SavedSearchBottomSheetBinding(
                                                                root,
                                                                deleteSavedSearchButton,
                                                                emailSwitch,
                                                                notificationsSwitch,
                                                                saveSearchButton,
                                                                saveSearchEditText,
                                                                saveSearchInputLayout,
                                                                saveSearchTitle,
                                                                savedSearchFilters,
                                                                switchDivider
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
                    }
                }
            }
        }
        // This point is reached only when a lookup failed. id still holds the failing view's id,
        // so a missing emailSwitch, for example, is reported by its resource name.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model's state is reset to null together with the binding when the view goes
        // away. Any later binding use in this sheet finds null and returns early.
        viewModel.state.value = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The edit flag defaults to true both when the key is absent and when there are no
        // arguments at all.
        viewModel.isEdit = arguments?.getBoolean(ARGUMENT_IS_EDIT, true) ?: true
        // postValue delivers the saved search later on the main thread, not during this call.
        viewModel.savedSearch.postValue(savedSearch)

        // This is observed before the listeners below are attached, but LiveData delivers only
        // once the view lifecycle is started. State-driven setText and isChecked changes can
        // therefore reach those listeners and flow back into the view model.
        viewModel.viewState.observe(viewLifecycleOwner, Observer { state ->
            with(binding ?: return@Observer) {
                when (state) {
                    is SavedSearchViewModel.State.ViewingNewSearch -> {
                        // A new search has nothing to delete, so the delete button is removed from
                        // the layout.
                        deleteSavedSearchButton.isGone = true
                        notificationsSwitch.isChecked = state.notifyPush
                        emailSwitch.isChecked = state.notifyEmail
                        // An empty summary is turned into null so that no search word part is
                        // added. For example, summary "bike" with no filters gives just the
                        // search_word text for bike.
                        saveSearchEditText.setText(
                            buildFilterSummary(
                                state.filterSummary?.takeIf { it.isNotEmpty() },
                                filters
                            )
                        )
                    }

                    is SavedSearchViewModel.State.EditingSavedSearch -> {
                        // Editing only relabels the save button and its loading text; the fields
                        // keep what the viewing state set.
                        saveSearchButton.setStringResource(StringResources.save_search)
                        saveSearchButton.setLoadingText(getString(StringResources.save_search_progress))
                    }

                    is SavedSearchViewModel.State.ViewingSavedSearch -> {
                        // A null query is formatted as an empty string rather than "null".
                        saveSearchTitle.text =
                            getString(StringResources.saved_search_autotitle, state.query ?: "")
                        notificationsSwitch.isChecked = state.notifyPush
                        emailSwitch.isChecked = state.notifyEmail
                        // A saved search keeps its own name; only one without a name gets the summary.
                        saveSearchEditText.setText(savedSearch.name.ifEmpty {
                            buildFilterSummary(
                                state.filterSummary?.takeIf { it.isNotEmpty() },
                                filters
                            )
                        })
                    }

                    is SavedSearchViewModel.State.SavingInProgress -> { saveSearchButton.setLoading(true) }
                    is SavedSearchViewModel.State.DeletingInProgress -> { deleteSavedSearchButton.setLoading(true) }
                }
            }
        })

        // Within this sheet, the loading spinners set by the in-progress states are turned off
        // only through showErrors.
        viewModel.errorsEvent.observe(viewLifecycleOwner, Observer { errors ->
            showErrors(errors)
        })

        viewModel.titleFlow.observe(viewLifecycleOwner, Observer<Any?> { container ->
            // The main screen's search results show the saved search (and ask for notifications
            // where they are off); the saved-search list loads again.
            (activity as? MainActivity)?.let { MainActivityFunction(5, it).invoke(container) }
            ViewModelProvider(requireActivity())[SavedSearchViewModel::class.java].categoryState.value = null
        })

        viewModel.dismissEvent.observe(viewLifecycleOwner, Observer {
            // dismissAllowingStateLoss closes the sheet even after the host's state has been
            // saved, where a plain dismiss would throw.
            dismissAllowingStateLoss()
        })

        // If the binding is already gone, none of the listeners below are attached.
        with(binding ?: return) {
            with(saveSearchEditText) {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        // This runs for every change, including the setText calls from the state
                        // observer, so a filled-in summary also becomes the view model's name.
                        viewModel.onSaveSearchNameChange(s.toString())
                    }
                })
            }
            with(notificationsSwitch) {
                // Both switches share one handler, and the switch's id tells the view model which
                // preference changed. The listener fires only when the checked state actually
                // changes.
                setOnCheckedChangeListener { switch, isChecked ->
                    viewModel.onSwitchesChanged(
                        switch.id,
                        isChecked
                    )
                }
            }
            with(emailSwitch) {
                setOnCheckedChangeListener { switch, isChecked ->
                    viewModel.onSwitchesChanged(
                        switch.id,
                        isChecked
                    )
                }
            }
            // Clicks are throttled and disposed with the lifecycle of the hosting context
            with(saveSearchButton) {
                val lifecycleOwner = context as? LifecycleOwner
                // throttleFirst lets the first click through and drops the rest for 2000 ms. For
                // example, clicks at 0, 500 and 2100 ms call onSave at 0 and 2100 ms.
                clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe { viewModel.onSave() }
                    .disposeOnDestroy(lifecycleOwner)
            }
            with(deleteSavedSearchButton) {
                val lifecycleOwner = context as? LifecycleOwner
                // The delete button uses the same 2000 ms throttle, so a quick double tap calls
                // onDelete only once.
                clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe { viewModel.onDelete() }
                    .disposeOnDestroy(lifecycleOwner)
            }
        }
    }

    /**
     * Build string to be used for Filter Summary displayed on UI
     * @param query search term used in search view
     * @param filters applied filters
     * @see [FilterUi]
     */
    private fun buildFilterSummary(query: String?, filters: List<FilterUi>): String {
        // The summary is the optional search word text followed by one filter_applied text per
        // filter, with nothing inserted between the parts.
        val stringBuffer = StringBuffer("")
        query?.let {
            val searchInput = getString(
                StringResources.search_word,
                query
            )
            stringBuffer.append(searchInput)
        }

        // Each filter's values are joined with that filter's own separator. Values red and blue
        // with separator ", " are passed as "red, blue".
        filters.forEach { filterUi ->
            stringBuffer.append(
                getString(
                    StringResources.filter_applied,
                    filterUi.name,
                    filterUi.value.joinToString(filterUi.format.separator)
                )
            )
        }
        return stringBuffer.toString()
    }

    private fun showErrors(errors: List<PeldarexError>) {
        // Any error list, even an empty one, ends the save and delete buttons' loading state.
        binding?.saveSearchButton?.setLoading(false)
        binding?.deleteSavedSearchButton?.setLoading(false)

        // Only the first non-retryable error is handled; retryable errors and any later ones are
        // ignored here.
        val errorWithInvalidFieldId = errors.find { !it.retryable }

        errorWithInvalidFieldId?.let { error ->
            when (error.invalidFieldId) {
                "name" -> {
                    binding?.saveSearchInputLayout?.let { inputLayout ->
                        inputLayout.error = getString(StringResources.give_your_search_a_name)
                        // Marking the handled error retryable means a later call with the same
                        // list skips it. For the name field this happens only while the binding
                        // exists.
                        error.retryable = true
                    }
                }
                else -> {
                    // Any other field, including a null one, falls through to a dialog with the
                    // error's title and message and an OK button that only closes it.
                    val errorTitle = error.title
                    val errorMessage = error.message
                    error.retryable = true
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(errorTitle)
                        .setMessage(errorMessage)
                        .setNegativeButton(StringResources.OK, { _, _ -> })
                        .create()
                        .show()
                }
            }
        }
    }

    companion object {
        /** The opener's argument keys (MainActivitySavedSearchFunction passes the saved search). */
        const val ARGUMENT_SAVED_SEARCH = "extra_saved_search"
        /**
         * ARGUMENT_FILTERS is optional and ARGUMENT_IS_EDIT defaults to true; only
         * ARGUMENT_SAVED_SEARCH must be present.
         */
        const val ARGUMENT_FILTERS = "extra_filters"
        const val ARGUMENT_IS_EDIT = "extra_is_edit"
    }
}

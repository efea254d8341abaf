/*
 * Shows one saved search, taken from the fragment arguments together with the filters to list, in
 * a bottom sheet where the user can toggle notifications and emails and save it. The layout is
 * inflated and bound by hand in onCreateView, used from onViewCreated and released in
 * onDestroyView, so every view access goes through the nullable binding. The view model is the
 * shared state: the sheet posts the argument into it, observers copy its saved search into the
 * views, and switch toggles write modified copies back. A save success dismisses the sheet, and
 * errors are shown either on the name field or in a dialog.
 */
package com.peldarex.elisa.savedsearches

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.elisa.core.entity.FilterUi
import com.peldarex.elisa.core.entity.SavedSearch
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import layouts.ProfileSectionsBinding
import app.resources10.DrawableResources as Drawables
import app.resources10.ViewIds as Ids
import res.Layouts
import res.Strings
import com.peldarex.android.R.style as Styles
import db.LifecycleDisposables
import watchers.TextChangeWatcher

@AndroidEntryPoint
class SavedSearchBottomSheet : Hilt_SavedSearchBottomSheet() {
    /**
     * The owner producer returns this fragment, so the view model is scoped to this sheet rather
     * than to its activity.
     */
    private val viewModel by viewModels<SavedSearchViewModel>({ this })

    var binding: ProfileSectionsBinding? = null

    /**
     * Read on first access in onViewCreated; the argument must be present or the non-null
     * assertion throws.
     */
    private val savedSearch by lazy {
        requireArguments().getParcelable<SavedSearch>(bundleKeySavedSearch)!!
    }

    private val shownFilters by lazy {
        requireArguments().getParcelableArrayList<FilterUi>(bundleKeyShownFilters)!!
    }

    override fun getTheme() = Styles.DiscoverBottomSheetTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflates without attaching to the container, looks up each child by ID and wraps them in
        // the binding, which stays null until this step has run.
        return inflater.inflate(Layouts.saved_search_bottom_sheet, container, false).also {

            // Every child view is required; a missing one fails with its resource name
            fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(it, id)
                ?: throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(id))

            val deleteSavedSearchButton = requireChild<ShparkleButton>(Ids.deleteSavedSearchButton)
            val emailSwitch = requireChild<SwitchCompat>(Ids.emailSwitch)
            val emailText = requireChild<TextView>(Ids.emailText)
            val handel = requireChild<View>(Ids.handel)
            val notificationsSwitch = requireChild<SwitchCompat>(Ids.notificationsSwitch)
            val notificationsText = requireChild<TextView>(Ids.notificationsText)
            val saveSearchButton = requireChild<ShparkleButton>(Ids.saveSearchButton)
            val saveSearchEditText = requireChild<TextInputEditText>(Ids.saveSearchEditText)
            val saveSearchInputLayout = requireChild<TextInputLayout>(Ids.saveSearchInputLayout)
            val saveSearchTitle = requireChild<TextView>(Ids.saveSearchTitle)
            val savedSearchFilters = requireChild<TextView>(Ids.savedSearchFilters)
            val switchDivider = requireChild<View>(Ids.switchDivider)

            // The layout root must be a CoordinatorLayout, or this cast throws.
            val root = it as CoordinatorLayout
            val profileSectionsBinding = ProfileSectionsBinding(
                root,
                deleteSavedSearchButton,
                emailSwitch,
                emailText,
                handel,
                notificationsSwitch,
                notificationsText,
                saveSearchButton,
                saveSearchEditText,
                saveSearchInputLayout,
                saveSearchTitle,
                savedSearchFilters,
                switchDivider
            )
            binding = profileSectionsBinding

            root.setBackgroundResource(Drawables.bottom_sheet_shape)

            com.bumptech.glide.b.k(root)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the stored dismiss value when the view goes away; nulling the binding afterwards
        // turns any later binding?. call into a no-op.
        viewModel.dismissEvent.value = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The value is posted, so the observer below receives it asynchronously once the view
        // lifecycle is started.
        viewModel.setSavedSearchState(savedSearch)

        viewModel.savedSearchOutput.observe(viewLifecycleOwner) {
            val title = it?.name
            // Only non-null fields overwrite the views, but the filters text is rebuilt on every
            // emission; with no criteria it lists only the shown filters.
            if (title != null) binding?.saveSearchTitle?.text = title
            //notifications
            val isNotificationsTurnedOn = it?.isNotificationsOn
            // Setting isChecked fires the switch listener only when the value changes, and that
            // listener posts a copy with the same value, so the round trip stops after one extra
            // emission.
            if (isNotificationsTurnedOn != null) binding?.notificationsSwitch?.isChecked = isNotificationsTurnedOn
            //emails
            val isEmailsTurnedOn = it?.isEmailOn
            if (isEmailsTurnedOn != null) binding?.emailSwitch?.isChecked = isEmailsTurnedOn
            //filters
            binding?.savedSearchFilters?.text = buildFiltersText(it?.criteria?.query, shownFilters)
        }

        viewModel.successOutput.observe(viewLifecycleOwner) {
            // Stops the loading state before closing the sheet.
            binding?.saveSearchButton?.setLoading(false)
            dismiss()
        }

        viewModel.errorOutput.observe(viewLifecycleOwner) {
            showError(it)
        }

        binding?.saveSearchEditText?.addTextChangedListener(TextChangeWatcher(this, 1))
        // Each toggle is written back as a copy of the current state; if no state has arrived yet,
        // the toggle is not recorded.
        binding?.emailSwitch?.setOnCheckedChangeListener { _, isChecked ->
            viewModel.savedSearchOutput.value?.let {
                viewModel.setSavedSearchState(it.copy(isEmailOn = isChecked))
            }
        }
        binding?.notificationsSwitch?.setOnCheckedChangeListener { _, isChecked ->
            viewModel.savedSearchOutput.value?.let {
                viewModel.setSavedSearchState(it.copy(isNotificationsOn = isChecked))
            }
        }
        binding?.saveSearchButton?.let { button ->
            val owner = button.context as? LifecycleOwner
            // Each emission of this button stream starts a save; the subscription is bound to the
            // button's context when that context is a LifecycleOwner, and owner is null otherwise.
            val disposable = org.bouncycastle.asn1.cryptopro.a.d(button, 2000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    viewModel.saveSearch()
                }
            LifecycleDisposables.bindToLifecycle(disposable, owner)
        }

        binding?.deleteSavedSearchButton?.let { button ->
            val owner = button.context as? LifecycleOwner
            val disposable = org.bouncycastle.asn1.cryptopro.a.d(button, 2000L, TimeUnit.MILLISECONDS)
                .subscribe { }
            LifecycleDisposables.bindToLifecycle(disposable, owner)
        }
    }

    private fun showError(errors: List<PeldarexError>) {
        binding?.saveSearchButton?.setLoading(false)
        // Only the first unreported error is handled, and it is marked reported so a redelivered
        // list does not show it again. For [A reported, B unreported with field "name"], B appears
        // inline on the name input.
        errors.firstOrNull { !it.reported }?.let { error ->
            if (error.invalidFieldId == "name") {
                // The error is marked reported right after its message is resolved, inside also.
                binding?.saveSearchInputLayout?.error =
                    getString(Strings.give_your_search_a_name).also { error.reported = true }
            } else {

                val title = error.title
                val errorMessage = error.message
                error.reported = true

                // Any other error opens a dialog with its title and message and a single OK button
                // that closes it.
                AlertDialog.Builder(requireContext())
                    .setTitle(title)
                    .setMessage(errorMessage)
                    .setNegativeButton(Strings.OK) { dialog, _ -> dialog.dismiss() }
                    .create()
                    .show()
            }
        }
    }

    /**
     * Appends the search-word line when a query exists, then one line per shown filter with its
     * values joined by the filter type's separator. For query "bike" and a filter Color with [red,
     * blue], the result is the search_word text for "bike" followed by filter_applied for Color
     * with red and blue joined by that separator. A null query with an empty list gives an empty
     * string.
     */
    fun buildFiltersText(search: String?, shownFilters: List<FilterUi>): String {
        val builder = StringBuffer("")

        if (search != null) builder.append(getString(Strings.search_word, search))

        shownFilters.forEach {
            builder.append(getString(Strings.filter_applied, it.name, it.values.joinToString(it.type.separator())))
        }

        return builder.toString()
    }
}

/*
 * Runs an address search screen. Text typed into the search field is trimmed and handed to the
 * view model, which is asked to search once the query has at least two characters. View-model
 * streams are observed through handler objects, and the list adapter shows the suggestions. The
 * address information passed in by the launching intent is stored in the view model before
 * anything is observed. When a screen launched from here returns RESULT_OK, that address
 * information is added to the returned intent and this screen finishes. showLooking, hideAllStatus
 * and showErrors each set every status view's visibility, so whichever of them ran last decides
 * what the status area shows.
 */
package com.peldarex.android.feature.address.suggestion

import app.resources8.Dimens
import app.resources8.DrawableIds
import app.resources8.StringResources
import addressbinding.AddressSuggestionBinding
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.address.AddressInformation
import com.peldarex.android.core.common.error.PeldarexError
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import db.disposeWith
import com.jakewharton.rxbinding4.widget.textChanges
import com.peldarex.android.core.common.entity.address.AddressSuggestion
import address.suggestion.ui.ActivityActionConsumer
import address.suggestion.ui.AddressSuggestionActionHandler
import address.suggestion.ui.AddressSuggestionAdapter
import address.suggestion.ui.AddressSuggestionViewModel
import timber.log.Timber
import com.jakewharton.rxbinding4.view.clicks
import app.compat.setUpWindow as setupWindowInsets
import app.resources3.DividerDecoration

class AddressSuggestionActivity : Hilt_AddressSuggestionActivity() {

    val binding: AddressSuggestionBinding by lazy {
        AddressSuggestionBinding.inflate(layoutInflater)
    }

    val viewModel: AddressSuggestionViewModel by viewModels()

    /**
     * Holds only the text-change subscription, which is disposed in onDestroy; the button
     * subscriptions are tied to lifecycle owners instead.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Assigned in onCreate, and used by showLooking, hideAllStatus and showErrors, so calling any
     * of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewAdapter: AddressSuggestionAdapter

    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * as the result API requires.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any result other than RESULT_OK is ignored and this screen stays open.
        when(it.resultCode) {
            RESULT_OK -> {
                // If the returning screen sent no data intent, returnIntent is null and the
                // address information is not passed back.
                val returnIntent = it.data?.putExtra(
                        RESULT_SUGGESTION_PICKER_ADDRESS, viewModel.addressInformation)
                setResult(RESULT_OK, returnIntent)
                finish()
            }
        }
    }

    /**
     * The first tap only drops focus from the search field; a tap with no focus closes the screen.
     */
    val navigationAction: () -> Unit = {
        if (binding.searchInput.isFocused) {
            binding.searchInput.clearFocus()
        } else {
            finish()
        }
    }

    /**
     * Clearing the text also fires the text-change stream, so searchAddresses runs with an empty
     * query: no search starts, and false is posted to errorLiveData.
     */
    val clearAction: () -> Unit = {
        binding.searchInput.text?.clear()
        hideAllStatus()
    }

    /** A tapped suggestion: an address is looked up in full, a container searched within. */
    val onSuggestionSelected = AddressSuggestionActionHandler(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setupWindowInsets()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { navigationAction() }

        // Falls back to a default AddressInformation when the intent carries none.
        viewModel.addressInformation = intent.getAddressInformation()

        // Each stream is rendered by its handler kind: 1 the suggestions, 2 the address lookup
        // (its result opens the location screen), 3 whether the field holds a query.
        viewModel.suggestions.observe(this, AddressSuggestionActionHandler(this, 1))
        viewModel.state.observe(this, AddressSuggestionActionHandler(this, 2))
        viewModel.errors.observe(this, AddressSuggestionActionHandler(this, 3))

        viewAdapter = AddressSuggestionAdapter(onSuggestionSelected)
        binding.recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                adapter = viewAdapter
                addItemDecoration(
                    DividerDecoration(context, Dimens.spacing_0x)
                )
            }

        // A tap on the end drawable clears the search input
        binding.searchInput.setOnTouchListener { _, event ->
            val endDrawable = binding.searchInput.compoundDrawables[2]
            // A release counts as a tap on the icon when rawX lies within the icon's width of the
            // field's right edge.
            if (event.action == MotionEvent.ACTION_UP && endDrawable != null &&
                event.rawX >= binding.searchInput.right - endDrawable.bounds.width()
            ) {
                clearAction()
            }
            // Returning false lets the field still handle the touch, for example placing the
            // cursor.
            false
        }

        // skipInitialValue stops the text present at subscription from triggering a search. An
        // error is logged and ends the stream.
        val textChangesDisposable = binding.searchInput.textChanges().skipInitialValue()
            .subscribe({
                searchAddresses()
            }, {
                Timber.e(it)
            })
        compositeDisposable.add(textChangesDisposable)

        binding.searchInput.requestFocus()

        val retryButton = binding.retryButton
        val retryOwner = retryButton.context as? LifecycleOwner
        // throttleFirst passes the first click and drops any further clicks within the next 2000
        // ms.
        val retryDisposable = retryButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                searchAddresses()
            }
        retryDisposable.disposeWith(retryOwner)

        val errorButton: View = binding.errorButton
        val errorOwner = errorButton.context as? LifecycleOwner
        val errorDisposable = errorButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Clearing the text runs searchAddresses through the text-change stream.
                binding.searchInput.text?.clear()
            }
        errorDisposable.disposeWith(errorOwner)

        val manualEntryButton = binding.manualEntryButton
        manualEntryButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(ActivityActionConsumer(manualEntryButton, this)).disposeWith(manualEntryButton.context as? LifecycleOwner)
    }

    /**
     * The query is always stored, and errorLiveData receives whether the trimmed text is
     * non-empty, but a search starts only for two or more characters. For example, " a " trims to
     * "a" (length 1): the query is set and true is posted, but no search runs. "ab" starts a
     * search with a null second argument.
     */
    fun searchAddresses() {
        viewModel.query = binding.searchInput.text.toString().trim()
        viewModel.errorLiveData.postValue(binding.searchInput.text.toString().trim().isNotEmpty())
        if (binding.searchInput.text.toString().trim().length > 1) {
            viewModel.search(binding.searchInput.text.toString().trim(), null)
        }
    }

    /**
     * Empties the list, shows the clear icon, the searching message and the progress indicator,
     * and hides the buttons and the empty state.
     */
    fun showLooking() {
            viewAdapter.suggestions = listOf()
            viewAdapter.notifyDataSetChanged()
            binding.searchInput.setCompoundDrawablesWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(this, DrawableIds.ic_address_clear), null)
            binding.messageText.text = getString(StringResources.looking_for_addresses)
            binding.messageText.visibility = View.VISIBLE
            binding.errorButton.visibility = View.GONE
            binding.retryButton.visibility = View.GONE
            binding.emptyState.visibility = View.GONE
            binding.progressIndicator.visibility = View.VISIBLE
        }

    fun hideAllStatus() {
        viewAdapter.suggestions = listOf()
        viewAdapter.notifyDataSetChanged()
        binding.searchInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        binding.messageText.visibility = View.GONE
        binding.errorButton.visibility = View.GONE
        binding.retryButton.visibility = View.GONE
        binding.emptyState.visibility = View.GONE
        binding.progressIndicator.visibility = View.GONE
    }

    /**
     * Each error is handled in turn. An error whose code equals LOOKING_ERROR replaces the list
     * with the inline connection message and both buttons. Every other error is marked retryable
     * and opens its own dialog, so two such errors stack two dialogs.
     */
    fun showErrors(errors: List<PeldarexError>) {
        errors.forEach { error ->
            if (error.code == LOOKING_ERROR) {
                viewAdapter.suggestions = listOf()
                viewAdapter.notifyDataSetChanged()
                binding.searchInput.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(this, DrawableIds.ic_address_clear), null)
                binding.messageText.setText(StringResources.cant_connect_at_the_moment)
                binding.errorButton.setText(StringResources.try_again)
                binding.messageText.visibility = View.VISIBLE
                binding.errorButton.visibility = View.VISIBLE
                binding.retryButton.visibility = View.VISIBLE
                binding.emptyState.visibility = View.GONE
                binding.progressIndicator.visibility = View.GONE
            } else {
                error.isRetryable = true
                val dialog = MaterialAlertDialogBuilder(this)
                    .setTitle(error.title)
                    .setMessage(error.message)
                    .setNegativeButton(StringResources.OK) { _: DialogInterface, _: Int -> }
                    .create()
                dialog.show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    companion object {
        private const val LOOKING_ERROR = 160000

        /** Key of the looked-up address in the result this screen returns. */
        const val RESULT_SUGGESTION_PICKER_ADDRESS = "RESULT_SUGGESTION_PICKER_ADDRESS"

        /**
         * Returns the parcelable stored under EXTRA_ADDRESS_INFORMATION_DATA, or a new
         * AddressInformation when the intent has no extras or no value under that key.
         */
        fun Intent.getAddressInformation() =
                extras?.let {
                    BundleCompat.getParcelable(
                        it,
                        "EXTRA_ADDRESS_INFORMATION_DATA",
                        AddressInformation::class.java)
                } ?: AddressInformation()
    }
}

/*
 * Lets the user type an address, lists matching suggestions, and returns an address as the
 * activity result under EXTRA_ADDRESS_INFORMATION_DATA. Text changes in the field go through
 * onQueryChanged to the view model. The view model's suggestion, error, loading and selection
 * LiveData then drive the list and the info, progress and manual-entry views. A picked suggestion
 * is handed to the view model, and a value on its selected-address LiveData sets the result and
 * finishes. The manual-entry button returns the address information the activity was started with,
 * and an error with code 160000 turns the screen into a retry state.
 */
package com.peldarex.elisa.address.suggestion

import com.peldarex.elisa.address.suggestion.databinding.AddressSuggestionBinding

import com.peldarex.elisa.address.AddressSourceType
import com.peldarex.elisa.address.R

import activityutils.setupWindow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager


import decorations.SpacingItemDecoration

import com.peldarex.elisa.address.AddressInformation
import com.peldarex.elisa.core.error.PeldarexError

import dagger.hilt.android.AndroidEntryPoint

import db.autoDispose
import com.jakewharton.rxbinding4.widget.textChanges

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class AddressSuggestionActivity : Hilt_AddressSuggestionActivity() {

    private lateinit var viewAdapter: AddressSuggestionAdapter
    private lateinit var binding: AddressSuggestionBinding
    private lateinit var toolbar: Toolbar

    private val viewModel: AddressSuggestionViewModel by viewModels()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Registered as a field initializer so the launcher exists before the activity starts.
     * Whatever result the launched activity returns is passed straight back as this activity's
     * result, and this activity then closes.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        setResult(it.resultCode, it.data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AddressSuggestionBinding.inflate(layoutInflater).also { setContentView(it.root) }

        toolbar = findViewById(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_navigation_back)

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        toolbar.setNavigationOnClickListener { finish() }

        setupWindow()

        viewModel.addressInformation = extractAddressInformation(intent)

        // These observers use viewAdapter, which is assigned further down. That works because
        // LiveData delivers values only once the activity is started, after onCreate has finished.
        viewModel.mutableSuggestions.observe(this) { suggestions ->
            viewAdapter.items = suggestions
            viewAdapter.notifyDataSetChanged()
            // The no-address message and the manual button appear together, and only when the
            // result list is empty.
            binding.noAddressFound.visibility = if (suggestions.isEmpty()) View.VISIBLE else View.GONE
            binding.manualAddressButton.visibility = binding.noAddressFound.visibility
        }

        viewModel.mutableErrors.observe(this) { errors ->
            handleErrors(errors)
        }

        viewModel.mutableLoadingState.observe(this) { isLoading ->
            if (isLoading) {
                showLoading()
            } else {
                val editText = binding.addressEditText.text
                // When loading ends with two or more characters in the field, only the spinner is
                // hidden and the current list stays. With zero or one character, for example after
                // the text was cut back to "a", showIdle resets everything.
                if (editText?.isNotEmpty() == true && editText.length > 1) {
                    binding.progressBar.visibility = View.GONE
                } else {
                    showIdle()
                }
            }
        }

        viewModel.mutableSelectedAddress.observe(this) { addressInformation ->
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra("EXTRA_ADDRESS_INFORMATION_DATA", addressInformation)
            )
            finish()
        }

        viewAdapter = AddressSuggestionAdapter({
            onItemSelected(it)
        })

        binding.recyclerView.also {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = viewAdapter
            it.addItemDecoration(SpacingItemDecoration(it.context, R.dimen.spacing_0x))
        }

        binding.addressEditText.setOnTouchListener { view, event ->
            // A tap on the clear icon at the end of the field empties it.
            val clearIcon = binding.addressEditText.compoundDrawables[2]
            // compoundDrawables[2] is the right-hand drawable. With a view width of 400, right
            // padding of 16 and an icon 24 wide, a release at x 360 or more counts as a tap on the
            // icon. Once showIdle has removed the icon, the check fails and nothing is cleared.
            if (event.action == MotionEvent.ACTION_UP && clearIcon != null &&
                event.x >= view.width - view.paddingRight - clearIcon.bounds.width()
            ) {
                binding.addressEditText.text?.clear()
            }
            /**
             * Return false here to allow the EditText to handle the event as normal.
             * This is important as returning true stops the event from being handled and that means
             * the EditText won't become focused or open the keyboard.
             */
            false
        }

        // skipInitialValue stops a query from running for the text present at subscription, and
        // errors from the stream are ignored. The subscription is disposed in onDestroy.
        compositeDisposable.add(
            binding.addressEditText.textChanges().skipInitialValue()
                .subscribe({ onQueryChanged() }, { })
        )

        binding.addressEditText.requestFocus()

        val manualAddressButton = binding.manualAddressButton
        // The lifecycle owner is the button's context when that context is a LifecycleOwner, and
        // null otherwise.
        val manualAddressOwner = manualAddressButton.context as? LifecycleOwner
        org.bouncycastle.asn1.cryptopro.a.d(manualAddressButton, 2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Returns the address information the activity was started with, unchanged, rather
                // than a selected suggestion.
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("EXTRA_ADDRESS_INFORMATION_DATA", viewModel.addressInformation)
                )
                finish()
            }
            .autoDispose(manualAddressOwner)

        // After a connection error this link offers to try the search again.
        val linkInformation = binding.linkInformation
        val linkInformationOwner = linkInformation.context as? LifecycleOwner
        // Re-running onQueryChanged resends the current text, so a retry loads suggestions only if
        // the field still holds two or more characters.
        org.bouncycastle.asn1.cryptopro.a.c(linkInformation, 2000L, TimeUnit.MILLISECONDS)
            .subscribe { onQueryChanged() }
            .autoDispose(linkInformationOwner)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    private fun onItemSelected(suggestion: AddressSuggestion?) {
        viewModel.selectedAddress(suggestion)
    }

    /**
     * The text is trimmed before both checks, so "  a " becomes "a": hasQuery is marked true but
     * nothing is requested. Because postValue is used, the hasQuery update reaches its observers
     * later on the main thread, not right away.
     */
    private fun onQueryChanged() {
        val query = binding.addressEditText.text.toString().trim()
        viewModel.currentQuery = query
        viewModel.hasQuery.postValue(query.length > 0)
        // Suggestions are only requested from two characters on.
        if (query.length > 1) {
            viewModel.loadSuggestions(query, null)
        }
    }

    /**
     * Code 160000 is handled on screen: the list is cleared and the retry link and manual button
     * are shown. Every other error is marked reported and gets its own dialog, so several errors
     * open several dialogs.
     */
    private fun handleErrors(errors: List<PeldarexError>) {
        errors.forEach {
            when (it.code) {
                160000 -> {
                    viewAdapter.items = emptyList()
                    viewAdapter.notifyDataSetChanged()
                    binding.addressEditText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(this, R.drawable.ic_address_clear),
                        null
                    )
                    binding.infoInformation.setText(R.string.cant_connect_at_the_moment)
                    binding.linkInformation.setText(R.string.try_again)
                    binding.infoInformation.visibility = View.VISIBLE
                    binding.linkInformation.visibility = View.VISIBLE
                    binding.manualAddressButton.visibility = View.VISIBLE
                    binding.noAddressFound.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                }
                else -> {
                    it.reported = true
                    AlertDialog.Builder(this)
                        .setTitle(it.title)
                        .setMessage(it.message)
                        .setNegativeButton(R.string.OK) { _, _ -> }
                        .create()
                        .show()
                }
            }
        }
    }

    /**
     * Clears the old results and shows the clear icon, the searching message and the spinner. The
     * clear icon is what lets the touch listener in onCreate empty the field.
     */
    private fun showLoading() {
        viewAdapter.items = emptyList()
        viewAdapter.notifyDataSetChanged()
        binding.addressEditText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(this, R.drawable.ic_address_clear),
            null
        )
        binding.infoInformation.text = getString(R.string.looking_for_addresses)
        binding.infoInformation.visibility = View.VISIBLE
        binding.linkInformation.visibility = View.GONE
        binding.manualAddressButton.visibility = View.GONE
        binding.noAddressFound.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Resets the screen to the empty-query look, which also removes the clear icon.
     */
    private fun showIdle() {
        viewAdapter.items = emptyList()
        viewAdapter.notifyDataSetChanged()
        binding.addressEditText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            null,
            null
        )
        binding.infoInformation.visibility = View.GONE
        binding.linkInformation.visibility = View.GONE
        binding.manualAddressButton.visibility = View.GONE
        binding.noAddressFound.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    /**
     * If the intent has no extras, or no parcelable under the key, a default with source type
     * NONE, an empty list and empty strings is used instead. The view model therefore always
     * receives a non-null value here.
     */
    private fun extractAddressInformation(intent: Intent): AddressInformation {
        return intent.extras?.let {
            BundleCompat.getParcelable(it, "EXTRA_ADDRESS_INFORMATION_DATA", AddressInformation::class.java)
        } ?: AddressInformation(null, emptyList(), AddressSourceType.NONE, false, false, "", "")
    }
}

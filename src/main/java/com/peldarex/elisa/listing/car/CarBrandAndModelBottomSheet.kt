/*
 * Shows a full-height bottom sheet where the user types a car brand and picks one from a list.
 * Typed text goes to CarBrandAndModelViewModel, whose brands and clearVisible LiveData drive the
 * adapter, the empty-state text and the clear button. Tapping a row builds a refined search intent
 * from that brand, returns it as a fragment result and dismisses the sheet. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.peldarex.elisa.listing.car

import adapter.CarBrandAdapter

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges

import dagger.hilt.android.AndroidEntryPoint

import databinding.CarBrandBottomSheetBinding

import db.addTo
import extensions.configureBottomSheet

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import model.CarBrand

import navigation.Navigator

import app.compat.SchedulerProvider

import ui.prepareDialog

@AndroidEntryPoint
class CarBrandAndModelBottomSheet : Hilt_CarBrandAndModelBottomSheet() {

    @Inject lateinit var schedulers: SchedulerProvider

    @Inject lateinit var navigator: Navigator

    val viewModel: CarBrandAndModelViewModel by viewModels()

    private lateinit var viewAdapter: CarBrandAdapter

    private var binding: CarBrandBottomSheetBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_BottomSheetStyle)

        // With no arguments this becomes null; with arguments but no such key, getString falls
        // back to an empty string.
        viewModel.suggestionContext.value = arguments?.getString(ARG_SUGGESTION_CONTEXT, "")

        // The fragment is the owner, so callbacks arrive only once it is started, which comes
        // after onViewCreated has assigned viewAdapter.
        viewModel.brands.observe(this) { brands -> onBrandsChanged(brands) }

        viewModel.clearVisible.observe(this) { visible -> binding?.clearButton?.isVisible = visible }
    }

    // SUPERCLASS OVERRIDE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        prepareDialog(this)
        val binding = CarBrandBottomSheetBinding.inflate(inflater, container, false)
        this.binding = binding

        binding.root.setBackgroundResource(R.drawable.bottom_sheet_shape)

        // Let the list take the full screen height
        this.binding!!.root.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            // Uses the system display metrics, so this is the whole display height in pixels.
            minimumHeight = Resources.getSystem().displayMetrics.heightPixels
        }

        return this.binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observers from onCreate outlive the view, which is why they reach the binding
        // through safe calls.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        configureBottomSheet { it.state = BottomSheetBehavior.STATE_EXPANDED }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            // Each edit reaches onInputChanged at once through doOnNext, then again after 300 ms
            // without further edits; empty text is filtered out of the debounced path, so clearing
            // updates the view model only once.
            editText.textChanges()
                .skipInitialValue()
                .doOnNext { viewModel.onInputChanged(it.toString()) }
                .filter { it.length >= 1 }
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(schedulers.main)
                .subscribe(
                    { input -> viewModel.onInputChanged(input.toString()) },
                    { Logger.e("Failed to listen to changes on EditText", it) },
                )
                .addTo(this@CarBrandAndModelBottomSheet)
            // The prefill goes through the subscription above, so a non-blank prefill empties the
            // list and shows the clear button.
            editText.setText(arguments?.getString(ARG_PREFILL_TERM, ""))
            editText.setSelection(arguments?.getString(ARG_PREFILL_TERM, "")?.length ?: 0)
            // Clear the input, ignoring repeated taps for a short while
            val lifecycleOwner = clearButton.context as? LifecycleOwner
            // Setting the text to null emits an empty change, which hides the clear button through
            // onInputChanged.
            clearButton.clicks()
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe { editText.text = null }
                .addTo(lifecycleOwner)
        }
        // Starts empty; onBrandsChanged replaces the items wholesale and redraws every row.
        viewAdapter = CarBrandAdapter(emptyArray(), itemClickHandler)
        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = viewAdapter
        }
    }

    /**
     * Runs block only when brands holds a value, so taps before the first emission do nothing.
     */
    private fun withBrands(block: (Array<CarBrand>) -> Unit) {
        viewModel.brands.value?.let(block)
    }

    /**
     * An empty array, as set for any non-blank input, hides the list and shows emptyText instead.
     */
    private fun onBrandsChanged(brands: Array<CarBrand>) {
        viewAdapter.items = brands
        viewAdapter.notifyDataSetChanged()

        val isListEmpty = brands.isEmpty()
        binding?.recyclerView?.isVisible = !isListEmpty
        binding?.emptyText?.isVisible = isListEmpty
    }

    /**
     * index is a position in the current brands array; a missing brand id becomes an empty string.
     */
    private val itemClickHandler: (Int) -> Unit = { index ->
        withBrands {
            val brand = it[index]
            val context = requireContext()
            val intent = SearchNewSuggestionAndModelActivity.newRefinedInstance(
                from = Source.BRAND,
                brand = Referenceable(
                    id = brand.id?.value.orEmpty(),
                    value = Local(brand.text.toString(context)),
                ),
            )
            // Listeners under REQUEST_KEY receive the built intent wrapped in a success result.
            setFragmentResult(
                BrandAndModelResult.REQUEST_KEY,
                BrandAndModelResult(Result.Success(intent)).toBundle(),
            )
            dismiss()
        }
    }

    companion object {

        internal const val ARG_PREFILL_TERM = "extra_prefill_term"
        internal const val ARG_SUGGESTION_CONTEXT = "arg_suggestion_context"
    }
}

/*
 * Shows a bottom sheet that lists items in demand, with a progress bar while they load and a
 * throttled call-to-action button. onAttach pulls dependencies from the app component and
 * onCreateView binds the views by hand. onViewCreated then gets the activity-scoped
 * InDemandViewModel, wires the button and adapter, observes uiState and starts the item request.
 * uiState changes come back through ResultObserver to this fragment as its Target, which drives
 * setLoading.
 */
package com.peldarex.android.ui.indemand

import adapters.InDemandItemsAdapter

import viewmodels.InDemandCallback
import viewmodels.InDemandViewModel

import mappers.ItemsMapper

import app.compat.setVisible

import di.AppComponent

import extensions.FragmentInjector

import app.resources5.MediaUrlProvider as MediaUrlSource

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldarex.android.MainCtaButton
import com.peldarex.android.R
import io.reactivex.rxjava3.kotlin.addTo
import app.rx.disposeOnDestroy

import observers.ResultObserver

import analytics.TrackedEvent as TrackingEvent

import viewclicks.ClickConsumer
import com.jakewharton.rxbinding4.view.clicks

import databinding.InDemandBottomSheetBinding

import decorations.SpacingItemDecoration

import injection.Injectors

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class InDemandBottomSheet : BottomSheetDialogFragment(), ResultObserver.Target {

    private var _binding: InDemandBottomSheetBinding? = null

    /**
     * Reading this before onCreateView binds or after onDestroyView clears throws, so use it only
     * during the view's life.
     */
    private val binding
        get() = _binding!!

    lateinit var inDemandViewModel: InDemandViewModel

    /**
     * Overrides a ResultObserver.Target member and is created in onViewCreated, so it must not be
     * read before then.
     */
    override lateinit var inDemandItemsAdapter: InDemandItemsAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mediaUrl: MediaUrlSource

    override fun getTheme(): Int = R.style.BottomSheetDialog

    /**
     * These fields must be set before onViewCreated reads viewModelFactory and mediaUrl.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appComponent: AppComponent =
                Injectors.appComponent(this) as AppComponent
        viewModelFactory = appComponent.viewModelFactoryProvider.get()
        mediaUrl = appComponent.mediaUrlProvider.get() as MediaUrlSource
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        FragmentInjector.inject(this)
        val view = layoutInflater.inflate(R.layout.in_demand_bottom_sheet, container, false)
        // Looks up every child view of the binding; yields the id of the first one that is missing.
        val missingId: Int = run {
            val ctaButtonSellYours = ViewBindings.findChildViewById<MainCtaButton>(view, 2131362430)
                    ?: return@run 2131362430
            val dividerView = ViewBindings.findChildViewById<View>(view, 2131362929)
                    ?: return@run 2131362929
            val inDemandItemsGroup = ViewBindings.findChildViewById<Group>(view, 2131363036)
                    ?: return@run 2131363036
            val inDemandItemsList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363037)
                    ?: return@run 2131363037
            val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363208)
                    ?: return@run 2131363208
            val loadingProgressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363225)
                    ?: return@run 2131363225
            val textView = ViewBindings.findChildViewById<TextView>(view, 2131364392)
                    ?: return@run 2131364392
            val spacerView = ViewBindings.findChildViewById<View>(view, 2131364545)
                    ?: return@run 2131364545
            _binding = InDemandBottomSheetBinding(view as ConstraintLayout, ctaButtonSellYours, dividerView,
                    inDemandItemsGroup, inDemandItemsList, linearLayout, loadingProgressBar, textView, spacerView)
            // This is a non-local return out of onCreateView, which works because run is inline.
            // So the code after run is reached only when a lookup above returned a missing id.
            return binding.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // If view is destroyed, take the binding with it.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every start, so one impression is sent each time. A missing source
        // argument is sent as an empty string.
        val source = arguments?.getString("source") ?: ""
        val event = TrackingEvent("in_demand_screen_impression")
        event.params["source"] = source
        event.send()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to the activity, so the same instance, with its disposables, is
        // shared beyond this sheet.
        inDemandViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(InDemandViewModel::class.java)

        with(binding) {
            val unit = TimeUnit.MILLISECONDS
            val owner = ctaButtonSellYours.context as? LifecycleOwner
            // throttleFirst keeps the first tap in each 2000 ms window. Taps at 0, 500 and 2100 ms
            // pass at 0 and 2100. The owner is null when the button's context is not a
            // LifecycleOwner.
            ctaButtonSellYours.clicks().throttleFirst(2000L, unit)
                    .subscribe(ClickConsumer(ctaButtonSellYours, this@InDemandBottomSheet))
                    .disposeOnDestroy(owner)
        }

        inDemandItemsAdapter = InDemandItemsAdapter(mediaUrl)
        with(binding.inDemandItemsList) {
            adapter = inDemandItemsAdapter
            addItemDecoration(SpacingItemDecoration(context, 0, 0, 0, 6))
        }

        addViewModelObservers()
        startCollectingItems()
    }

    private fun addViewModelObservers() {
        // Using viewLifecycleOwner stops updates when the view is destroyed, and each
        // onViewCreated registers again.
        inDemandViewModel.uiState.observe(
                viewLifecycleOwner,
                ResultObserver(this@InDemandBottomSheet))
    }

    private fun startCollectingItems() {
        val viewModel = inDemandViewModel
        val repository = viewModel.repository
        // The request runs on the io scheduler and delivers on ui. The InDemandCallback instances
        // marked 0, 1 and 2 sit in the subscribe, success and error slots. The disposable joins
        // the ViewModel's disposables, so onDestroyView does not cancel it.
        repository.api.inDemandItems()
                .map(ItemsMapper(repository))
                .subscribeOn(viewModel.schedulers.io())
                .observeOn(viewModel.schedulers.ui())
                .doOnSubscribe(InDemandCallback(viewModel, 0))
                .subscribe(InDemandCallback(viewModel, 1), InDemandCallback(viewModel, 2))
                .addTo(viewModel.disposables)
    }

    /**
     * Shows the progress bar or the items group, never both.
     */
    override fun setLoading(isLoading: Boolean) {
        with(binding) {
            loadingProgressBar.setVisible(isLoading)
            inDemandItemsGroup.setVisible(isLoading.not())
        }
    }

    interface ActionListener {
        fun onAction()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}

/*
 * Shows a bottom-sheet dialog for choosing a location, with a search field and one list that
 * stacks a header, saved locations, location suggestions and a footer through a single
 * ConcatAdapter. The view binding is built by hand in onCreateView, used by onViewCreated and
 * setLoading, and cleared in onDestroyView, so those methods only work while the view exists.
 * Saved locations and geocode state come from activity-scoped view models and are observed with
 * the view lifecycle. A chosen position goes back to the caller as a fragment result before the
 * sheet dismisses itself, and errors are split between registered handlers and short messages.
 */
package com.peldarex.android.location.pointofsale

import app.error.ui.HandlerRegistry
import app.error.ui.ErrorDisplayMode as ErrorSeverity

import bindings.PointOfSaleBottomSheetBinding

import app.resources.Dimens
import com.peldarex.android.R.id as Ids
import com.peldarex.android.R.layout as LayoutResources
import locationcore.LocationManager
import app.ids.StringResources
import com.peldarex.android.R.style as StyleResources

import bottomsheets.AttachAware
import bottomsheets.BottomSheetAttachHelper

import app.location.suggestion.LocationSuggestionAdapter

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.gms.maps.model.LatLng
import com.peldarex.android.location.LocationViewModel
import com.peldarex.android.location.savedlocations.SavedLocationViewModel
import com.peldarex.elisa.core.entity.settings.Location
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import com.peldarex.elisa.custom.views.search_view.SearchView

import dagger.hilt.android.AndroidEntryPoint

import db.LifecycleDisposables

import pointofsaleui.BackPressedCallback
import pointofsaleui.FooterAdapter
import pointofsaleui.LocationObserverCallback
import pointofsaleui.PointOfSaleHeaderAdapter
import pointofsaleui.SavedLocationsObserver
import pointofsaleui.SearchChangedListener
import pointofsaleui.SheetCallbacks

import savedlocationsui.LocationsAdapter

import kotlin.math.roundToInt

import com.peldarex.android.ui.item.LiveDataObserver

import clicks.ClickRelay

import app.resources5.MessageBroadcasts as ErrorDisplayUtils

import decorations.BottomSheetContentDecorator
import decorations.SpacingItemDecoration

import java.util.concurrent.TimeUnit

import javax.inject.Inject

@AndroidEntryPoint
class PointOfSaleBottomSheet : Hilt_PointOfSaleBottomSheet(), AttachAware {

    @Inject
    lateinit var locationManager: LocationManager

    @Inject
    lateinit var errorHandlerFactory: HandlerRegistry

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below relies on being
     * called inside that window.
     */
    private var binding: PointOfSaleBottomSheetBinding? = null
    private lateinit var attachHelper: BottomSheetAttachHelper
    private lateinit var concatAdapter: ConcatAdapter
    private lateinit var pointOfSaleHeaderAdapter: PointOfSaleHeaderAdapter
    /**
     * The adapters are created in onViewCreated, so touching them before the view is first created
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var savedLocationAdapter: LocationsAdapter
    private lateinit var locationSuggestionAdapter: LocationSuggestionAdapter
    private lateinit var footerAdapter: FooterAdapter

    /**
     * Scoped to the activity, so this state outlives the sheet and is shared with other fragments
     * of the same activity that request the same view model.
     */
    private val savedLocationViewModel: SavedLocationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    private val locationViewModel: LocationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    /**
     * These callback objects are created once with the fragment and reused whenever the view is
     * recreated; header and footer get separate SheetCallbacks instances.
     */
    private val searchChangedListener = SearchChangedListener(this, 0)
    private val headerCallbacks = SheetCallbacks(this, 1)
    private val footerCallbacks = SheetCallbacks(this, 0)
    private val backPressedCallback = BackPressedCallback(this, 0)
    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment reaches CREATED.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        com.google.android.material.carousel.b(this, 11)
    )

    companion object {
        const val CONSTANT_ZERO = 0
    }

    /**
     * Latitude and longitude each come from a currentPosition call, and the LatLng is published
     * under "request_key_coordinates" with bundle key "bundle_key_coordinates". Only a listener
     * registered for that request key on the same FragmentManager receives it, and the sheet
     * closes right after publishing.
     */
    fun returnCoordinates() {
        val position = locationManager.currentPosition()
        val coordinates = LatLng(position.latitude, locationManager.currentPosition().longitude)
        setFragmentResult(
            requestKey = "request_key_coordinates",
            result = bundleOf("bundle_key_coordinates" to coordinates)
        )
        dismiss()
    }

    override fun getTheme(): Int {
        return StyleResources.BottomSheetNoPickDialogTheme
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment is passed both as the host and as the AttachAware receiver.
        attachHelper = BottomSheetAttachHelper(this, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned root itself.
        val view = layoutInflater.inflate(LayoutResources.point_of_sale_bottom_sheet, container, false)
        // Look up every child view; the id of the first missing one is reported below
        var id = Ids.addLocationButton
        val addLocationButton = ViewBindings.findChildViewById<ShparkleButton>(view, id)
        if (addLocationButton != null) {
            id = Ids.body
            val body = ViewBindings.findChildViewById<TextView>(view, id)
            if (body != null) {
                id = Ids.contentLayout
                val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                if (contentLayout != null) {
                    id = Ids.contentList
                    val contentList = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (contentList != null) {
                        id = Ids.divider
                        val divider = ViewBindings.findChildViewById<View>(view, id)
                        if (divider != null) {
                            id = Ids.emptyView
                            val emptyView = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                            if (emptyView != null) {
                                id = Ids.handleView
                                val handleView = ViewBindings.findChildViewById<View>(view, id)
                                if (handleView != null) {
                                    id = Ids.loadingProgress
                                    val loadingProgress = ViewBindings.findChildViewById<ProgressBar>(view, id)
                                    if (loadingProgress != null) {
                                        id = Ids.searchLayout
                                        val searchLayout = ViewBindings.findChildViewById<SearchView>(view, id)
                                        if (searchLayout != null) {
                                            id = Ids.title
                                            val title = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (title != null) {
                                                id = Ids.titleTextView
                                                val titleTextView = ViewBindings.findChildViewById<TextView>(view, id)
                                                if (titleTextView != null) {
                                                    binding = PointOfSaleBottomSheetBinding(
                                                        view as FrameLayout,
                                                        addLocationButton,
                                                        body,
                                                        contentLayout,
                                                        contentList,
                                                        divider,
                                                        emptyView,
                                                        handleView,
                                                        loadingProgress,
                                                        searchLayout,
                                                        title,
                                                        titleTextView
                                                    )
                                                    // Height is 85% of the full physical screen from the
                                                    // system Resources, not of the window; a 2400 px
                                                    // tall display gives 2040 px.
                                                    val params = contentLayout.layoutParams as FrameLayout.LayoutParams
                                                    params.height = (Resources.getSystem().displayMetrics.heightPixels * 0.85).roundToInt()

                                                    binding!!.contentLayout.layoutParams = params
                                                    // The decorator is built from the activity and the
                                                    // content layout; no reference to it is kept here.
                                                    BottomSheetContentDecorator(requireActivity(), binding!!.contentLayout)
                                                    return binding!!.root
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
        // Reached only when a lookup above returned null; id still holds the last id tried, so the
        // message names the first missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views; any later binding!! (for example a late
        // setLoading call) throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With an "extra_location" argument the search text is prefilled from its two address
        // lines and saved locations are loaded; without it neither happens here.
        arguments?.let { bundle ->
            val location = BundleCompat.getParcelable(bundle, "extra_location", Location::class.java)
            if (location != null) {
                (binding!!.searchLayout as SearchView).setText(
                    getString(
                        StringResources.saved_location_address,
                        location.primaryLine,
                        location.secondaryLine
                    )
                )
                savedLocationViewModel.loadLocations()
            }
        }
        (binding!!.searchLayout as SearchView).apply {
            setHint(getString(StringResources.choose_your_location_hint))
            // Installs a separate SearchChangedListener instance, not the searchChangedListener
            // field that the list adapters share.
            setOnSearchContentChanged(SearchChangedListener(this@PointOfSaleBottomSheet, 1))
            bindSearchStreams()
        }

        com.bumptech.glide.b.Y(binding!!.emptyView as ConstraintLayout, true)
        val addLocationButton = binding!!.addLocationButton as ShparkleButton
        val buttonOwner = addLocationButton.context as? LifecycleOwner
        // The 2000 ms value is passed with TimeUnit.MILLISECONDS, and the subscription's
        // disposable is handed over with the button context as owner, which is null when that
        // context is not a LifecycleOwner.
        val disposable = org.bouncycastle.asn1.cryptopro.a.d(addLocationButton, 2000L, TimeUnit.MILLISECONDS)
            .subscribe(ClickRelay(6, addLocationButton, this))
        LifecycleDisposables.disposeOnDestroy(disposable, buttonOwner)
        // The fragment itself is the lifecycle owner, so the dispatcher enables the callback only
        // while the fragment is at least STARTED and removes it when the fragment is destroyed,
        // not when its view is.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            backPressedCallback
        )
        // Reads the same argument again; locationId is null when the argument or its id is absent,
        // and both header and saved-locations adapters receive it.
        val locationId = arguments?.let {
            BundleCompat.getParcelable(it, "extra_location", Location::class.java)
        }?.id
        pointOfSaleHeaderAdapter = PointOfSaleHeaderAdapter(locationId, headerCallbacks)
        savedLocationAdapter = LocationsAdapter(
            locationId,
            false,
            searchChangedListener
        )
        locationSuggestionAdapter = LocationSuggestionAdapter(
            searchChangedListener
        )
        footerAdapter = FooterAdapter(
            footerCallbacks
        )

        // Sections appear in this order on screen: header, saved locations, suggestions, footer.
        concatAdapter = ConcatAdapter(
            pointOfSaleHeaderAdapter,
            savedLocationAdapter,
            locationSuggestionAdapter,
            footerAdapter
        )
        (binding!!.contentList as RecyclerView).apply {
            // Tells the RecyclerView that adapter changes do not change its own size, which holds
            // because contentLayout's height was fixed in onCreateView.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = concatAdapter
            addItemDecoration(
                SpacingItemDecoration(
                    context,
                    Dimens.spacing_2x
                )
            )
        }

        // Observing with viewLifecycleOwner stops delivery at onDestroyView, before the binding is
        // cleared.
        savedLocationViewModel.locationsLiveData.observe(
            viewLifecycleOwner,
            LiveDataObserver(SavedLocationsObserver(this), 2)
        )

        locationViewModel.geocodeState.observe(
            viewLifecycleOwner,
            LiveDataObserver(LocationObserverCallback(this), 2)
        )
    }

    /**
     * Runs two passes over the list. Every non-Silent error goes to the handler registered for its
     * code, whether reported or not; then each Silent error not yet reported has its resolved
     * message passed to showFragmentToastText. For [A: Silent, unreported; B: non-Silent; C:
     * Silent, reported], B is handled, A produces a message and C produces nothing.
     */
    fun handleErrors(errors: List<PeldarexError>) {
        errors.forEach {
            if (it.type != ErrorSeverity.Silent) {
                errorHandlerFactory.getHandler(it.code).handle(it, this)
            }
        }
        errors.filterNot { it.reported }.forEach {
            if (it.type == ErrorSeverity.Silent) {
                ErrorDisplayUtils.showFragmentToastText(this, it.resolveMessage(context))
            }
        }
    }

    /**
     * Needs a live view; calling this after onDestroyView throws on binding!!.
     */
    fun setLoading(isLoading: Boolean) {
        com.bumptech.glide.b.Z(binding!!.loadingProgress as ProgressBar, isLoading)
    }
}

/*
 * Shows a bottom sheet where the user picks a location from a list built from a header, saved
 * locations, search suggestions and a footer, or asks for the device's current position.
 * onCreateView checks the layout's required children and builds the binding, onViewCreated wires
 * the search field, button, back handling, adapters and view-model observers, and onDestroyView
 * clears the binding. Every view access goes through binding!!, so those methods and setLoading
 * only work between onCreateView and onDestroyView. The chosen current position is handed back
 * through the fragment result API under "request_key_coordinates", after which the sheet dismisses
 * itself.
 */
package com.peldarex.android.feature.location.pointofsale

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.textwatch.BackPressedHandler
import app.ui.binding3.DeliveryViewsBinding
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.core.customviews.searchview.SearchView
import dagger.hilt.android.AndroidEntryPoint
import db.bindLifecycle
import app.error.ui.ErrorDisplayMode
import app.error.ui.HandlerRegistry
import ui.helpers.CategoryDividerDecoration
import ui.helpers.KeyboardPaddingListener
import ui.helpers.expandBottomSheetOnShow
import app.resources2.LocationProvider
import app.resources2.LocationSearchViewModel
import location.R
import app.resources5.MessageBroadcasts.showFragmentToastText
import app.profile.helper.LocationPermissionLauncher
import app.location.pointofsale.HeaderAdapter
import app.location.pointofsale.PointOfSaleActions
import app.location.pointofsale.PointOfSaleCallback
import app.location.pointofsale.PointOfSaleFooterAdapter
import app.activityresult.ActivityResultHandler
import com.jakewharton.rxbinding4.view.clicks
import app.dispatch2.LocationAdapter
import app.dispatch2.SavedLocationsViewModel
import app.location.suggestion.LocationSuggestionAdapter
import app.compat.setVisibleOrGone
import app.compat.setVisibleOrInvisible
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToInt

@AndroidEntryPoint
class PointOfSaleBottomSheet : Hilt_PointOfSaleBottomSheet() {
    @Inject
    lateinit var locationManager: LocationProvider
    @Inject
    lateinit var errorHandlerFactory: HandlerRegistry
    /**
     * Holds the views only while a view exists; it is null before onCreateView returns and after
     * onDestroyView runs.
     */
    var binding: DeliveryViewsBinding? = null
    /**
     * Created in onAttach with this fragment passed twice, so it is null until the sheet is
     * attached.
     */
    var componentManager: LocationPermissionLauncher? = null
    /**
     * Scoped to the host activity, so this state is shared with other fragments of that activity
     * and outlives the sheet.
     */
    val viewModel by activityViewModels<SavedLocationsViewModel>()
    val locationViewModel by activityViewModels<LocationSearchViewModel>()
    /**
     * Assigned in onViewCreated; reading any of these lateinit adapters before that throws.
     */
    lateinit var concatAdapter: ConcatAdapter
    lateinit var pointOfSaleHeaderAdapter: HeaderAdapter
    lateinit var footerAdapter: PointOfSaleFooterAdapter
    lateinit var savedLocationAdapter: LocationAdapter
    lateinit var locationSuggestionAdapter: LocationSuggestionAdapter
    /**
     * One callback instance is shared by the saved-location adapter and the suggestion adapter
     * below.
     */
    val savedLocationCallback = PointOfSaleCallback(this, 2)
    val headerCallback = PointOfSaleActions(this, 0)
    val footerCallback = PointOfSaleActions(this, 1)

    val backPressedCallback = BackPressedHandler(this, 6)

    /**
     * Registered as a field initializer, which meets the rule that activity-result launchers must
     * be registered before the fragment reaches the created state.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 9)
    )

    /**
     * Passes each error that is not Silent to the handler the registry returns for its code, then
     * makes a second pass over only the errors whose isRetryable is false and shows a toast for
     * the Silent ones among them.
     */
    fun handleErrors(errors: List<PeldarexError>) {
        errors.forEach { e ->
            if (e.type != ErrorDisplayMode.Silent) {
                errorHandlerFactory.getHandler(e.code).handle(e, this)
            }
        }

        // Despite its name, this list keeps the errors whose isRetryable flag is false.
        val retryableErrors = errors.filter { !it.isRetryable }

        retryableErrors.forEach { e ->
            if (e.type == ErrorDisplayMode.Silent) {
                showFragmentToastText(this, e.getDisplayMessage(context))
            }
        }
    }

    /**
     * Turns the progress indicator on when the add-location button is tapped; the code shown here
     * never sets it back to false.
     */
    fun setLoading(isLoading: Boolean) {
        (binding!!.divider as ProgressBar)
            .setVisibleOrInvisible(isLoading)
    }

    /**
     * Sends the provider's current coordinates to whichever fragment listens for
     * "request_key_coordinates", then closes the sheet.
     */
    fun returnCurrentLocation() {
        // Latitude and longitude are read through two separate getPeldarexGeoPosition calls.
        setFragmentResult(
            "request_key_coordinates",
            bundleOf(
                "bundle_key_coordinates" to LatLng(
                    locationManager.getPeldarexGeoPosition().latitude,
                    locationManager.getPeldarexGeoPosition().longitude
                )
            )
        )
        // Dismissing after the result is set means the listener receives the coordinates once the
        // sheet is gone.
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        componentManager = LocationPermissionLauncher(this, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before inflation so the sheet opens expanded when it is shown.
        expandBottomSheetOnShow()
        val view = inflater.inflate(R.layout.point_of_sale_bottom_sheet, container, false)
        // Looks up every required child view; the id of the first missing one is reported below
        var missingId = R.id.addLocationButton
        val addLocationButton = ViewBindings.findChildViewById<ShparkleButton>(view, missingId)
        if (addLocationButton != null) {
            missingId = R.id.body
            // The body, drag handle, title and titleTextView views are checked here but are not
            // passed to the binding.
            if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                missingId = R.id.contentLayout
                val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                if (contentLayout != null) {
                    missingId = R.id.contentList
                    val contentList = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                    if (contentList != null) {
                        missingId = R.id.divider
                        val divider = ViewBindings.findChildViewById<View>(view, missingId)
                        if (divider != null) {
                            missingId = R.id.dragHandle
                            if (ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, missingId) != null) {
                                missingId = R.id.emptyView
                                val emptyView = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                                if (emptyView != null) {
                                    missingId = R.id.loadingProgress
                                    val loadingProgress = ViewBindings.findChildViewById<ProgressBar>(view, missingId)
                                    if (loadingProgress != null) {
                                        missingId = R.id.searchLayout
                                        val searchLayout = ViewBindings.findChildViewById<SearchView>(view, missingId)
                                        if (searchLayout != null) {
                                            missingId = R.id.title
                                            if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                                                missingId = R.id.titleTextView
                                                if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                                                    binding = DeliveryViewsBinding(
                                                        view as CoordinatorLayout,
                                                        addLocationButton,
                                                        contentLayout,
                                                        contentList,
                                                        divider,
                                                        emptyView,
                                                        loadingProgress,
                                                        searchLayout
                                                    )
                                                    // The layout params are taken from contentLayout
                                                    // while the binding is built from the same views.
                                                    val layoutParams =
                                                        contentLayout.layoutParams as CoordinatorLayout.LayoutParams
                                                    // Uses the full display height from system
                                                    // resources, for example 2400 px times 0.85 gives
                                                    // 2040 px.
                                                    layoutParams.height =
                                                        (Resources.getSystem().displayMetrics.heightPixels * 0.85).roundToInt()
                                                    (binding!!.rootView as ConstraintLayout).layoutParams = layoutParams
                                                    KeyboardPaddingListener(
                                                        requireActivity(),
                                                        binding!!.rootView as ConstraintLayout
                                                    )
                                                    return binding!!.middle as CoordinatorLayout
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
        // Only reached when one of the lookups above returns null, so a missing id makes inflation
        // fail at once instead of failing later.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, so any later binding!! call, for example a late setLoading,
        // throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "extra_location" argument is optional, and locations are loaded only when it is
        // present.
        arguments?.let { BundleCompat.getParcelable(it, "extra_location", Location::class.java) }?.let {
            (binding!!.label as SearchView).setText(
                getString(
                    R.string.saved_location_address,
                    it.primaryLine,
                    it.secondaryLine
                )
            )
            // The result of this load comes back through the viewModel.state observer registered
            // at the end of this method.
            viewModel.loadLocations()
        }

        (binding!!.label as SearchView).setHint(getString(R.string.choose_your_location_hint))
        (binding!!.label as SearchView).setOnSearchContentChanged(PointOfSaleCallback(this@PointOfSaleBottomSheet, 3))

        (binding!!.label as SearchView).observeSearchInput()

        (binding!!.status as ConstraintLayout)
            .setVisibleOrGone(true)

        // The add-location button starts the current-position request.
        val addLocationButton = binding!!.right as ShparkleButton
        // throttleFirst passes the first click and then drops further clicks for 2 × 1000 = 2000
        // ms, so rapid taps start only one request.
        addLocationButton.clicks()
            .throttleFirst(DateUtils.SECOND_IN_MILLIS * 2, TimeUnit.MILLISECONDS)
            .subscribe {
                setLoading(true)
                // The launcher is passed in so the provider can start an activity whose result
                // goes to ActivityResultHandler.
                locationManager.requestDeviceCurrentPositionAndAddress(activityLauncher)
            }
            .bindLifecycle(addLocationButton.context as? LifecycleOwner)

        // Tied to the fragment's lifecycle, so the dispatcher enables this callback only while the
        // fragment is started and removes it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)

        // Reads the same optional argument a second time, and the id is null when the argument is
        // missing.
        val currentLocationId: String? =
            arguments?.let { BundleCompat.getParcelable(it, "extra_location", Location::class.java) }?.id

        // The header and the saved-location list both get the current id, and the saved list
        // receives it as its selected id.
        pointOfSaleHeaderAdapter =
            HeaderAdapter(headerCallback, currentLocationId)

        savedLocationAdapter =
            LocationAdapter(
                savedLocationCallback,
                highlightFirst = false,
                selectedId = currentLocationId
            )

        locationSuggestionAdapter =
            LocationSuggestionAdapter(savedLocationCallback)

        footerAdapter = PointOfSaleFooterAdapter(footerCallback)

        // ConcatAdapter lays out the adapters in this order, so header rows come first, then saved
        // locations, then suggestions, then footer rows.
        concatAdapter = ConcatAdapter(
            pointOfSaleHeaderAdapter,
            savedLocationAdapter,
            locationSuggestionAdapter,
            footerAdapter
        )

        (binding!!.bottom as RecyclerView).apply {
            // Tells the RecyclerView that adapter changes do not alter its own size, which matches
            // the fixed height set in onCreateView.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = concatAdapter
            addItemDecoration(
                CategoryDividerDecoration(
                    context, R.dimen.spacing_2x
                )
            )
        }

        // Observers use viewLifecycleOwner, so they stop before onDestroyView clears the binding
        // they touch.
        viewModel.state.observe(viewLifecycleOwner, PointOfSaleCallback(this, 0))

        // Search results from the activity-scoped search view model are delivered to this callback
        // while the view exists.
        locationViewModel.queryResult.observe(viewLifecycleOwner, PointOfSaleCallback(this, 1))
    }
}

/*
 * Shows and picks a point-of-sale location on a map. onCreateView checks that the layout's
 * required children are present and builds the binding. onViewCreated adds a SupportMapFragment
 * under mapHolder and wires the location sources. Locations arrive from two fragment-result keys
 * and from SavedLocationsViewModel coordinate states, and every one of them goes through
 * showLocation. showLocation updates the label, the map radius and LocationUpdateViewModel's
 * status. Address search results only move the map focus. Map calls use mapController?., so they
 * do nothing until a controller is set.
 */
package com.peldarex.android.feature.listing.location

import com.jakewharton.rxbinding4.view.clicks
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.location.pos.PointOfSaleMapClickListener
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.card.MaterialCardView
import com.peldarex.android.core.common.entity.PeldarexGeoPosition
import com.peldarex.android.core.common.entity.item.TransferLocation
import com.peldarex.android.core.common.entity.settings.Coordinate
import com.peldarex.android.core.common.entity.settings.Location
import dagger.hilt.android.AndroidEntryPoint
import app.discover.MapReadyHandler
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.location.map.MapController
import app.location.pos.LocationUpdateViewModel
import app.resources6.LayoutRes
import app.resources6.StringResources
import app.resources6.ViewIds
import db.LifecycleDisposables as DisposableLifecycle
import app.dispatch2.SavedLocationsViewModel
import app.resources2.LocationSearchViewModel
import app.listing2.NamedValue
import viewbinding.EntryViewBinding

@AndroidEntryPoint
class PointOfSaleFragment : Hilt_PointOfSaleFragment() {

    val locationViewModel: LocationUpdateViewModel by activityViewModels()
    val coordinatesViewModel: SavedLocationsViewModel by activityViewModels()
    internal val addressViewModel: LocationSearchViewModel by activityViewModels()

    var binding: EntryViewBinding? = null
    var mapController: MapController? = null

    internal var location = Location()

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(
            LayoutRes.layout_location_update,
            parent,
            false,
        )
        // Every required child must be present; otherwise report the first missing id
        var missingId = ViewIds.locationDescription
        val locationDescription = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (locationDescription != null) {
            missingId = ViewIds.locationExplanation
            if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                missingId = ViewIds.locationTitle
                if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                    missingId = ViewIds.mapHolder
                    if (ViewBindings.findChildViewById<MaterialCardView>(view, missingId) != null) {
                        // This throws ClassCastException if the layout root is not a
                        // ConstraintLayout.
                        val root = view as ConstraintLayout
                        binding = EntryViewBinding(root, locationDescription, 5)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Both listeners are scoped to viewLifecycleOwner, so each new view registers them again
        // and they stop when the view is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "request_key_location",
            viewLifecycleOwner,
        ) { _, bundle ->
            bundle.getParcelable<Location>(PointOfSaleMapClickListener.KEY)?.run(::showLocation)
        }

        parentFragmentManager.setFragmentResultListener(
            "request_key_coordinates",
            viewLifecycleOwner,
        ) { _, bundle ->
            // The location sheets post the coordinates as a LatLng under "bundle_key_coordinates".
            bundle.getParcelable<LatLng>("bundle_key_coordinates")?.run {
                // Only the coordinate is taken. All other Location fields keep their defaults.
                Location(coordinate = Coordinate(latitude, longitude))
            }
                ?.run(::showLocation)
        }

        with(binding!!) {
            val owner = label.context as? LifecycleOwner
            val disposable: Disposable = label.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe { addressViewModel.onLocationClicked() }
            DisposableLifecycle.disposeWith(disposable, owner)

            // An Address state only updates the search view model's location. A Coordinates state
            // builds a coordinate-only Location and shows it.
            coordinatesViewModel.state.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is SavedLocationState.Address -> {
                        addressViewModel.location.value = state.address
                    }

                    is SavedLocationState.Coordinates -> {
                        showLocation(
                            Location(
                                coordinate = Coordinate(
                                    state.location.latitude,
                                    state.location.longitude,
                                ),
                            ),
                        )
                    }
                }
            }

            addressViewModel.latLngResultView.observe(viewLifecycleOwner) {
                mapController?.focusOnLocation(
                    it.latitude,
                    it.longitude,
                    0.3f,
                    ignoreErrors = true,
                )
            }

            if (activity != null) {
                val transaction = childFragmentManager.beginTransaction()

                // The map fragment is looked up by tag so that one already held by the child
                // manager is reused and not added again.
                var mapFragment =
                    childFragmentManager.findFragmentByTag("map_fragment") as SupportMapFragment?

                if (mapFragment == null) {
                    mapFragment = SupportMapFragment.newInstance()
                }

                // A newly created fragment is never added, so it takes the add branch into
                // mapHolder.
                if (mapFragment.isAdded) {
                    transaction.show(mapFragment)
                } else {
                    transaction.add(
                        ViewIds.mapHolder,
                        mapFragment,
                        "map_fragment",
                    )
                }

                transaction.commit()

                // commit is asynchronous, but getMapAsync is requested immediately on the same
                // fragment instance.
                mapFragment.getMapAsync(MapReadyHandler(this@PointOfSaleFragment, 2))
            }
        }
    }

    /**
     * Stores the location, then updates the label and draws a radius around the coordinate. It
     * then publishes the location to LocationUpdateViewModel, recording the previous tagged
     * location first.
     */
    fun showLocation(location: Location) {
        this.location = location

        with(binding!!) {
            label.text = getString(
                StringResources.saved_location_address,
                location.primaryLine,
                location.secondaryLine,
            )

            // The radius of 100 dp is converted to pixels and truncated by toInt. For example, at
            // density 2.0 it becomes 200 px.
            val radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                100f,
                resources.displayMetrics,
            ).toInt()
            mapController?.showRadius(
                0.5f,
                radius,
                this@PointOfSaleFragment.location.coordinate.run { LatLng(latitude, longitude) },
                false,
            )

            val viewModel = locationViewModel
            val position = PeldarexGeoPosition(
                location.coordinate.latitude,
                location.coordinate.longitude,
            )
            val locationState = viewModel.statusLiveData
            // Remember the location that is about to be replaced
            val previous = (locationState.value?.data as NamedValue?)?.tag as TransferLocation?
            if (previous != null) {
                viewModel.selectedLocation = TransferLocation(
                    PeldarexGeoPosition(
                        previous.geoPosition.latitude,
                        previous.geoPosition.longitude,
                    ),
                )
            }
            // An existing entry is reused and its tag is replaced. Without one, a new entry tagged
            // "location" is created.
            val entry = locationState.value?.data as NamedValue? ?: NamedValue(null, "location")
            entry.tag = TransferLocation(position)
            // The status is set to SUCCESS with the updated entry before resultLiveData is set to
            // true, so anything reacting to the result sees the new location.
            locationState.value = StatusResult(LoadState.SUCCESS, entry)
            viewModel.resultLiveData.value = true
        }
    }
}

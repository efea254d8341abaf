/*
 * Shows a map and address text for a chosen location and publishes each location into the
 * activity-shared EditLocationViewModel. Locations arrive from four sources set up in
 * onViewCreated: two fragment results, the first saved location and the current device location.
 * All of them funnel into updateLocation, so the latest arrival wins. updateLocation writes the
 * address text, moves the map camera if the map is ready, and stores the result as a
 * TransferLocation form field. The binding exists only between onCreateView and onDestroyView, and
 * updateLocation must run within that span.
 */
package com.peldarex.elisa.listing.location

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import bindings.PointOfSaleBinding
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.peldarex.android.location.LocationViewModel
import com.peldarex.android.location.savedlocations.SavedLocationActivity
import com.peldarex.android.location.savedlocations.SavedLocationViewModel
import com.peldarex.elisa.core.entity.PeldarexGeoPosition
import com.peldarex.elisa.core.entity.item.TransferLocation
import com.peldarex.elisa.core.entity.settings.Location
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import form.FormField
import listing.R
import maps.LocationMapHelper
import app.livedata.events.LoadState
import state.IapStoreState
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class PointOfSaleFragment : Hilt_PointOfSaleFragment() {
    var binding: PointOfSaleBinding? = null
    var map: LocationMapHelper? = null

    private val editLocationViewModel: EditLocationViewModel by activityViewModels<EditLocationViewModel>()
    private val savedLocationViewModel: SavedLocationViewModel by activityViewModels<SavedLocationViewModel>()
    private val locationViewModel: LocationViewModel by activityViewModels<LocationViewModel>()

    var location: Location  = Location()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the view for this fragment
        val view = layoutInflater.inflate(R.layout.layout_location_update, container, false)
        // missingId always holds the id being looked up, so if a view is absent the exception
        // below names that view; for example, a missing locationTitle reports its own resource
        // name.
        var missingId = R.id.locationDescription
        val locationDescription = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (locationDescription != null) {
            missingId = R.id.locationExplanation
            val locationExplanation = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (locationExplanation != null) {
                missingId = R.id.locationTitle
                val locationTitle = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (locationTitle != null) {
                    missingId = R.id.mapHolder
                    val mapHolder = ViewBindings.findChildViewById<CardView>(view, missingId)
                    if (mapHolder != null) {
                        // Reached only when all four views were found; the root must be a
                        // ConstraintLayout, otherwise this cast throws.
                        val root = view as ConstraintLayout
                        this.binding = PointOfSaleBinding(3, root, locationDescription, locationExplanation, mapHolder, locationTitle)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view; any later updateLocation call would
        // throw on binding!!.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The Location is read from the result bundle under the request key itself, so a sender
        // must store it under the same key it sends the result with.
        parentFragmentManager.setFragmentResultListener(
            "request_key_location", viewLifecycleOwner
        ) { requestKey: String, result: Bundle ->
            // Retrieve the selected location from the result Bundle
            BundleCompat.getParcelable(result, requestKey, Location::class.java)?.let { updateLocation(it) }
        }
        parentFragmentManager.setFragmentResultListener(
            "request_key_coordinates", viewLifecycleOwner
        ) {
            requestKey: String, result: Bundle ->
            // Retrieve the picked coordinates from the result Bundle
            BundleCompat.getParcelable(result, requestKey, Location::class.java)?.let { updateLocation(it) }
        }

        // Throttle clicks on the description to one per two seconds
        val locationDescription = binding!!.locationDescription
        val owner = locationDescription.context as? LifecycleOwner
        val disposable = org.bouncycastle.asn1.cryptopro.a.c(locationDescription, 2000L, TimeUnit.MILLISECONDS).subscribe {
            // Each accepted click opens SavedLocationActivity as a new screen; no result is
            // requested from it here.
            startActivity(Intent(locationDescription.context, SavedLocationActivity::class.java))
        }
        LifecycleDisposables.disposeWith(disposable, owner) // Dispose the subscription together with the hosting lifecycle
        // Only the first saved location is used; a null or empty list leaves the current location
        // untouched.
        savedLocationViewModel.locationsLiveData.observe(viewLifecycleOwner) { locations ->
            locations?.firstOrNull()?.let {
                updateLocation(it)
            }
        }
        locationViewModel.currentLocationState.observe(viewLifecycleOwner) { currentLocation ->
            currentLocation?.let {
                updateLocation(it)
            }
        }

        if (this.activity != null) {
            val childFragmentManager = childFragmentManager
            val transaction = childFragmentManager.beginTransaction()
            // Looking up the tag first reuses a map fragment that survived recreation instead of
            // adding a second one into mapHolder.
            var mapFragment =
                childFragmentManager.findFragmentByTag("map_fragment") as SupportMapFragment?
            if (mapFragment == null) {
                mapFragment = SupportMapFragment.newInstance()
            }
            if (mapFragment.isAdded()) {
                transaction.show(mapFragment)
            } else {
                transaction.add(R.id.mapHolder, mapFragment, "map_fragment")
            }
            // commit is asynchronous and map stays null until getMapAsync calls back;
            // updateLocation calls before then still update the text and view model but skip the
            // camera move.
            transaction.commit()
            mapFragment.getMapAsync { googleMap ->
                map = LocationMapHelper(
                    this.activity,
                    googleMap
                )
            }
        }
    }

    fun updateLocation(location: Location) {
        this.location = location
        val binding = binding!!
        binding.locationDescription.text = getString(
            R.string.saved_location_address, location.primaryLine,
            location.secondaryLine
        )
        val offsetX = 0.5f
        // 100 dp converted to whole pixels for the camera offset, e.g. 200 on a screen with
        // density 2.0; toInt truncates any fraction.
        val offsetY = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            100f,
            this.resources.displayMetrics
        ).toInt()
        map?.moveToLocation(
            offsetX,
            offsetY,
            LatLng(
                this.location.coordinate.latitude,
                this.location.coordinate.longitude
            ),
            false
        )
        // Remember the previous location, then publish the new one
        val viewModel = editLocationViewModel
        val position = PeldarexGeoPosition(
            location.coordinate.latitude,
            location.coordinate.longitude
        )
        val locationState = viewModel.locationState
        // The value being replaced is copied into viewModel.location before the new one is
        // written, so the view model keeps both the old and the new location.
        val previousLocation = locationState.value?.data?.value
        if (previousLocation != null) {
            viewModel.location = TransferLocation(
                PeldarexGeoPosition(previousLocation.geoPosition.latitude, previousLocation.geoPosition.longitude)
            )
        }
        // An existing form field is reused and mutated in place; only on the first update is a new
        // one named "location" created. Setting a new SUCCESS state notifies locationState's
        // observers each time.
        val field = locationState.value?.data ?: FormField("location")
        field.value = TransferLocation(position)
        locationState.value = IapStoreState(LoadState.SUCCESS, field)
        // Set to true on every update, including repeats of the same location.
        viewModel.locationSaved.value = true
    }

    companion object {
        private val DEFAULT_VALUE = 0
        
    }
}

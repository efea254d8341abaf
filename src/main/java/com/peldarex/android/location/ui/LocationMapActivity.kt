/*
 * Shows a Google map with a radius around a location passed in the starting intent and lets the
 * back arrow close the screen. The map fragment is created in onCreate, and the map itself arrives
 * later in onMapReady, which is where the helper is built. Until then mapHelper is null.
 */
package com.peldarex.android.location.ui

import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleOwner
import bindings.ActivityLocationMapBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.peldarex.android.R
import db.LifecycleDisposables
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.location.map.MapController as LocationMapHelper
import app.ping.SettingsManager
import C0.ParcelUtils as ClickThrottle

class LocationMapActivity : Hilt_LocationMapActivity(), OnMapReadyCallback {

    private val binding: ActivityLocationMapBinding by lazy { ActivityLocationMapBinding.inflate(layoutInflater) }

    @Inject
    lateinit var pingSettings: SettingsManager

    private var mapHelper: LocationMapHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.backArrow.let { view ->
            view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                val rect = Rect()
                window.decorView.getWindowVisibleDisplayFrame(rect)
                val top = rect.top
                setMargins(
                    resources.getDimensionPixelSize(R.dimen.spacing_2x),
                    resources.getDimensionPixelSize(R.dimen.spacing_6x) + top,
                    0, 0
                )
            }

            val owner = view.context as? LifecycleOwner
            // Clicks within 2000 ms of the one before are dropped, so a quick double tap calls
            // finish only once.
            val disposable = ClickThrottle.throttledClicks(view, 2000L, TimeUnit.MILLISECONDS)
                .subscribe { finish() }
            LifecycleDisposables.addTo(disposable, owner)
        }

        val fragment = SupportMapFragment.newInstance()
        supportFragmentManager.beginTransaction().apply {
            // The new map fragment takes the place of whatever is in the map container.
            replace(R.id.map, fragment)
            commit()
        }
        // getMapAsync calls onMapReady on this activity once the map can be used.
        fragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Gestures are turned off, so the user cannot pan or zoom away from the radius.
        googleMap.uiSettings.setAllGesturesEnabled(false)
        mapHelper = LocationMapHelper(binding.root.context, pingSettings.isImperial(), googleMap, null)
        // 200 dp become pixels by screen density, so with a density of 2.0 the radius is 400 px.
        val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            200f, resources.displayMetrics).toInt()
        mapHelper?.showRadius(
            0.5f,
            radius,
            intent.extras?.let { BundleCompat.getParcelable(it, "extra_location", LatLng::class.java) }
                ?: LatLng(0.0, 0.0),
            false
        )
    }
}

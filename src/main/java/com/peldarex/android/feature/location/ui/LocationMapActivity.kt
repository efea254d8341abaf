/*
 * Shows a fixed map centred on a location passed in the intent, with a radius drawn around it and
 * a close button over the map. onCreate places the close icon below the window's visible top edge,
 * wires its throttled click to finish, and adds a SupportMapFragment. Once the map is ready,
 * onMapReady turns off gestures and hands the map to a MapController that draws the radius.
 */
package com.peldarex.android.feature.location.ui

import com.jakewharton.rxbinding4.view.clicks
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ImageLayoutBinding
import designsystem.R
import app.helpers.createUnsafeLazy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.location.map.MapController
import app.ping.SettingsManager
import db.bindTo

@AndroidEntryPoint
class LocationMapActivity : Hilt_LocationMapActivity(), OnMapReadyCallback {

    /**
     * Null until onMapReady runs, hence the safe call when drawing the radius.
     */
    private var mapController: MapController? = null

    @Inject
    lateinit var pingSettings: SettingsManager

    private val binding: ImageLayoutBinding by createUnsafeLazy {
        ImageLayoutBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val layoutParams = binding.iconImage.layoutParams as ViewGroup.MarginLayoutParams
        val visibleDisplayFrame = Rect().also {
            window.decorView.getWindowVisibleDisplayFrame(it)
        }
        // Top of the visible frame in pixels, added to spacing_6x so the icon clears whatever
        // covers the top of the window; with a top of 63 px and a spacing of 48 px, the top margin
        // is 111 px.
        val topMargin = visibleDisplayFrame.top
        val margin = resources.getDimensionPixelSize(R.dimen.spacing_2x)
        layoutParams.setMargins(
            margin,
            resources.getDimensionPixelSize(R.dimen.spacing_6x) + topMargin,
            0, 0
        )
        binding.iconImage.layoutParams = layoutParams

        // throttled clicks, bound to the view's lifecycle owner
        val closeView = binding.iconImage
        val owner = closeView.context as? LifecycleOwner
        val disposable = closeView.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                finish()
            }
        disposable.bindTo(owner)

        val fragment = SupportMapFragment.newInstance()
        (supportFragmentManager
            .beginTransaction()
            .replace(R.id.map, fragment)
            ).commit()
        fragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.apply {
            // With every gesture off, the map cannot be panned or zoomed away from the area shown.
            uiSettings.setAllGesturesEnabled(false)
        }

        mapController = MapController(
            binding.root.context,
            pingSettings.isGbCountry(),
            googleMap, null
        )
        // Converts 200 dp to pixels for the current density, so at a density of 2.0 the radius is
        // 400 px.
        val radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            200f,
            resources.displayMetrics
        ).toInt()
        mapController?.showRadius(
            .5f,
            radius,
            intent.extras?.let { BundleCompat.getParcelable(it, "extra_location", LatLng::class.java) }
                ?: LatLng(0.0, 0.0),
            false
        )
    }
}

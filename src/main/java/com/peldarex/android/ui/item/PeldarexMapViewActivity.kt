/*
 * Shows one item's location on a map screen. onCreate sets up the toolbar with a back arrow and
 * reads the item from the "EXTRA_ITEM" intent extra. It passes the item's coordinates, title and
 * locality to a MapReadyCallback, which the map fragment calls once its map is loaded. Without
 * that extra, the callback gets position 0,0 and empty strings. onResume records a screen view
 * only when an item was read.
 */
package com.peldarex.android.ui.item

import app.nav.routes.ScreenRoute as ItemScreenEvent
import app.item.ui.MapMarkerReadyCallback as MapReadyCallback
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.peldarex.android.R
import com.peldarex.android.ui.ShpBasicActivity
import com.peldarex.android.core.common.entity.item.Item
import app.payment.dropin.ScreenTracker

open class PeldarexMapViewActivity : ShpBasicActivity() {

    /**
     * Assigned only in onCreate when the extra is present; onResume checks it to decide whether to
     * track the screen.
     */
    @JvmField
    var item: Item? = null
    @JvmField
    var map: GoogleMap? = null

    final override fun getHostActivity(): FragmentActivity {
        return this
    }

    final override fun shouldUseTransparentStatusBar(): Boolean = false

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_map_view)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_shop_details))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back_btn)

        (findViewById<View>(R.id.map_view_attrib) as ImageView).setImageResource(R.drawable.attrib_mapbox)

        // Both branches below assign all three values, so a single callback construction serves
        // either case.
        val position: LatLng
        val title: String?
        val locality: String
        if (intent != null && intent.hasExtra("EXTRA_ITEM")) {
            item = intent.getParcelableExtra("EXTRA_ITEM")
            position = LatLng(item!!.latitude, item!!.longitude)
            title = item!!.title
            locality = item!!.locality
        } else {
            position = LatLng(0.0, 0.0)
            title = ""
            locality = ""
        }

        // The cast requires the layout's map_view_mapbox fragment to be a SupportMapFragment.
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map_view_mapbox) as SupportMapFragment

        val mapReadyCallback = MapReadyCallback(
            this,
            position,
            title,
            locality,
        )

        // The map loads asynchronously, so the callback runs some time after onCreate returns.
        mapFragment.getMapAsync(mapReadyCallback)
    }

    /**
     * Every menu item, including the up arrow, ends the activity before the default handling runs.
     */
    final override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(menuItem)
    }

    final override fun onResume() {
        super.onResume()
        // Any exception from tracking is swallowed so that it cannot interrupt resuming the
        // screen.
        try {
            if (item != null) {
                ScreenTracker.trackScreen(this, ItemScreenEvent("item"))
            }
        } catch (ignored: Exception) {
        }

    }

    companion object {
        @JvmField
        val INITIAL_ZERO = 0
    }
}

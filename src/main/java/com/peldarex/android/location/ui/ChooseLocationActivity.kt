/*
 * Asks the user either to turn on location or to pick a location by hand, and closes with a result
 * once one of them succeeds. onCreate binds eight required views by hand and throws if any is
 * missing, then wires both buttons to throttled click listeners. A granted permission for request
 * code 2 ends the screen with result 42, and a hand-picked location returned through
 * startActivityLauncher ends it with RESULT_OK. A caller can therefore tell the two paths apart by
 * the result code.
 */
package com.peldarex.android.location.ui

import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import bindings.ChooseLocationBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jakewharton.rxbinding4.view.clicks
import com.peldarex.android.R
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import db.LifecycleDisposables
import java.util.concurrent.TimeUnit
import locationui.ButtonClickListener
import permission.handlePermissionsResult

class ChooseLocationActivity :
    Hilt_ChooseLocationActivity() {

    private lateinit var binding: ChooseLocationBinding

    /**
     * The launcher has to be registered as a field, before the activity is started, because
     * registerForActivityResult does not allow later registration.
     */
    internal val startActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // A location picked by hand closes this screen with OK too.
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflating with no parent and attachToRoot false returns the layout's own root, which is
        // later set as the content view.
        val view = layoutInflater.inflate(R.layout.activity_choose_location, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.body
        val body = ViewBindings.findChildViewById<TextView>(view, id)
        if (body != null) {
            id = R.id.headerBackground
            val headerBackground = ViewBindings.findChildViewById<ImageView>(view, id)
            if (headerBackground != null) {
                id = R.id.locationAppBar
                val locationAppBar = ViewBindings.findChildViewById<AppBarLayout>(view, id)
                if (locationAppBar != null) {
                    id = R.id.manualLocationButton
                    val manualLocationButton = ViewBindings.findChildViewById<ShparkleButton>(view, id)
                    if (manualLocationButton != null) {
                        id = R.id.profileCollapsingToolbar
                        val profileCollapsingToolbar =
                            ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, id)
                        if (profileCollapsingToolbar != null) {
                            id = R.id.title
                            val title = ViewBindings.findChildViewById<TextView>(view, id)
                            if (title != null) {
                                id = R.id.turnOnLocationButton
                                val turnOnLocationButton = ViewBindings.findChildViewById<ShparkleButton>(view, id)
                                if (turnOnLocationButton != null) {
                                    // The cast throws ClassCastException if the layout's root is
                                    // not a CoordinatorLayout.
                                    val root = view as CoordinatorLayout
                                    binding = ChooseLocationBinding(
                                        root, body, headerBackground, locationAppBar, manualLocationButton,
                                        profileCollapsingToolbar, title, turnOnLocationButton
                                    )

                                    setContentView(root)

                                    (binding.turnOnLocationButton as ShparkleButton).let { button ->
                                        val owner = button.context as? LifecycleOwner
                                        // throttleFirst passes only the first click of each 2000
                                        // ms window, so taps at 0, 500 and 2100 ms deliver only
                                        // the ones at 0 and 2100.
                                        val disposable = button.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                                            .subscribe(ButtonClickListener(button, this, 0))
                                        LifecycleDisposables.addTo(disposable, owner)
                                    }

                                    (binding.manualLocationButton as ShparkleButton).let { button ->
                                        val owner = button.context as? LifecycleOwner
                                        val disposable = button.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                                            .subscribe(ButtonClickListener(button, this, 1))
                                        LifecycleDisposables.addTo(disposable, owner)
                                    }
                                    // Returning here is the only way past the throw below.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last view looked up, so the message names the first required child
        // that was missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any other request code are left to the superclass alone.
        if (requestCode == 2) {
            // This runs for every result of request 2, whether granted or denied.
            permissions.handlePermissionsResult(this)
            // Android can send empty arrays when the request is interrupted, which is why the
            // length is checked before reading the first grant.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setResult(42)
                finish()
            }
        }
    }
}

/*
 * Offers two ways to set a location: asking for fine location permission, or opening a picker
 * screen. Each button's clicks are throttled to one per 2000 ms and bound to that button's
 * lifecycle owner. A granted permission or a successful pick each set a result and close the
 * activity. A denial or a cancelled pick leaves it open so the user can try again.
 */
package com.peldarex.android.feature.location.ui

import com.jakewharton.rxbinding4.view.clicks
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ChooseLocationBinding
import app.callbacks.ViewBindingFactory
import com.peldarex.android.feature.location.chooselocation.ChooseYourLocationActivity
import app.helpers.createUnsafeLazy
import java.util.concurrent.TimeUnit
import permission.handlePermissionsResult
import db.bindTo

@AndroidEntryPoint
class ChooseLocationActivity : Hilt_ChooseLocationActivity() {

    private val binding: ChooseLocationBinding by createUnsafeLazy {
        ViewBindingFactory(this, 28).invoke() as ChooseLocationBinding
    }

    /**
     * Registered as a field initializer, which meets the rule that result launchers be registered
     * before the activity is started.
     */
    val locationPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // The place picked by hand goes on to the main screen, which reads it under result code 2848.
            setResult(2848, result.data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // throttled clicks, bound to the view's lifecycle owner
        val currentLocationButton = binding.turnOnLocationButton
        val owner = currentLocationButton.context as? LifecycleOwner
        val disposable = currentLocationButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                // request code 2 is handled in onRequestPermissionsResult
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    2
                )
            }
        disposable.bindTo(owner)

        val pickLocationButton = binding.manualLocationButton
        val pickOwner = pickLocationButton.context as? LifecycleOwner
        val pickDisposable = pickLocationButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                // The picker's answer arrives in the callback of locationPickerLauncher, not in
                // onActivityResult.
                locationPickerLauncher.launch(ChooseYourLocationActivity.createIntent(this))
            }
        pickDisposable.bindTo(pickOwner)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // location permission request
            2 -> {
                // Runs for every answer to request code 2, granted or not, before the grant check.
                permissions.handlePermissionsResult(this)
                // Only the first entry is checked, which matches the single permission asked for;
                // an empty array counts as not granted and keeps the activity open.
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    // Permission granted, reported with result code 42
                    setResult(42)
                    finish()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

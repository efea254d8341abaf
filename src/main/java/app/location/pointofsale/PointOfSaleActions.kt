/*
 * Runs one of two actions for the point-of-sale bottom sheet, chosen by the type code. Type 0
 * returns the current location when coarse location permission is held, and otherwise either
 * explains the need in a dialog or asks for the permission. Any other type opens the
 * saved-locations screen through the sheet's activity launcher. As a no-argument function it can
 * be handed to the footer adapter as its click action.
 */
package app.location.pointofsale

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.core.os.bundleOf
import app.callbacks.DialogClickListener
import app.resources2.StringResourceIds
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.feature.location.pointofsale.PointOfSaleBottomSheet
import com.peldarex.android.feature.location.savedlocations.SavedLocationsActivity

class PointOfSaleActions(private val dialog: PointOfSaleBottomSheet, private val type: Int): () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                // Nothing happens while componentManager is null.
                dialog.componentManager?.let { helper ->
                    val activity = helper.sheet.activity
                    // With the permission already granted and an activity attached, the location
                    // is returned straight away without any prompt.
                    if (activity != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PermissionChecker.PERMISSION_GRANTED) {
                        helper.sheetRef.returnCurrentLocation()
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(helper.sheet.activity as Activity,
                            Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // When the system says a rationale is due, a non-cancelable dialog is
                        // shown: OK goes to DialogClickListener type 6 and Cancel to
                        // DismissClickListener type 0, which cancels. Without a context, no dialog
                        // is shown.
                        if (helper.sheetRef.context != null) {
                            MaterialAlertDialogBuilder(helper.sheetRef.context!!).setTitle(StringResourceIds
                                .allow_location_explanation_title)
                                .setMessage(StringResourceIds.allow_location_explanation_body)
                                .setCancelable(false)
                                .setPositiveButton(StringResourceIds.OK, DialogClickListener(helper.sheetRef, 6))
                                .setNegativeButton(StringResourceIds.Cancel, DismissClickListener(0))
                                .show()
                        }
                    } else {
                        // Neither granted nor due a rationale, as on a first request, so the
                        // launcher shows the system permission prompt and its registered callback
                        // gets the answer.
                        helper.permissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
                    }
                }
            }
            else -> {
                // Skipped while the sheet has no context; the screen is started with
                // extra_from_settings set to false, and its result comes back through
                // activityLauncher.
                dialog.context?.also {
                    dialog.activityLauncher.launch(
                        Intent(it, SavedLocationsActivity::class.java)
                            .putExtras(
                            bundleOf(
                                "extra_from_settings" to false
                            )
                        ))
                }
            }
        }
    }
}

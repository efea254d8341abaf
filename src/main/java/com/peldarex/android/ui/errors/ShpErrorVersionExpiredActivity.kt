/*
 * Shows a blocking screen saying the app version has expired, with a button that opens this app's
 * store listing. onCreate looks up two required views in order, and missingId tracks which lookup
 * is current. If either lookup fails, a single throw at the end names the view that failed. Button
 * clicks are throttled and their subscription is tied to a lifecycle owner for disposal. Back asks
 * for confirmation before finishing.
 */
package com.peldarex.android.ui.errors

import app.R
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.peldarex.android.ui.customviews.ShpMessageLineView
import db.LifecycleDisposables
import java.util.concurrent.TimeUnit
import app.resources10.Layout2 as LayoutResources
import app.resources10.StringResources
import app.resources10.StyleResources
import app.resources10.ViewIds
import com.jakewharton.rxbinding4.view.clicks

class ShpErrorVersionExpiredActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before inflation, so the inflated views resolve their attributes
        // against Theme_Shp.
        setTheme(StyleResources.Theme_Shp)

        val view = layoutInflater.inflate(LayoutResources.error_api_version_expired, null, false)
        // missingId is reassigned before each lookup, so the final throw reports the ID that
        // actually returned null.
        var missingId = ViewIds.error_version_expired_update
        val errorVersionExpiredUpdate = ViewBindings.findChildViewById<ShpMessageLineView>(view, missingId)
        if (errorVersionExpiredUpdate != null) {
            missingId = ViewIds.upgrade_button
            val upgradeButton = ViewBindings.findChildViewById<Button>(view, missingId)
            if (upgradeButton != null) {
                // The layout's root must be a LinearLayout, or this cast throws.
                setContentView(view as LinearLayout)
                onBackPressedDispatcher.addCallback(this, backPressedCallback)
                errorVersionExpiredUpdate.setMessageTitle(resources.getString(StringResources.error_message_version_expired_update))
                errorVersionExpiredUpdate.setMessageSubtitle(resources.getString(StringResources.error_4_message))
                errorVersionExpiredUpdate.setMessageBody(resources.getString(StringResources.please_update_version_from_play_store))

                val unit = TimeUnit.MILLISECONDS
                val context = upgradeButton.context
                // This is null when the button's context is not a LifecycleOwner.
                val owner = context as? LifecycleOwner
                // throttleFirst passes a tap, then drops taps for 2000 ms; for example, taps at 0,
                // 500 and 2100 ms open the store twice, at 0 and 2100.
                val disposable = upgradeButton.clicks().throttleFirst(2000L, unit).subscribe {
                    val appName = packageName
                    // The market URI is built from this app's own packageName, so it points at
                    // this app's listing.
                    val browserIntent = Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://details?id=$appName")
                    )
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        startActivity(browserIntent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            this@ShpErrorVersionExpiredActivity,
                            getString(R.string.no_store_found),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // disposes the click subscription together with the button's lifecycle owner
                LifecycleDisposables.disposeOnDestroy(disposable, owner)
                // Returning here skips the throw below, which is reached only when one of the two
                // lookups returned null.
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

    /**
     * The dialog is not cancelable, so back presses and outside taps cannot close it; only "yes",
     * which finishes, or "no", which dismisses, can.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AlertDialog.Builder(this@ShpErrorVersionExpiredActivity).setTitle(R.string.quit_conditions_not_accepted_q)
                .setPositiveButton(R.string.yes) { _: DialogInterface?, _: Int -> finish() }
                .setNegativeButton(R.string.no) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
                .setCancelable(false).show()
        }
    }
}

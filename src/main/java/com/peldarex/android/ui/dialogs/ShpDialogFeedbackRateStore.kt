/*
 * Shows a dialog with two tappable rows. The rate row dismisses the dialog and opens this app's
 * store page, if any installed app can handle that intent. The reminder row only dismisses. Clicks
 * on each row are throttled so that a burst of taps acts only once, and each subscription is bound
 * to the lifecycle of the row's context. The inflated layout is passed to the base class as
 * customView, and the base class builds the AlertDialog.
 */
package com.peldarex.android.ui.dialogs

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.jakewharton.rxbinding4.view.clicks
import db.LifecycleDisposables
import java.util.concurrent.TimeUnit
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds

class ShpDialogFeedbackRateStore : ShpDialogFragment() {

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(IapLayoutResIds.shp_feedback_rate_store, null, false)
        val rateStore = ViewBindings.findChildViewById<LinearLayout>(view, BillboardViewIds.shp_feedback_rate_store)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(BillboardViewIds.shp_feedback_rate_store))
        val reminder = ViewBindings.findChildViewById<LinearLayout>(view, BillboardViewIds.shp_feedback_reminder)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(BillboardViewIds.shp_feedback_reminder))
        // The title view is looked up only to fail early if the layout lacks it. The result is not
        // kept.
        ViewBindings.findChildViewById<TextView>(view, BillboardViewIds.shp_feedback_title)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(BillboardViewIds.shp_feedback_title))
        // customView must be set before super.onCreateDialog, which adds it to the builder.
        customView = view as LinearLayout

        val unit = TimeUnit.MILLISECONDS

        val rateStoreDisposable = rateStore.clicks()
                .throttleFirst(2000L, unit)
                .subscribe {
                    dismiss()

                    val ctx = rateStore.context
                    // The store URI is built from the running app's own package name.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ctx.packageName))
                    // resolveActivity returns null when no installed app handles the URI. In that
                    // case nothing is started and the dialog simply closes.
                    if (intent.resolveActivity(ctx.packageManager) != null) {
                        ctx.startActivity(intent)
                    }
                }
        // The safe cast gives null when the context is not a LifecycleOwner.
        LifecycleDisposables.bind(rateStoreDisposable, rateStore.context as? LifecycleOwner)

        val reminderDisposable = reminder.clicks()
                .throttleFirst(2000L, unit)
                .subscribe { dismiss() }
        LifecycleDisposables.bind(reminderDisposable, reminder.context as? LifecycleOwner)

        return super.onCreateDialog(savedInstanceState)
    }
}

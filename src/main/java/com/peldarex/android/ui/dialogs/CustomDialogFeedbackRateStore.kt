/*
 * Shows a dialog with two tappable rows, one for rating in the store and one for a reminder.
 * onCreateDialog looks up both rows and the title and fails naming the first one missing. It then
 * subscribes each row's clicks to its own handler, drops repeat taps within two seconds, and ties
 * each subscription to the lifecycle of the row's context.
 */
package com.peldarex.android.ui.dialogs

import com.jakewharton.rxbinding4.view.clicks
import acceptoffer.ActivityActionConsumer
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.inbox.EventDispatcher
import app.resources10.Layout2
import app.resources10.ViewIds
import db.LifecycleDisposables as ResultKt
import com.peldarex.android.core.customviews.CustomDialogFragment
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class CustomDialogFeedbackRateStore : CustomDialogFragment() {

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val view: View =
            this.layoutInflater.inflate(
                Layout2.shp_feedback_rate_store,
                null,
                false
            )
        // viewId tracks the last ID looked up, so the exception names the view that was missing.
        var viewId: Int = ViewIds.shp_feedback_rate_store
        val linearLayout: LinearLayout? =
            ViewBindings.findChildViewById(view, viewId)
        if (linearLayout != null) {
            viewId = ViewIds.shp_feedback_reminder
            val linearLayout2: LinearLayout? =
                ViewBindings.findChildViewById(view, viewId)
            if (linearLayout2 != null) {
                viewId = ViewIds.shp_feedback_title
                val textView: TextView? = ViewBindings.findChildViewById(view, viewId)
                if (textView != null) {
                    customView = view as LinearLayout
                    // throttleFirst passes the first tap and drops the rest for the next 2000 ms;
                    // for example, taps at 0, 500 and 2100 ms deliver the ones at 0 and 2100.
                    val timeUnit: TimeUnit = TimeUnit.MILLISECONDS
                    val context: Context = linearLayout.getContext()
                    // The lifecycle owner is the row's context, cast to LifecycleOwner, rather
                    // than the fragment itself; the cast yields null when that context is not a
                    // LifecycleOwner.
                    val lifecycleOwner: LifecycleOwner? = context as? LifecycleOwner
                    val disposable: Disposable = linearLayout.clicks().throttleFirst(2000L, timeUnit)
                        .subscribe(EventDispatcher(linearLayout, 13, this))
                    ResultKt.bindToLifecycle(disposable, lifecycleOwner)
                    val context2: Context = linearLayout2.getContext()
                    val lifecycleOwner2: LifecycleOwner? = context2 as? LifecycleOwner
                    // The reminder row has its own handler and its own throttle window, so taps on
                    // one row never delay the other.
                    val disposable2: Disposable = linearLayout2.clicks().throttleFirst(2000L, timeUnit)
                        .subscribe(
                            ActivityActionConsumer(
                                linearLayout2,
                                5,
                                this
                            )
                        )
                    ResultKt.bindToLifecycle(disposable2, lifecycleOwner2)
                    return super.onCreateDialog(bundle)
                }
            }
        }
        val resourceName: String = view.getResources().getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

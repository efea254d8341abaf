/*
 * Launches DynamicPopupActivity when a broadcast carries a PopupSpec under extra_popup_spec,
 * re-sending it under extra_dynamic_popup_spec, the key that activity reads. The activity is held
 * through a WeakReference, so this receiver does not keep it from being garbage collected.
 */
package com.peldarex.android.dynamicpopups

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import com.peldarex.android.core.common.entity.ralrozo.PopupSpec
import java.lang.ref.WeakReference

public class DynamicPopupBroadcastReceiver(activity: Activity) : BroadcastReceiver() {

    private val activityRef: WeakReference<Activity> = WeakReference(activity)

    override fun onReceive(context: Context, intent: Intent) {
        val popupSpec = IntentCompat
            .getParcelableExtra(
                intent,
                EXTRA_POPUP_SPEC,
                PopupSpec::class.java
            )
        val activity: Activity? = activityRef.get()
        // Nothing happens if the activity has been collected or is finishing, or if the intent
        // holds no spec.
        if (activity == null) return
        else if (popupSpec != null && !activity.isFinishing) {
            activity.startActivity(
                Intent(activity, DynamicPopupActivity::class.java).putExtras(
                    bundleOf(
                        EXTRA_DYNAMIC_POPUP_SPEC to popupSpec
                    )
                )
            )
        }
    }

    private companion object {
        private const val EXTRA_POPUP_SPEC = "extra_popup_spec"
        private const val EXTRA_DYNAMIC_POPUP_SPEC = "extra_dynamic_popup_spec"
    }
}

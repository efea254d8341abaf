/*
 * Unregisters the sharesheet tracking receiver through MessageBroadcasts once the observed
 * lifecycle owner reaches ON_DESTROY, so the receiver does not outlive that owner; every other
 * lifecycle event is ignored.
 */
package app.profile.helper

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.resources5.MessageBroadcasts
import com.peldarex.android.core.common.util.SharesheetTrackingBroadcastReceiver

internal class SharesheetTrackingObserver(
    val context: Context,
    val trackingReceiver: SharesheetTrackingBroadcastReceiver,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            MessageBroadcasts.unregisterReceiver(context, trackingReceiver)
        }
    }
}

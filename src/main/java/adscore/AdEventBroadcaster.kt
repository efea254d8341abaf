package adscore

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Tells the app-of-the-day slot about its ad through local broadcasts (the actions the fragment
 * registers for).
 */
class AdEventBroadcaster(
    val broadcastManager: LocalBroadcastManager,
    val adsComponent: AdsComponent,
) {

    fun sendAdLoadError() {
        broadcastManager.sendBroadcast(Intent("com.peldarex.android.ads.appoftheday.adloaderror"))
    }
}

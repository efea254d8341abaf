/*
 * Runs one startup step chosen by kind: 0 configures Amazon ad registration, 1 initializes the
 * Audience Network SDK, and any other value creates the default high-importance notification
 * channel with its vibration pattern. Each instance performs just that one step each time init is
 * called.
 */
package app.startup

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.webkit.CookieManager
import androidx.core.app.NotificationManagerCompat
import app.feedback.VibrationPatterns
import app.resources10.StringResources
import app.startup2.Initializer
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.MRAIDPolicy
import com.facebook.ads.AudienceNetworkAds

class SdkInitializer(
    val context: Context,
    val kind: Int,
) : Initializer {
    override fun init() {
        when (kind) {
            // Amazon ads are only registered when the WebView cookie store can be obtained.
            0 -> runCatching { CookieManager.getInstance() }
                .onSuccess {
                    AdRegistration.getInstance("YOUR_AMAZON_APP_KEY", context)
                    AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
                    AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
                    AdRegistration.useGeoLocation(false)
                }
            1 -> AudienceNetworkAds.initialize(context)
            else -> {
                // The compat manager skips channel creation below Android 8.0, and creating a
                // channel whose id already exists does not add a second one.
                val notificationManager = NotificationManagerCompat.from(context)
                val channel =
                    NotificationChannel(
                        "peldarex_default_channel",
                        context.getString(StringResources.notification_channel_name_default),
                        NotificationManager.IMPORTANCE_HIGH,
                    ).apply {
                        vibrationPattern = VibrationPatterns.PATTERNS
                    }
                notificationManager.createNotificationChannel(channel)
            }
        }
    }
}

package chat

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.maps.model.LatLng

/**
 * Intents that the chat message views start.
 */
object Intents {

    /**
     * Opens the point in Google Maps, for example "geo:48.2,16.37?q=48.2,16.37". Without the Maps
     * app no activity matches the intent.
     */
    fun openLocationOnMap(context: Context, latLng: LatLng) {
        val coordinates = "${latLng.latitude},${latLng.longitude}"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$coordinates?q=$coordinates"))
        // Started from the application context, which is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage("com.google.android.apps.maps")
        context.applicationContext.startActivity(intent)
    }
}

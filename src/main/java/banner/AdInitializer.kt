// The banner initializer of the ad-server banner stack (see dfp.DfpAdLoader): no ad
// ever loads, so it only hands failures to the screen's container.
package banner

import android.content.Context

class AdInitializer(val context: Context, val container: AdContainer) {
    fun onAdFailed() {
        container.onAdFailed()
    }
}

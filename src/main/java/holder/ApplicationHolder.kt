package holder

import android.app.Application
import com.criteo.publisher.Criteo

/**
 * Holds the application for the ad bidding: the native ad loader asks it for the Criteo instance
 * that places its bids.
 */
class ApplicationHolder(val application: Application) {

    fun getCriteo(): Criteo = Criteo.getInstance()
}

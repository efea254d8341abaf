package photos

import com.peldarex.android.feature.listing.tracking.TrackingContext

/**
 * Implemented by the activity that hosts the listing photos, to tell the photo screens which
 * listing flow they track for.
 */
interface PhotosCallbacks {
    fun getTrackingContext(): TrackingContext
}

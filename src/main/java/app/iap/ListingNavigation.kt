package app.iap

import com.peldarex.android.iap.ListingIAPActivity
import com.peldarex.android.iap.ListingSubscriptionActivity

/**
 * Back navigation of the two listing purchase screens, the same as their own back callbacks: the
 * IAP screen finishes with its result, the subscription screen just finishes.
 */
object ListingNavigation {
    @JvmStatic
    fun onBackPressed(activity: ListingIAPActivity) = activity.finishWithResult()

    @JvmStatic
    fun onBackPressed(activity: ListingSubscriptionActivity) = activity.finish()
}

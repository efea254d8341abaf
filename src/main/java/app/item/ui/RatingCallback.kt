/*
 * Builds callbacks for a rating view. Showing calls animateProfile with true and dismissing calls
 * it with false, while an error logs a breadcrumb and hides the progress.
 */
package app.item.ui

import app.compat.ViewStateCallbacks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peldarex.android.ui.item.ShpRatingActivity
import io.reactivex.rxjava3.functions.Consumer

@Suppress("FunctionName")
fun RatingCallback(activity: ShpRatingActivity): ViewStateCallbacks {
    // The object is also a Consumer<Throwable>, but the return type exposes only
    // ViewStateCallbacks, so accept needs a cast.
    return object : ViewStateCallbacks, Consumer<Throwable> {
        override fun onShown() {
            activity.animateProfile(true)
        }

        override fun onDismissed() {
            activity.animateProfile(false)
        }

        override fun accept(error: Throwable) {
            FirebaseCrashlytics.getInstance().log("Rating response: onError()")
            ShpRatingActivity.hideProgress(activity)
        }
    }
}

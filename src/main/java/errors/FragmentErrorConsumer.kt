package errors

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peldarex.android.ui.item.fragment.ShpRatingFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * A failed request of a fragment (kind 16: the rating form's post): the failure is logged and the
 * loading view hidden, so the form can be sent again.
 */
class FragmentErrorConsumer(private val fragment: Any, private val kind: Int) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        val ratingFragment = fragment as ShpRatingFragment
        FirebaseCrashlytics.getInstance().log("Rating response: onError()")
        FirebaseCrashlytics.getInstance().recordException(error)
        ShpRatingFragment.hideLoadingProgressBar(ratingFragment)
    }
}

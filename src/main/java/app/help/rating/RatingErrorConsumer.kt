package app.help.rating

import app.resources5.showToast
import app.ui.binding3.MultiLayoutBinding
import com.peldarex.android.help.thumbsupdown.ThumbsUpDownFragment
import io.reactivex.rxjava3.functions.Consumer
import resources.R

/**
 * Error sink for rating requests: kind 0 serves up ratings, other kinds down ratings. The button
 * selected before the request is cleared again, so it can be tapped to retry, and the error is
 * told in a toast.
 */
class RatingErrorConsumer(
    val dataBinding: MultiLayoutBinding, val fragment: ThumbsUpDownFragment,
    val kind: Int
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        when (kind) {
            0 -> {
                dataBinding.secondView.isSelected = false
            }
            else -> {
                dataBinding.firstView.isSelected = false
            }
        }
        fragment.showToast(R.string.something_went_wrong_please_try_again)
    }
}

package consumers

import acceptoffer.ActivityActionConsumer
import com.peldarex.android.ui.item.ShpRatingActivity
import com.peldarex.android.ui.item.fragment.ShpRatingFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * Outcome of a posted rating (kind 2): the rating screen's response step (ActivityActionConsumer
 * kind 17) hides the loading view and ends the screen, or only hides it when posting failed.
 * [rating] is the number of stars that was sent.
 */
class RatingPostedConsumer(
    private val fragment: ShpRatingFragment,
    val rating: Int,
    private val kind: Int,
) : Consumer<Boolean> {

    override fun accept(posted: Boolean) {
        val activity = fragment.activity as? ShpRatingActivity
        if (activity == null) {
            ShpRatingFragment.hideLoadingProgressBar(fragment)
            return
        }
        ActivityActionConsumer(activity, ActivityActionConsumer.SHP_RATING_ACTIVITY_ACTION_RATING1).accept(posted)
    }
}

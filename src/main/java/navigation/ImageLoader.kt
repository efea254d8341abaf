package navigation

import android.content.Context
import android.content.Intent
import com.peldarex.android.core.common.entity.SourceType
import com.peldarex.android.core.common.entity.item.RatingItem
import com.peldarex.android.core.common.entity.item.UserRatings
import com.peldarex.android.ui.item.ShpRatingActivity
import java.io.Serializable

/**
 * Intents of the rating screen. The extras are the ones ShpRatingActivity reads at start: a
 * RatingItem, or else the UserRatings it maps to one, whether to open on the rate view, and the
 * screen that opened it.
 */
object ImageLoader {

    @JvmStatic
    fun createIntent(
        context: Context,
        ratingItem: RatingItem? = null,
        userRatings: UserRatings?,
        goToRateView: Boolean,
        invokeSource: SourceType?,
    ): Intent =
        Intent(context, ShpRatingActivity::class.java)
            .putExtra("elisaRatingItem", ratingItem)
            .putExtra("rating.item.parcelable", userRatings)
            .putExtra("rating.source.type", goToRateView)
            .putExtra("invoke.source", invokeSource as Serializable?)
}

package reviews

import com.peldarex.android.core.common.entity.item.RecentReviews

import io.reactivex.rxjava3.functions.Predicate

/**
 * Predicate that checks if [RecentReviews] has more than one review.
 */
object MultipleReviewsPredicate : Predicate<RecentReviews> {

    /**
     * An empty list and a single review both fail this test.
     */
    override fun test(recentReviews: RecentReviews): Boolean {
        return recentReviews.reviews.size > 1
    }
}

package reviews

import android.content.Intent
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.ui.ShpUserProfileActivity
import com.peldarex.android.ui.item.fragment.recentreviews.RecentReviewsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * A tap on a recent review's author (ReviewActionConsumer kind 0, MultiTypeHandler kind 13): opens
 * the reviewer's profile by id, in a new task as the other profile links do. It runs in the reviews
 * view model's scope, which holds no activity, so the application context starts it.
 */
class OpenReviewerJob(
    val viewModel: RecentReviewsViewModel,
    val reviewerId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = PeldarexApplication.instance
        val intent = Intent(context, ShpUserProfileActivity::class.java)
        intent.putExtra("extra_user_id", reviewerId)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

package rating

import android.content.Intent
import com.peldarex.android.ui.item.fragment.ShpRatingFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Ends the rating form without a posted rating: the loading view is hidden and the host closes
 * with result code 124 carrying is_rated, as the rating screen's result step does.
 * [otherUserId] and [itemId] name the deal that the form was opened for.
 */
@Suppress("FunctionName")
fun SubmitRatingCoroutine(
    fragment: ShpRatingFragment,
    otherUserId: String?,
    itemId: String?,
    isRated: Boolean,
): suspend CoroutineScope.() -> Unit = {
    ShpRatingFragment.hideLoadingProgressBar(fragment)
    fragment.activity?.let { activity ->
        val intent = Intent()
        intent.putExtra("is_rated", isRated)
        // 124 is not RESULT_OK, so the caller must match 124 to read is_rated.
        activity.setResult(124, intent)
        activity.finish()
    }
}

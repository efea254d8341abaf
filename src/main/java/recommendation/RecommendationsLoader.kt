package recommendation

import app.discover4.DiscoverRepository
import app.discover.DiscoverRepositoryImpl
import app.discover.RecommendationsRequest
import app.support.ItemActionHelper
import com.peldarex.android.core.common.entity.item.DiscoverItemList
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.ui.item.ShpItemActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

/**
 * Loads recommendations for the helper's current item and shows or hides them
 * while the activity is alive. On any failure, and while the activity is alive,
 * [RecommendationFailureHandler] is run on the helper's dispatcher.
 */
class RecommendationsLoader(
    private val helper: ItemActionHelper,
    private val latitude: Double,
    private val longitude: Double
) {

    suspend fun load() {
        try {
            val shpRepo = (helper.primary as DiscoverRepository)
            val id = (helper.extra as Item).id
            val opaqueData = (helper.extra as Item).itemRecommendationsOpaqueData
            val repository = shpRepo as DiscoverRepositoryImpl
            val result = withContext(
                repository.dispatcher,
                RecommendationsRequest(repository, id, latitude, longitude, opaqueData)
            ) as DiscoverItemList

            // The activity is read again after the suspending request because the weak reference
            // may be cleared by then; a null is passed on to isActivityAlive as is.
            if (ItemActionHelper.isActivityAlive(
                    (helper.activityRef as WeakReference<*>).get() as ShpItemActivity?)
            ) {
                val items = result.items
                // An empty list hides the recommendations instead of showing an empty section.
                if (items.isNotEmpty()) {
                    ItemActionHelper.updateRecommendations(helper, items)
                } else {
                    // Hide recommendations when none are available
                    helper.hideRecommendations()
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Catching Throwable also catches failed casts, and none of
            // them is rethrown.
            if (ItemActionHelper.isActivityAlive(
                    (helper.activityRef as WeakReference<*>).get() as ShpItemActivity?)
            ) {
                // An exception thrown by the failure handler itself is not caught and leaves load.
                withContext(helper.tertiary as CoroutineDispatcher, RecommendationFailureHandler(helper))
            }
        }
    }
}

/*
 * Suspend action that configures the main activity's ads with the keyword query string from its ad
 * manager; if anything throws, ads are configured with empty keywords instead.
 */
package ui.home.search

import com.peldarex.android.ui.tab.MainActivity
import kotlinx.coroutines.CoroutineScope

class AdLoadContinuation(
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val adManager = activity.adManager
            val keywords = adManager.adKeywordsRepository.buildQueryString()
            MainActivity.configureAds(this@AdLoadContinuation.activity, keywords)
        } catch (e: Throwable) {
            MainActivity.configureAds(this@AdLoadContinuation.activity, "")
        }
    }
}

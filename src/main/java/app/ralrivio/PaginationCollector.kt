/*
 * Starts a fresh paginated load from the paginator's stored next URL, resets the paginator's page
 * and state, and collects the resulting flow into the view model.
 */
package app.ralrivio

import com.peldarex.android.core.common.entity.component.PaginationComponent
import qf.z_2

class PaginationCollector(
    private val viewModel: ItemSlideViewModel,
) {
    public suspend fun run() {
        val paginator = viewModel.paginator
        // Read before the state is cleared below; null when no state is stored.
        val previousNextUrl = (paginator.state as PaginationComponent?)?.url

        val feed = QueryFeedResponseFlow(paginator.presenter.getRemoteLoad(previousNextUrl), paginator, 0)
        paginator.page = -1
        paginator.state = null
        z_2(feed, PaginationFlowAction(viewModel, null, 1))
            .collect(RalriVioCollector(viewModel, 2))
    }
}

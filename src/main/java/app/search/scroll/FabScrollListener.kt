package app.search.scroll

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.compat.IoSchedulerProvider
import app.compat.ViewUtils2.isTrue
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.peldarex.android.core.common.entity.component.PaginationComponent
import com.peldarex.android.home.search_results.SearchResultsComponentFragment
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe

/**
 * Requests the next page once the last visible item reaches the pagination threshold, and
 * shrinks or extends the FAB after scrolling more than twice the screen height.
 */
class FabScrollListener(
    val fragment: SearchResultsComponentFragment,
    val fab: ExtendedFloatingActionButton?
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The RecyclerView must use a GridLayoutManager, or this cast throws.
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        val lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
        val page: Int = fragment.getSearchViewModel().apiClient.nextPage
        // nextPage is the adapter position after the last card (where the pagination component stood), so the next
        // page loads once the last card shows; -1 means no page is pending.
        if (page != -1 && page - 1 <= lastVisibleItem) {
            val viewModel = fragment.getSearchViewModel()
            viewModel.loadMoreCount++
            val apiClient = viewModel.apiClient
            val pagination = apiClient.nextPagination as PaginationComponent?
            val url: String? = pagination?.url
            val single = apiClient.repository.fetchPage(url).map { response -> apiClient.mapPage(response) }
            // Consume the pending page so it is not requested twice
            apiClient.nextPage = -1
            apiClient.nextPagination = null
            val subscribed = single.subscribeOn((viewModel.schedulerProvider as IoSchedulerProvider).io())
            // onPageLoading runs on the calling thread at subscribe time, before the io work
            // starts. Nothing switches threads afterwards, so results arrive on the io thread.
            val disposable: Disposable = SingleDoOnSubscribe(subscribed) { viewModel.onPageLoading() }
                .subscribe({ result -> viewModel.onPageLoaded(result) }, { error -> viewModel.onPageError(error) })
            // The request lives only as long as the view model's composite disposable.
            viewModel.compositeDisposable.add(disposable)
            fragment.onLoadMoreStarted()
        }
        // A null fab counts as not extended, so only the upward branch can run.
        if (dy > 0 && isTrue(fab?.isExtended())) {
            // Resetting the opposite offset restarts the count whenever the direction changes.
            fragment.scrollUpOffset = 0
            fragment.scrollDownOffset += dy
            // With screenHeightDp 640 at density 2, the fab shrinks once more than 2560 px of dy has built up.
            if (fragment.scrollDownOffset > 2 * fragment.getResources().getConfiguration().screenHeightDp * fragment.getResources().getDisplayMetrics().density) {
                if (fragment.aotdVisible) {
                    // This drops any pending runnable, so only the latest one posted runs.
                    fragment.handler.removeCallbacksAndMessages(null)
                    fragment.handler.postDelayed(
                        AdLoadRunnable(
                            fragment,
                            0
                        ), 1000L
                    )
                }
                if (fab != null) {
                    val params = fab.layoutParams as ConstraintLayout.LayoutParams
                    // UNSET clears the start constraint
                    params.startToStart = ConstraintLayout.LayoutParams.UNSET
                    fab.layoutParams = params
                }
                fab?.shrink()
            }
        } else if (dy < 0 && !isTrue(fab?.isExtended())) {
            fragment.scrollDownOffset = 0
            fragment.scrollUpOffset += dy
            // Upward dy is negative, so the offset is checked against a negative bound.
            if (fragment.scrollUpOffset < -(2 * fragment.getResources().getConfiguration().screenHeightDp * fragment.getResources().getDisplayMetrics().density)) {
                if (!fragment.aotdVisible) {
                    fragment.handler.removeCallbacksAndMessages(null)
                    fragment.handler.postDelayed(AdLoadRunnable(fragment, 1), 10L)
                }
                if (fab != null) {
                    val params = fab.layoutParams as ConstraintLayout.LayoutParams
                    // PARENT_ID pins the start to the parent's start
                    params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    fab.layoutParams = params
                }
                fab?.extend()
            }
        }
        super.onScrolled(recyclerView, dx, dy)
    }

}

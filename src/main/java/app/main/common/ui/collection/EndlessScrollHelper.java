/*
 * start() reads the RecyclerView from the callback and registers this helper as its scroll
 * listener; each scroll state change and scroll is then passed to the callback. On each scroll in
 * a staggered grid, the lowest first-visible and highest last-visible positions across the columns
 * decide which further callbacks run: first item visible, the visible page and any page change,
 * last item visible, and loadMore. The callback supplies the column and item counts.
 */
package app.main.common.ui.collection;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.main.common.listing.paging.filter.source.FilterSource;

/**
 * Watches a staggered grid while it scrolls: forwards the scroll events, reports the page that is
 * on screen, the first and last item coming into view, and asks for more items near the end.
 */
public class EndlessScrollHelper extends RecyclerView.OnScrollListener {

    /** Items per page, and how close to the end more items are asked for. */
    public static final int PAGE_SIZE = 20;

    /**
     * Scrolling down with the last visible position this close to the end triggers loadMore. With
     * 45 items, any last position from 40 on qualifies.
     */
    public static final int THRESHOLD = 5;

    public interface Callback {
        void onPageChanged(int page);

        FilterSource getFilterSource();

        RecyclerView getRecyclerView();

        void onScrollStateChanged(RecyclerView recyclerView, int scrollState);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);

        void onFirstItemVisible();

        void onItemVisible(int page);

        void onLoadMoreStarted();

        void onLastItemVisible();

        int getColumnCount();

        int getItemCount();

        void loadMore();
    }

    public final Callback callback;

    /**
     * Starts at 0, so the first onPageChanged fires only once the last visible position reaches
     * PAGE_SIZE.
     */
    public int currentPage = 0;

    public RecyclerView recyclerView;

    public EndlessScrollHelper(Callback callback) {
        this.callback = callback;
    }

    public void start() {
        recyclerView = callback.getRecyclerView();
        // A null view at start registers nothing, and no callbacks follow.
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(this);
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        callback.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        callback.onScrolled(recyclerView, dx, dy);
        // Other layout managers get only the forwarded scroll event.
        if (!(recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            return;
        }
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        // The arrays get one slot per span, with at least 1 even when the callback reports 0
        // columns.
        int columns = Math.max(callback.getColumnCount(), 1);
        int first = min(layoutManager.findFirstVisibleItemPositions(new int[columns]));
        int last = max(layoutManager.findLastVisibleItemPositions(new int[columns]));
        if (first == 0) {
            callback.onFirstItemVisible();
        }
        if (last < 0) {
            return;
        }
        // Example: a last visible position of 45 is page 2 with 20 items per page.
        int page = last / PAGE_SIZE;
        callback.onItemVisible(page);
        if (page != currentPage) {
            currentPage = page;
            callback.onPageChanged(page);
        }
        int itemCount = callback.getItemCount();
        if (last == itemCount - 1) {
            callback.onLastItemVisible();
        }
        // Only downward scrolls count. loadMore is called on every such scroll event near the end,
        // not once per page.
        if (dy > 0 && last >= itemCount - THRESHOLD) {
            callback.onLoadMoreStarted();
            callback.loadMore();
        }
    }

    /**
     * Empty spans report NO_POSITION and are skipped so they can't hide the smallest real
     * position; if every span is empty the result stays NO_POSITION.
     */
    private static int min(int[] positions) {
        int result = RecyclerView.NO_POSITION;
        for (int position : positions) {
            if (position != RecyclerView.NO_POSITION && (result == RecyclerView.NO_POSITION || position < result)) {
                result = position;
            }
        }
        return result;
    }

    /**
     * Math.max works because NO_POSITION is -1, below every real position. All-empty spans give
     * -1, and onScrolled stops after the first-item check.
     */
    private static int max(int[] positions) {
        int result = RecyclerView.NO_POSITION;
        for (int position : positions) {
            result = Math.max(result, position);
        }
        return result;
    }
}

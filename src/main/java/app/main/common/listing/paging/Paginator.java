package app.main.common.listing.paging;

/**
 * Keeps the page a list shows and the page request that is pending for its source.
 */
public class Paginator<T> {

    public final PagingStrategy strategy;

    public int currentPage;

    public T requested;

    public boolean pending;

    public boolean reload;

    public Paginator(PagingStrategy strategy) {
        this.strategy = strategy;
    }

    /** Marks currentPage of source as requested; reload asks for it again even if it was loaded. */
    public void request(T source, boolean reload) {
        this.requested = source;
        this.reload = reload;
        this.pending = true;
    }

    /** Drops the pending request. */
    public void cancel() {
        this.pending = false;
        this.requested = null;
    }
}

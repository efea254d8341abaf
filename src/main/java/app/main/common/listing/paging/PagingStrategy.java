package app.main.common.listing.paging;

/**
 * How a list is paged: a fixed number of items per page.
 */
public class PagingStrategy {

    public final int pageSize;

    public PagingStrategy() {
        this(20);
    }

    public PagingStrategy(int pageSize) {
        this.pageSize = pageSize;
    }
}

/*
 * A mutable holder of paging counters and flags; the class sets no defaults and enforces no rules
 * on them.
 */
package app.discover2;

public final class ListPageState {
    public int count;
    public int hotItemsCount;
    public boolean isComponent;
    public int usedOffset;
    public boolean hasMore;
    public int page;
    public int pageSize;
    public int totalItems;
    public int totalPages;
}

package app.common.core.paging.loader;

/**
 * Paging state of a scrolling list: the first visible row that the list last reported, and the
 * pages asked for. load(key, refresh) records a request for the page under key (null for the next
 * one); a refresh forgets the pages asked for before.
 */
public class Loader<T> {

    public final LoaderDataSource<T> dataSource;

    public int firstVisibleItem;

    public int requestCount;

    public Loader(LoaderDataSource<T> dataSource) {
        this.dataSource = dataSource;
    }

    public void load(T key, boolean refresh) {
        if (refresh) {
            dataSource.requestedKeys.clear();
            requestCount = 0;
        }
        dataSource.requestedKeys.add(key);
        requestCount++;
    }
}

package app.main.common.data.collection.loading;

/**
 * Told when a page of a collection has loaded (with a {@link CollectionResponse}) or failed.
 */
public interface CollectionLoadListener {

    void onLoadSuccess(Object response);

    void onLoadFailed(Throwable error);
}

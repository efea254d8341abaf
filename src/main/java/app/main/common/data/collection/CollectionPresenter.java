/*
 * Loads one collection's items page by page from the app's API client, near a stored position and
 * under an optional filter query. loadNextPage is guarded by the base presenter's loading and
 * has-more flags and asks for PAGE_SIZE items from the current offset. On success it advances the
 * offset, updates has-more and sends a CollectionResponse to every registered listener; on error
 * the listeners get the error. filterData and location are read when each request starts, so
 * changes apply from the next page on.
 */
package app.main.common.data.collection;

import android.content.Context;

import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.PeldarexCollection;
import com.peldarex.android.entity.PeldarexDiscoverItem;
import com.peldarex.android.entity.PeldarexItemsResultList;
import com.peldarex.android.ui.search.entity.PeldarexFilterData;
import com.peldarex.elisa.core.entity.PeldarexGeoPosition;

import java.util.ArrayList;
import java.util.List;

import app.common.core.api.ApiError;
import app.common.core.api.ResultCallback;
import app.discover2.BaseItemsPresenter;
import app.main.common.data.collection.loading.CollectionLoadListener;
import app.main.common.data.collection.loading.CollectionResponse;

/**
 * Pages the items of one collection near a position and hands each page to its listeners.
 */
public class CollectionPresenter extends BaseItemsPresenter {

    public static final int PAGE_SIZE = 20;

    public final List<CollectionLoadListener> listeners = new ArrayList<>();

    public PeldarexFilterData filterData;

    public PeldarexGeoPosition location;

    public final PeldarexCollection collection;

    public final String tag;

    public final String collectionId;

    public CollectionPresenter(Context context, PeldarexCollection collection, String tag,
                               PeldarexGeoPosition location, String collectionId) {
        this.collection = collection;
        this.tag = tag;
        this.location = location;
        this.collectionId = collectionId;
    }

    /**
     * Requests the next page unless one is loading or the last page said there is no more.
     * Returns true when a request was started.
     */
    public boolean loadNextPage() {
        if (isLoading() || !getHasMore()) {
            return false;
        }
        setLoading(true);
        // Kept for the callback: the new offset and the response's offset both come from this
        // value, so a first page is tagged 0.
        final int requestOffset = getOffset();
        // Without a location the request sends 0 for both latitude and longitude.
        double latitude = location == null ? 0 : location.getLatitude();
        double longitude = location == null ? 0 : location.getLongitude();
        String query = filterData == null ? null : filterData.query;
        PeldarexApplication.getApiClient().loadCollectionItems(collection.getId(), tag, requestOffset, PAGE_SIZE,
                longitude, latitude, query, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        setLoading(false);
                        List<PeldarexDiscoverItem> items = ((PeldarexItemsResultList<PeldarexDiscoverItem>) result).getItems();
                        // Example: a request at offset 40 that returns 20 items moves the offset
                        // to 60 and keeps has-more true. One that returns 13 moves it to 53 and
                        // sets has-more false, so later calls return false without a request; an
                        // empty page also ends paging.
                        setOffset(requestOffset + items.size());
                        setHasMore(items.size() >= PAGE_SIZE);
                        CollectionResponse response = new CollectionResponse(requestOffset, collection, items);
                        // Listeners are walked over a copy, so one may add or remove listeners
                        // inside its callback without a ConcurrentModificationException.
                        for (CollectionLoadListener listener : new ArrayList<>(listeners)) {
                            listener.onLoadSuccess(response);
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        // Only the loading flag is reset on error; offset and has-more stay, so
                        // the next loadNextPage asks for the same offset again.
                        setLoading(false);
                        for (CollectionLoadListener listener : new ArrayList<>(listeners)) {
                            listener.onLoadFailed(error);
                        }
                    }
                });
        return true;
    }
}

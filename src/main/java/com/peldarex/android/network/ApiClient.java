/*
 * Wraps the older screens' Retrofit calls for the collections overview, one collection's items and
 * the campus e-mail check. All three public calls run on the io scheduler and answer their
 * callback on the Android main thread. The two collection loads first check the answer's success
 * flag, then map every remote entry through toCollection or toItem into a PeldarexItemsResultList.
 * The media URL given at construction is stamped on every mapped entry, and mediaItem turns a bare
 * media id into an entry holding only that id.
 */
package com.peldarex.android.network;

import com.peldarex.android.core.network.entity.PeldarexResponse;
import com.peldarex.android.core.network.entity.RemoteCollection;
import com.peldarex.android.core.network.entity.RemoteItem;
import com.peldarex.android.core.network.entity.RemoteMediaItem;
import com.peldarex.android.entity.PeldarexCollection;
import com.peldarex.android.entity.PeldarexItem;
import com.peldarex.android.entity.PeldarexItemsResultList;
import com.peldarex.android.entity.PeldarexMediaItem;

import java.util.ArrayList;
import java.util.List;

import app.common.core.api.ApiError;
import app.common.core.api.ResultCallback;
import app.network.api.PeldarexApi2;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The API calls of the older screens, answered through callbacks on the main thread. It runs over
 * the app's one Retrofit (same server, session and headers as the rest of the app).
 */
public class ApiClient {

    /** The collections (selections) overview, one page at a time. */
    public interface CollectionsService {
        /**
         * Retrofit builds the request from these annotations, sending the position as lng and lat
         * query parameters; the returned Single does nothing until it is subscribed.
         */
        @GET("collections/")
        Single<PeldarexResponse<List<RemoteCollection>>> getCollections(@Query("tag") String tag,
                                                                       @Query("offset") int offset,
                                                                       @Query("limit") int limit,
                                                                       @Query("lng") double longitude,
                                                                       @Query("lat") double latitude);

        /**
         * The collection id fills the {id} path segment; Retrofit leaves out a query parameter
         * whose value is null, so a null query sends no q at all.
         */
        @GET("collections/{id}/items/")
        Single<PeldarexResponse<List<RemoteItem>>> getCollectionItems(@Path("id") String collectionId,
                                                                      @Query("tag") String tag,
                                                                      @Query("offset") int offset,
                                                                      @Query("limit") int limit,
                                                                      @Query("lng") double longitude,
                                                                      @Query("lat") double latitude,
                                                                      @Query("q") String query);
    }

    private final CollectionsService collectionsService;

    /**
     * The base address for media, set on every collection and item mapped here.
     */
    private final String mediaUrl;

    private final PeldarexApi2 api;

    public ApiClient(Retrofit retrofit, String mediaUrl) {
        // Both services come from the same Retrofit instance, so they share its base URL and HTTP
        // client.
        this.collectionsService = retrofit.create(CollectionsService.class);
        this.api = retrofit.create(PeldarexApi2.class);
        this.mediaUrl = mediaUrl;
    }

    /**
     * Loads pageSize collections from offset on, near the given position. The callback gets a
     * PeldarexItemsResultList of PeldarexCollection; a failed call or an unsuccessful answer gives
     * onError.
     */
    public void loadCollections(String tag, int offset, int pageSize, double longitude, double latitude,
                                ResultCallback callback) {
        // subscribeOn moves the network call off the caller's thread, and observeOn brings both
        // the success and the error path back to the main thread, so the callback may touch views.
        collectionsService.getCollections(tag, offset, pageSize, longitude, latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // An answer that arrives but reports failure is turned into an error as well,
                    // so onSuccess only ever sees successful answers; the wrapped exception names
                    // only the path.
                    if (!response.isSuccess()) {
                        callback.onError(new ApiError(new IllegalStateException("collections/ answered unsuccessfully")));
                        return;
                    }
                    PeldarexItemsResultList<PeldarexCollection> result = new PeldarexItemsResultList<>();
                    List<PeldarexCollection> collections = new ArrayList<>();
                    // A successful answer with a null result still reaches onSuccess, with a list
                    // of zero collections rather than null.
                    if (response.getResult() != null) {
                        for (RemoteCollection remote : response.getResult()) {
                            collections.add(toCollection(remote));
                        }
                    }
                    result.setItems(collections);
                    callback.onSuccess(result);
                }, error -> callback.onError(new ApiError(error)));
    }

    /**
     * Loads pageSize items of one collection from offset on, near the given position, matching the
     * query when there is one. The callback gets a PeldarexItemsResultList of PeldarexItem.
     */
    public void loadCollectionItems(String collectionId, String tag, int offset, int pageSize, double longitude,
                                    double latitude, String query, ResultCallback callback) {
        // The same pipeline as loadCollections, except that entries are mapped through toItem.
        collectionsService.getCollectionItems(collectionId, tag, offset, pageSize, longitude, latitude, query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!response.isSuccess()) {
                        callback.onError(new ApiError(new IllegalStateException("collections/items answered unsuccessfully")));
                        return;
                    }
                    PeldarexItemsResultList<PeldarexItem> result = new PeldarexItemsResultList<>();
                    List<PeldarexItem> items = new ArrayList<>();
                    if (response.getResult() != null) {
                        for (RemoteItem remote : response.getResult()) {
                            items.add(toItem(remote));
                        }
                    }
                    result.setItems(items);
                    callback.onSuccess(result);
                }, error -> callback.onError(new ApiError(error)));
    }

    /**
     * Sends the campus verification e-mail to the address: the app's verify_by_email/ call with
     * verify_type "campus". The callback gets true when the server answered with success.
     */
    public void verifyCampusEmail(String email, ResponseCallback callback) {
        // The server's success flag is passed on as true or false through onSuccess; only a failed
        // call reaches onError, wrapped in NetworkError rather than ApiError.
        api.verifyByEmail(email, "campus")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> callback.onSuccess(response.isSuccess()),
                        error -> callback.onError(new NetworkError(error)));
    }

    private PeldarexCollection toCollection(RemoteCollection remote) {
        PeldarexCollection collection = new PeldarexCollection();
        // A missing id becomes the empty string and a missing count becomes 0, so neither is ever
        // null; title, description and url pass through as they are, null included.
        collection.setId(remote.getId() == null ? "" : remote.getId());
        collection.setTitle(remote.getTitle());
        collection.setDescription(remote.getDescription());
        collection.setUrl(remote.getUrl());
        collection.setItemCount(remote.getCount() == null ? 0 : remote.getCount());
        collection.setMediaUrl(mediaUrl);
        // Each of the three images is built from its own media id, and an absent id leaves that
        // image null.
        collection.setMediaItem(mediaItem(remote.getMediaId()));
        collection.setMediaItemLandscape(mediaItem(remote.getMediaIdLandscape()));
        collection.setMediaItemPortrait(mediaItem(remote.getMediaIdPortrait()));
        return collection;
    }

    private PeldarexItem toItem(RemoteItem remote) {
        PeldarexItem item = new PeldarexItem();
        item.setId(remote.getId() == null ? "" : remote.getId());
        item.setTitle(remote.getTitle());
        item.setPrice(remote.getPrice());
        item.setMediaUrl(mediaUrl);
        // Media entries without an id are dropped while the rest keep their order; for example,
        // ids [a, null, b] give two media items, a then b.
        if (remote.getMedia() != null) {
            for (RemoteMediaItem media : remote.getMedia()) {
                PeldarexMediaItem mediaItem = mediaItem(media.getId());
                if (mediaItem != null) {
                    item.addMediaItem(mediaItem);
                }
            }
        }
        return item;
    }

    /**
     * Returns null for a null id, which the callers use to skip or leave an image empty; otherwise
     * the entry carries only the id.
     */
    private static PeldarexMediaItem mediaItem(String id) {
        if (id == null) {
            return null;
        }
        PeldarexMediaItem item = new PeldarexMediaItem();
        item.setId(id);
        return item;
    }
}

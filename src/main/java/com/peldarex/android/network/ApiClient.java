package com.peldarex.android.network;

import com.peldarex.android.core.network.entity.PeldarexResponse;
import com.peldarex.android.core.network.entity.RemoteCollection;
import com.peldarex.android.entity.PeldarexCollection;
import com.peldarex.android.entity.PeldarexItemsResultList;
import com.peldarex.android.entity.PeldarexMediaItem;

import java.util.ArrayList;
import java.util.List;

import app.common.core.api.ApiError;
import app.common.core.api.ResultCallback;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The API calls of the older screens, answered through callbacks on the main thread. It runs over
 * the app's one Retrofit (same server, session and headers as the rest of the app).
 */
public class ApiClient {

    /** The collections (selections) overview, one page at a time. */
    public interface CollectionsService {
        @GET("collections/")
        Single<PeldarexResponse<List<RemoteCollection>>> getCollections(@Query("tag") String tag,
                                                                       @Query("offset") int offset,
                                                                       @Query("limit") int limit,
                                                                       @Query("lng") double longitude,
                                                                       @Query("lat") double latitude);
    }

    private final CollectionsService collectionsService;

    private final String mediaUrl;

    public ApiClient(Retrofit retrofit, String mediaUrl) {
        this.collectionsService = retrofit.create(CollectionsService.class);
        this.mediaUrl = mediaUrl;
    }

    /**
     * Loads pageSize collections from offset on, near the given position. The callback gets a
     * PeldarexItemsResultList of PeldarexCollection; a failed call or an unsuccessful answer gives
     * onError.
     */
    public void loadCollections(String tag, int offset, int pageSize, double longitude, double latitude,
                                ResultCallback callback) {
        collectionsService.getCollections(tag, offset, pageSize, longitude, latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!response.isSuccess()) {
                        callback.onError(new ApiError(new IllegalStateException("collections/ answered unsuccessfully")));
                        return;
                    }
                    PeldarexItemsResultList<PeldarexCollection> result = new PeldarexItemsResultList<>();
                    List<PeldarexCollection> collections = new ArrayList<>();
                    if (response.getResult() != null) {
                        for (RemoteCollection remote : response.getResult()) {
                            collections.add(toCollection(remote));
                        }
                    }
                    result.setItems(collections);
                    callback.onSuccess(result);
                }, error -> callback.onError(new ApiError(error)));
    }

    private PeldarexCollection toCollection(RemoteCollection remote) {
        PeldarexCollection collection = new PeldarexCollection();
        collection.setId(remote.getId() == null ? "" : remote.getId());
        collection.setTitle(remote.getTitle());
        collection.setDescription(remote.getDescription());
        collection.setUrl(remote.getUrl());
        collection.setItemCount(remote.getCount() == null ? 0 : remote.getCount());
        collection.setMediaUrl(mediaUrl);
        collection.setMediaItem(mediaItem(remote.getMediaId()));
        collection.setMediaItemLandscape(mediaItem(remote.getMediaIdLandscape()));
        collection.setMediaItemPortrait(mediaItem(remote.getMediaIdPortrait()));
        return collection;
    }

    private static PeldarexMediaItem mediaItem(String id) {
        if (id == null) {
            return null;
        }
        PeldarexMediaItem item = new PeldarexMediaItem();
        item.setId(id);
        return item;
    }
}

package app.main.common.data.collection.loading;

import com.peldarex.android.entity.PeldarexCollection;
import com.peldarex.android.entity.PeldarexDiscoverItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One loaded page of a collection: its items, the offset it starts at and the collection itself.
 */
public class CollectionResponse {

    public final int offset;

    public final PeldarexCollection collection;

    public final List<PeldarexDiscoverItem> items;

    public CollectionResponse(int offset, PeldarexCollection collection, List<? extends PeldarexDiscoverItem> items) {
        this.offset = offset;
        this.collection = collection;
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }
}

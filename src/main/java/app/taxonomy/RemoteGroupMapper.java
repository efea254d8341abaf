/*
 * Converts a network RemoteGroup into a TaxonomyGroup, mapping each list item through
 * RemoteListItemMapper.mapItem and keeping the item order.
 */
package app.taxonomy;

import kotlin.collections.CollectionsKt;

import app.resources5.Mapper;

import com.peldarex.android.core.common.entity.cascader.TaxonomyGroup;
import com.peldarex.android.core.network.entity.RemoteGroup;
import com.peldarex.android.core.network.entity.RemoteListItem;

import java.util.ArrayList;
import java.util.List;

public final class RemoteGroupMapper implements Mapper {

    // The item mapper is not kept; items go through the static RemoteListItemMapper.mapItem.
    public RemoteGroupMapper(RemoteListItemMapper itemMapper) {}

    /**
     * Any argument that is not a RemoteGroup throws ClassCastException, while null passes the cast
     * and yields EMPTY.
     */
    @Override public final Object map(Object from) {
        return mapGroup((RemoteGroup) from);
    }

    /**
     * A null group gives TaxonomyGroup's EMPTY. A null label becomes "". A null item list becomes
     * CollectionsKt.emptyList().
     */
    public final TaxonomyGroup mapGroup(RemoteGroup group) {
        if (group == null) {
            return TaxonomyGroup.Companion.getEMPTY();
        }

        TaxonomyGroup.Companion companion = TaxonomyGroup.Companion;
        String label = group.getLabel();

        List<RemoteListItem> items = group.getListItems();
        List taxonomyListItems = null;

        if (items != null) {
            // collectionSizeOrDefault returns items.size() for a List, so three items presize the
            // list to 3; the 10 is used only for iterables that are not collections.
            taxonomyListItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (RemoteListItem item : items) {
                // A null entry in the remote list is not dropped; mapItem turns it into
                // TaxonomyListItem's EMPTY at the same index.
                taxonomyListItems.add(RemoteListItemMapper.mapItem(item));
            }
        }

        if (taxonomyListItems == null) taxonomyListItems = CollectionsKt.emptyList();

        return new TaxonomyGroup(label != null ? label : "", taxonomyListItems);
    }
}

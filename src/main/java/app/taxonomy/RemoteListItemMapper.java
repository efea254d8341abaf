/*
 * Converts a RemoteListItem into a TaxonomyListItem, turning a null item into EMPTY and each null
 * label, value or subText into an empty string.
 */
package app.taxonomy;

import app.resources5.Mapper;

import com.peldarex.android.core.common.entity.cascader.TaxonomyListItem;
import com.peldarex.android.core.network.entity.RemoteListItem;

public final class RemoteListItemMapper implements Mapper {

    /**
     * Static, so RemoteGroupMapper can map items without an instance of this class.
     */
    public static TaxonomyListItem mapItem(RemoteListItem from) {
        if (from != null) {
            String label;
            String value;
            String subText;
            return new TaxonomyListItem(
                (label = from.getLabel()) == null ? "" : label,
                (value = from.getValue()) == null ? "" : value,
                (subText = from.getSubText()) == null ? "" : subText
            );
        } else {
            return TaxonomyListItem.Companion.getEMPTY();
        }
    }

    /**
     * Casts the argument, so anything other than a RemoteListItem or null throws
     * ClassCastException.
     */
    @Override public final Object map(Object newBuddy) {
        return mapItem((RemoteListItem) newBuddy);
    }
}

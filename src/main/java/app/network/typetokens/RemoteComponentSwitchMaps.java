/*
 * Builds two separate ordinal-to-case tables in one static block. One covers
 * RemoteParcelComponentType, with four cases, and the other covers ParcelComponentListElementType,
 * with three cases. Each table is indexed by its own enum's ordinal and starts its numbering at 1.
 * Ordinals left unassigned read as 0.
 */
package app.network.typetokens;

import com.peldarex.android.core.common.entity.component.ParcelComponentListElementType;
import com.peldarex.android.core.common.entity.component.RemoteParcelComponentType;

// Ordinal-to-case tables for switches over the parcel component enums
public abstract class RemoteComponentSwitchMaps {
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$component$RemoteParcelComponentType;
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$component$ParcelComponentListElementType;

    static {
        // Sized to RemoteParcelComponentType.values(), so any of its ordinals is a valid index.
        int[] ordinals = new int[RemoteParcelComponentType.values().length];
        try {
            // A NoSuchFieldError from a missing constant is ignored and leaves that slot at 0.
            ordinals[RemoteParcelComponentType.ACTION_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RemoteParcelComponentType.HEADER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RemoteParcelComponentType.MARKDOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RemoteParcelComponentType.SELECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // The first table is published before the second is built. Both are complete once static
        // initialization ends.
        $SwitchMap$com$peldarex$android$core$common$entity$component$RemoteParcelComponentType = ordinals;
        // This is a separate array sized to ParcelComponentListElementType, so its case numbers
        // restart at 1 and do not clash with the first table.
        int[] listElementOrdinals = new int[ParcelComponentListElementType.values().length];
        try {
            listElementOrdinals[ParcelComponentListElementType.WEIGHT_RANGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            listElementOrdinals[ParcelComponentListElementType.PACKAGE_FORMAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            listElementOrdinals[ParcelComponentListElementType.SHIPPING_SERVICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peldarex$android$core$common$entity$component$ParcelComponentListElementType = listElementOrdinals;
    }
}

/*
 * Builds three lookup tables, one per enum type, that turn a constant's ordinal into a small fixed
 * case number so code can branch on these enums with an int switch. Each table is filled once, in
 * the static initializer, when the class first loads. After that it is only read.
 */
package app.parcel.switchmap;

import com.peldarex.android.core.common.entity.component.ParcelComponentCardType;
import com.peldarex.android.core.common.entity.component.ParcelComponentListElementType;
import com.peldarex.android.core.common.entity.component.RemoteParcelComponentType;

public abstract class ParcelComponentSwitchMaps {
    /**
     * Indexed by RemoteParcelComponentType ordinal: ACTION_CARD gives 1, HEADER 2, MARKDOWN 3 and
     * SELECT 4, and every other slot stays 0.
     */
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$component$RemoteParcelComponentType;
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$component$ParcelComponentCardType;
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$component$ParcelComponentListElementType;

    static {
        // Sizing by values().length makes every ordinal a valid index, so a constant with no case
        // reads back 0 instead of throwing.
        int[] is = new int[RemoteParcelComponentType.values().length];
        try {
            // If this constant is absent at run time, the NoSuchFieldError is swallowed and only
            // its slot stays 0, so the later entries are still filled.
            is[RemoteParcelComponentType.ACTION_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[RemoteParcelComponentType.HEADER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[RemoteParcelComponentType.MARKDOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[RemoteParcelComponentType.SELECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peldarex$android$core$common$entity$component$RemoteParcelComponentType = is;
        int[] is1 = new int[ParcelComponentCardType.values().length];
        try {
            // DEAL_CARD is the only card type given a case, so this table holds a single 1 and
            // zeros everywhere else.
            is1[ParcelComponentCardType.DEAL_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peldarex$android$core$common$entity$component$ParcelComponentCardType = is1;
        int[] is2 = new int[ParcelComponentListElementType.values().length];
        try {
            // Example: WEIGHT_RANGE reads 1, PACKAGE_FORMAT 2 and SHIPPING_SERVICE 3, while any
            // other list element type reads 0.
            is2[ParcelComponentListElementType.WEIGHT_RANGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is2[ParcelComponentListElementType.PACKAGE_FORMAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is2[ParcelComponentListElementType.SHIPPING_SERVICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peldarex$android$core$common$entity$component$ParcelComponentListElementType = is2;
    }
}

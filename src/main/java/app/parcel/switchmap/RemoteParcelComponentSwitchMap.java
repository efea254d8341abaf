/*
 * Holds one table that maps each RemoteParcelComponentType ordinal to a case number, with the same
 * numbering as the matching table in ParcelComponentSwitchMaps. ACTION_CARD gives 1, HEADER 2,
 * MARKDOWN 3 and SELECT 4, and anything else gives 0.
 */
package app.parcel.switchmap;

import com.peldarex.android.core.common.entity.component.RemoteParcelComponentType;

public abstract class RemoteParcelComponentSwitchMap {
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$component$RemoteParcelComponentType;

    static {
        int[] is = new int[RemoteParcelComponentType.values().length];
        try {
            // Each assignment has its own try block, so one absent constant leaves only its own
            // slot at 0.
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
    }
}

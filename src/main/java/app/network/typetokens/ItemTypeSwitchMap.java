/*
 * Builds, once at class load, an int table indexed by ItemType ordinal. It gives seven constants,
 * ACTION_ITEM through SHOP, the case numbers 1 to 7. A switch over ItemType reads its case from
 * this table, and any unlisted ordinal yields 0.
 */
package app.network.typetokens;

import com.peldarex.android.core.common.entity.item.ItemType;

// Ordinal-to-case table for switches over ItemType
public abstract class ItemTypeSwitchMap {
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$item$ItemType;

    static {
        // Unset entries default to 0 because Java zero-fills new int arrays.
        int[] ordinals = new int[ItemType.values().length];
        try {
            ordinals[ItemType.ACTION_ITEM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ItemType.CAROUSEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ItemType.COLLECTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ItemType.ITEM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ItemType.PRO_SELLER_ITEM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ItemType.SECTION_INDICATOR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, SHOP maps to 7 whatever its ordinal is.
            ordinals[ItemType.SHOP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peldarex$android$core$common$entity$item$ItemType = ordinals;
    }
}

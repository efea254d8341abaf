/*
 * Builds a lookup table once, at class load, from each MenuOptionType ordinal to a switch case
 * number from 1 to 11. Entries follow the listed order: EDIT_ITEM is 1 and SHARE_ITEM is 11. Each
 * entry is filled under its own guard, so one missing constant cannot stop the others from being
 * set.
 */
package app.listing.viewholder;

import com.peldarex.android.core.common.entity.MenuOptionType;

// Maps MenuOptionType ordinals to switch case indices.
public abstract class MenuOptionTypeSwitchMap {

    /**
     * Indexed by ordinal(). An ordinal with no entry reads 0, which matches none of the numbered
     * cases, so a switch using the table takes its default branch.
     */
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$MenuOptionType;

    static {
        // Sized from values(), so every enum constant present at run time has a slot, even one
        // that is not listed below.
        int[] ordinals = new int[MenuOptionType.values().length];
        // A NoSuchFieldError, raised when the enum loaded at run time lacks this constant, leaves
        // the slot at 0 instead of failing class initialisation.
        try {
            ordinals[MenuOptionType.EDIT_ITEM.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[MenuOptionType.EDIT_ITEM_BLOCKED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[MenuOptionType.PROMOTE_ITEM.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[MenuOptionType.RELIST_ITEM.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[MenuOptionType.REMOVE_ITEM.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[MenuOptionType.REMOVE_ITEM_RATE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[MenuOptionType.REMOVE_ITEM_WITH_OFFER.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[MenuOptionType.REMOVE_ITEM_DELIST.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[MenuOptionType.REMOVE_ITEM_TXN_BLOCKED.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[MenuOptionType.REPORT_ITEM.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[MenuOptionType.SHARE_ITEM.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$peldarex$android$core$common$entity$MenuOptionType = ordinals;
    }
}

/*
 * Builds an int table, once at class load, indexed by ActionCardType ordinal. DEFAULT, ITEM_CARD
 * and SHOP_WINDOW_CARD get the case numbers 1, 2 and 3, and every other ordinal stays 0.
 */
package app.network.typetokens;

import com.peldarex.android.core.common.entity.component.ActionCardType;

// Ordinal-to-case table for switches over ActionCardType
public abstract class ActionCardOrdinalTable {
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$component$ActionCardType;

    static {
        int[] ordinals = new int[ActionCardType.values().length];
        try {
            // If this constant is missing at run time, the NoSuchFieldError is swallowed and its
            // slot stays 0, so class initialization does not fail.
            ordinals[ActionCardType.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActionCardType.ITEM_CARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActionCardType.SHOP_WINDOW_CARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peldarex$android$core$common$entity$component$ActionCardType = ordinals;
    }
}

/*
 * Builds the same ordinal-to-case table as ActionCardOrdinalTable when the class loads. It maps
 * DEFAULT to 1, ITEM_CARD to 2 and SHOP_WINDOW_CARD to 3, and leaves any other ActionCardType
 * ordinal at 0.
 */
package app.network.typetokens;

import com.peldarex.android.core.common.entity.component.ActionCardType;

// Ordinal-to-case table for switches over ActionCardType
public abstract class ActionCardSwitchMap {
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$component$ActionCardType;

    static {
        // Sized from values(), so every ordinal is a valid index.
        int[] ordinals = new int[ActionCardType.values().length];
        try {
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

/*
 * Builds a table, once at class load, that turns a ComponentType ordinal into a case number from 1
 * to 10. The numbers follow the order of the assignments below, not the enum's own order. Any
 * constant not listed keeps 0, which matches no case.
 */
package app.network.typetokens;

import com.peldarex.android.core.common.entity.component.ComponentType;

// Ordinal-to-case table for switches over ComponentType
public abstract class ComponentTypeSwitchMap {
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$component$ComponentType;

    static {
        // The array length equals the number of constants, so indexing by any ordinal() stays in
        // bounds.
        int[] ordinals = new int[ComponentType.values().length];
        try {
            // Each assignment has its own try, so a constant missing at run time only leaves its
            // own slot at 0. The remaining entries are still filled.
            ordinals[ComponentType.DIVIDER_COMPONENT_TYPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ComponentType.CAROUSEL_COMPONENT_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ComponentType.ITEM_SLIDE_COMPONENT_TYPE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ComponentType.BANNER_COMPONENT_TYPE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ComponentType.HEADER_COMPONENT_TYPE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ComponentType.AD_COMPONENT_TYPE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ComponentType.ACTION_CARD_COMPONENT_TYPE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ComponentType.PAGINATION_COMPONENT_TYPE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ComponentType.HARDCODED_COMPONENT_TYPE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            // SELECT_LIST is the only name here without the _COMPONENT_TYPE suffix, and it takes
            // case 10.
            ordinals[ComponentType.SELECT_LIST.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peldarex$android$core$common$entity$component$ComponentType = ordinals;
    }
}

/*
 * Maps CascaderType ordinals to case numbers, 1 for ListableCategories, 2 for FilterableCategories
 * and 3 for Undefined, so a switch can cover all three; any other constant maps to 0.
 */
package app.cascader;

import com.peldarex.android.core.common.entity.cascader.CascaderType;

public abstract class FullCascaderTypeSwitchMap {
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$cascader$CascaderType;

    static {
        // Sized by the number of enum constants at class load, so every ordinal is a valid index.
        $SwitchMap$com$peldarex$android$core$common$entity$cascader$CascaderType = new int[CascaderType.values().length];
        // Each entry is set in its own try, so a constant missing at run time leaves only its slot
        // at 0.
        try {
            $SwitchMap$com$peldarex$android$core$common$entity$cascader$CascaderType[CascaderType.ListableCategories.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$peldarex$android$core$common$entity$cascader$CascaderType[CascaderType.FilterableCategories.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$peldarex$android$core$common$entity$cascader$CascaderType[CascaderType.Undefined.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

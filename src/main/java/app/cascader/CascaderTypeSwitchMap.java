/*
 * Maps each CascaderType ordinal to a case number, 1 for ListableCategories and 2 for
 * FilterableCategories, so a switch can branch on the array entry; every other constant maps to 0.
 */
package app.cascader;

import com.peldarex.android.core.common.entity.cascader.CascaderType;

public abstract class CascaderTypeSwitchMap {
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$cascader$CascaderType;

    static {
        $SwitchMap$com$peldarex$android$core$common$entity$cascader$CascaderType = new int[CascaderType.values().length];
        // Each entry is set in its own try, so a constant missing at run time leaves only its slot
        // at 0 and class loading still succeeds.
        try {
            $SwitchMap$com$peldarex$android$core$common$entity$cascader$CascaderType[CascaderType.ListableCategories.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$peldarex$android$core$common$entity$cascader$CascaderType[CascaderType.FilterableCategories.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}

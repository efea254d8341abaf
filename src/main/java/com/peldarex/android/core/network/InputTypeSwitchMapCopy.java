/*
 * Builds the same ordinal-to-case table as InputTypeSwitchMap for InputBaseType.InputTypes:
 * GROUPED_LIST 1, SEARCHABLE_LIST 2, SIMPLE_LIST 3, TEXT 4.
 */
package com.peldarex.android.core.network;

import com.peldarex.android.core.common.entity.cascader.InputBaseType;

public abstract class InputTypeSwitchMapCopy {
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$cascader$InputBaseType$InputTypes;

    static {
        // Every ordinal indexes in range, and a constant missing at runtime keeps 0 because its
        // NoSuchFieldError is caught rather than thrown.
        int[] is = new int[InputBaseType.InputTypes.values().length];
        try {
            is[InputBaseType.InputTypes.GROUPED_LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[InputBaseType.InputTypes.SEARCHABLE_LIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[InputBaseType.InputTypes.SIMPLE_LIST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[InputBaseType.InputTypes.TEXT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peldarex$android$core$common$entity$cascader$InputBaseType$InputTypes = is;
    }
}

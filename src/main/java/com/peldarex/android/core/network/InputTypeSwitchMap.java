/*
 * Maps each InputBaseType.InputTypes ordinal to a case number from 1 to 4 for switch statements
 * over that enum. A constant missing at runtime leaves its slot 0, so it matches no case; for
 * example GROUPED_LIST's ordinal reads 1.
 */
package com.peldarex.android.core.network;

import com.peldarex.android.core.common.entity.cascader.InputBaseType;

public abstract class InputTypeSwitchMap {
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$cascader$InputBaseType$InputTypes;

    static {
        // Sized to the enum's current constant count, so any ordinal is a valid index even for
        // constants that have no case number.
        int[] is = new int[InputBaseType.InputTypes.values().length];
        // Catching NoSuchFieldError keeps a missing constant from failing class initialization;
        // that slot simply stays 0.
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

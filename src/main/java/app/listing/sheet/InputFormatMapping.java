/*
 * Builds a lookup table from each InputFormat's ordinal to a case number: EMAIL 1, PHONE 2, NONE
 * 3, and any other constant left at 0.
 */
package app.listing.sheet;

import com.peldarex.android.core.common.entity.cascader.InputFormat;

public abstract class InputFormatMapping {
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$cascader$InputFormat;

    static {
        int[] iArr = new int[InputFormat.values().length];
        // Each store is guarded, so a constant absent at run time is skipped instead of failing
        // class setup.
        try {
            iArr[InputFormat.EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[InputFormat.PHONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[InputFormat.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peldarex$android$core$common$entity$cascader$InputFormat = iArr;
    }
}

package app.analytics2;

import app.common.enums.EnumEntries;

public enum ValueType {
    STRING,
    INT,
    BOOLEAN;

    /**
     * Built once from values(), so the entry list follows declaration order; reordering constants
     * changes it and every ordinal.
     */
    private static final EnumEntries $ENTRIES = com.bumptech.glide.b_2.d(values());

    ValueType() {
    }
}

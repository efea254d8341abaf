package app.kotlin.metadata;

import enums.EnumEntries;

public enum PropertyKind {
    PROPERTY,
    BACKING_FIELD,
    DELEGATE_FIELD;

    /**
     * Built once from values() when the enum class is loaded.
     */
    private static final EnumEntries $ENTRIES = com.bumptech.glide.b_2.d(values());
}

package builtins;

import enums.EnumEntries;

public enum ClassLoaderMode {
    FROM_DEPENDENCIES,
    FROM_CLASS_LOADER,
    FALLBACK;

    /**
     * Built from values(), so it follows declaration order; reordering the constants changes both
     * ordinals and entry order.
     */
    private static final EnumEntries $ENTRIES = com.bumptech.glide.b_2.d(values());
}

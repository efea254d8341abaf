package app.livedata.events;

import enums.EnumEntries;

/**
 * Declaration order sets the ordinals, so reorder constants with care.
 */
public enum LoadState {
    SUCCESS,
    ERROR,
    LOADING;

    private static final EnumEntries $ENTRIES = com.bumptech.glide.b_2.d(values());
}

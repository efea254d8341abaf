package app.cardform;

import enums.EnumEntries;

/**
 * Two-state visibility: shown or hidden.
 */
public enum VisibilityState {
    SHOW,
    HIDE;

    private static final EnumEntries $ENTRIES = com.bumptech.glide.b_2.d(values());
}

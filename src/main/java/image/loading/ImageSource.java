package image.loading;

import enums.EnumEntries;

/**
 * Declaration order fixes each constant's ordinal and the order of values().
 */
public enum ImageSource {
    MEMORY,
    DISK,
    NETWORK,
    UNKNOWN;

    private static final EnumEntries entries = com.bumptech.glide.b_2.d(values());
}

package app.resources3;

import enums.EnumEntries;

/**
 * Each option carries the dimension resource id used for its text size.
 */
public enum TextSizeOption {
    MEDIUM(Dimens.textSizeS10),
    LARGE(Dimens.textSizeS5);

    private static final EnumEntries entries = com.bumptech.glide.b_2.d(values());
    private final int textSizeResource;

    TextSizeOption(int textSizeResource) {
        this.textSizeResource = textSizeResource;
    }

    public final int getTextSizeResource() {
        return this.textSizeResource;
    }
}

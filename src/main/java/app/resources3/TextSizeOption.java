/*
 * Text size choices; each holds an int taken from Dimen and returned by getTextSizeResource.
 */
package app.resources3;

import kotlin.enums.EnumEntries;

public enum TextSizeOption {
    MEDIUM(Dimen.textSizeS10),
    LARGE(Dimen.textSizeS5);

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int textSizeResource;

    TextSizeOption(int textSizeResource) {
        this.textSizeResource = textSizeResource;
    }

    public final int getTextSizeResource() {
        return this.textSizeResource;
    }
}

package app.resources3;

import enums.EnumEntryList;

/**
 * Declaration order matters, because InputTextStateSwitchMap indexes its table by ordinal().
 */
public enum InputTextState {
    HINT,
    VALUE_SELECTED,
    DISABLED;

    private static final EnumEntryList ENTRIES = com.bumptech.glide.b_2.d(values());
}

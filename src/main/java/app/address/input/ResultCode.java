package app.address.input;

import enums.EnumEntries;

/**
 * Its single constant is sent as EXTRA_RESULT_CODE when an address is accepted.
 */
public enum ResultCode {
    ACCEPT_DEAL;

    private static final EnumEntries $ENTRIES = com.bumptech.glide.b_2.d(values());

    ResultCode() {}
}

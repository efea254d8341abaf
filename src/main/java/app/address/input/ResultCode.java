/*
 * Single-constant enum; ACCEPT_DEAL is put into result intents under EXTRA_RESULT_CODE.
 */
package app.address.input;

import kotlin.enums.EnumEntries;

public enum ResultCode {
    ACCEPT_DEAL;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    ResultCode() {}
}

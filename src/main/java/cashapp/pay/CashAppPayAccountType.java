/*
 * Enum with two constants, SANDBOX and PRODUCTION, plus a Kotlin EnumEntries list built from
 * values().
 */
package cashapp.pay;

import kotlin.enums.EnumEntries;

public enum CashAppPayAccountType {
    SANDBOX,
    PRODUCTION;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}

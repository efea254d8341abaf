package cashapp.pay;

import app.enums.EntryList;

/**
 * The Cash App Pay environment an account belongs to.
 */
public enum CashAppPayAccountType {
    SANDBOX,
    PRODUCTION;

    private static final EntryList $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}

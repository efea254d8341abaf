/*
 * Lists the two view types an issuer list can use: recycler or spinner.
 */
package app.issuers;

import kotlin.enums.EnumEntries;

public enum IssuerListViewType {
    RECYCLER_VIEW, SPINNER_VIEW;

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}

/*
 * Names three purchase-flow steps; PurchaseStepSwitchMap numbers them 1 to 3.
 */
package app.iap;

import kotlin.enums.EnumEntries;

public enum PurchaseStep {
    CONSUME,
    PURCHASE,
    OPEN_ERROR_DIALOG;

    private static final EnumEntries ENTRIES  = kotlin.enums.EnumEntriesKt.enumEntries(values());
}

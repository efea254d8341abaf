package app.iap;

import enums.EntryList;

/**
 * Steps of a purchase flow; PurchaseStepSwitchMap numbers them 1 to 3.
 */
public enum PurchaseStep {
    CONSUME,
    PURCHASE,
    OPEN_ERROR_DIALOG;

    private static final EntryList ENTRIES  = com.bumptech.glide.b_2.d(values());
}

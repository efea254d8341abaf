/*
 * Builds two lookup tables from enum ordinals to case numbers, so switches over Status and
 * ListingState can branch on small fixed integers. Each entry is set inside its own try block. A
 * constant that is missing at runtime is therefore skipped and does not stop the class from
 * loading.
 */
package app.item.ui;

import app.item.models.ListingState;
import app.status.models.Status;

public abstract class ResultStateSwitchMaps {
    public static final int[] $SwitchMap$app$status$models$Status;
    public static final int[] $SwitchMap$app$item$models$ListingState;

    static {
        // The table is sized to the enum's constant count, and any ordinal not assigned below
        // keeps the value 0.
        int[] statusMap = new int[Status.values().length];
        try {
            // The resulting map is SUCCESS to 1, LOADING to 2 and ERROR to 3.
            statusMap[Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[Status.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$status$models$Status = statusMap;
        // Only INACTIVE (1) and SALE (2) are mapped, so every other ListingState reads 0 and falls
        // to a switch's default branch.
        int[] listingStateMap = new int[ListingState.values().length];
        try {
            listingStateMap[ListingState.INACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            listingStateMap[ListingState.SALE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$item$models$ListingState = listingStateMap;
    }
}

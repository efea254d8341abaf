/*
 * Maps Status ordinals to switch case numbers, with SUCCESS to 1 and LOADING to 2. Any other
 * Status, such as ERROR, reads 0, and a constant missing at runtime is skipped.
 */
package app.status;

import app.status.models.Status;

public abstract class StatusSwitchMaps {
    public static final int[] $SwitchMap$app$status$models$Status;

    static {
        int[] statusMap = new int[Status.values().length];
        try {
            statusMap[Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[Status.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$status$models$Status = statusMap;
    }
}

/*
 * Maps each ResourceStatus ordinal to a switch case number: ERROR 1, LOADING 2, SUCCESS 3.
 */
package app.checkout;

import app.resource.ResourceStatus;

public abstract class StatusSwitchMap {

    /**
     * Sized to values().length when the class initializes; any slot left unassigned stays 0, so a
     * status without a case reads as 0.
     */
    public static final int[] $SwitchMap$app$resource$ResourceStatus;

    static {
        // Case index per status; constants missing at runtime are skipped.
        int[] ids = new int[ResourceStatus.values().length];
        try {
            ids[ResourceStatus.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ids[ResourceStatus.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ids[ResourceStatus.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$resource$ResourceStatus = ids;
    }
}

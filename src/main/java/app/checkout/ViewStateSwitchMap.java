/*
 * Maps each ResourceStatus ordinal to a switch case number: SUCCESS 1, LOADING 2, ERROR 3.
 */
package app.checkout;

import app.resource.ResourceStatus;

public abstract class ViewStateSwitchMap {

    /**
     * ERROR and SUCCESS get different numbers than in StatusSwitchMap, so the two arrays are not
     * interchangeable; unassigned slots stay 0.
     */
    public static final int[] $SwitchMap$app$resource$ResourceStatus;

    static {
        // Case index per status; constants missing at runtime are skipped.
        int[] ids = new int[ResourceStatus.values().length];
        try {
            ids[ResourceStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ids[ResourceStatus.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ids[ResourceStatus.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$resource$ResourceStatus = ids;
    }
}

/*
 * Builds once, at class load, a table indexed by ResourceStatus ordinal that gives SUCCESS 1,
 * LOADING 2 and ERROR 3; any other constant keeps 0.
 */
package app.textwatch;

import app.resource.ResourceStatus;

// Maps status ordinals to switch case indexes.
public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$app$resource$ResourceStatus;

    static {
        int[] caseIndexes = new int[ResourceStatus.values().length];
        // Each entry has its own guard, so a constant missing at runtime leaves only its own slot
        // at 0.
        try {
            caseIndexes[ResourceStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndexes[ResourceStatus.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndexes[ResourceStatus.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$resource$ResourceStatus = caseIndexes;
    }
}

/*
 * Maps ResourceStatus ordinals to case numbers, LOADING 1, SUCCESS 2 and ERROR 3, so a switch over
 * a load status can branch on the array entry; a constant not listed maps to 0.
 */
package app.cascader;

import app.resource.ResourceStatus;

public abstract class LoadStateSwitchMap {
    public static final int[] $SwitchMap$app$resource$ResourceStatus;

    static {
        $SwitchMap$app$resource$ResourceStatus = new int[ResourceStatus.values().length];
        // A constant missing at run time is skipped and leaves its slot at 0.
        try {
            $SwitchMap$app$resource$ResourceStatus[ResourceStatus.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$resource$ResourceStatus[ResourceStatus.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$resource$ResourceStatus[ResourceStatus.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

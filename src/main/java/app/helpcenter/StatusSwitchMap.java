package app.helpcenter;

import status.ResultStatus;

public abstract class StatusSwitchMap {
    // Maps enum ordinals to the case labels of switches over ResultStatus.
    public static final int[] $SwitchMap$status$ResultStatus;

    static {
        int[] mapping = new int[ResultStatus.values().length];
        try {
            // If SUCCESS is absent at runtime, the error is swallowed and its slot stays 0, so
            // matching falls to the default case.
            mapping[ResultStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$status$ResultStatus = mapping;
    }
}

/*
 * Maps LoadState ordinals to case numbers once at class load: LOADING 1, SUCCESS 2, ERROR 3.
 */
package app.iap;

import app.livedata.events.LoadState;

public abstract class ResultStateSwitchMap {
    public static final int[] $SwitchMap$app$livedata$events$LoadState;

    static {
        // This table differs from IAPStartContextSwitchMap's, where SUCCESS is 1, so each switch
        // must use its own table.
        int[] iArr = new int[LoadState.values().length];
        try {
            iArr[LoadState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[LoadState.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[LoadState.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$app$livedata$events$LoadState = iArr;
    }
}

/*
 * Holds two ordinal-to-case tables, filled once at class load. The first maps IAPStartContext SELL
 * to 1 and EDIT to 2. The second maps LoadState SUCCESS to 1, ERROR to 2 and LOADING to 3.
 * Constants of either enum that are not listed map to 0.
 */
package app.iap;

import app.livedata.events.LoadState;

import com.peldarex.android.core.common.entity.iap.IAPStartContext;

public abstract class IAPStartContextSwitchMap {
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$iap$IAPStartContext;
    public static final int[] $SwitchMap$app$livedata$events$LoadState;

    static {
        int[] iArr = new int[IAPStartContext.values().length];
        // Each store is guarded on its own, so a constant absent at runtime leaves only its own
        // slot at 0.
        try {
            iArr[IAPStartContext.SELL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[IAPStartContext.EDIT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$peldarex$android$core$common$entity$iap$IAPStartContext = iArr;
        // This LoadState numbering differs from ResultStateSwitchMap, where LOADING is 1, so case
        // numbers from the two tables cannot be swapped.
        int[] iArr2 = new int[LoadState.values().length];
        try {
            iArr2[LoadState.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr2[LoadState.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr2[LoadState.LOADING.ordinal()] = 3;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$app$livedata$events$LoadState = iArr2;
    }
}

/*
 * Builds two ordinal tables at class load. SubscriptionTheme GREEN maps to 1 and PURPLE to 2.
 * LoadState uses LOADING 1, SUCCESS 2 and ERROR 3, the same numbering as ResultStateSwitchMap.
 */
package app.iap;

import app.livedata.events.LoadState;

import com.peldarex.android.core.common.entity.iap.SubscriptionTheme;

public abstract class SubscriptionThemeSwitchMap {
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$iap$SubscriptionTheme;
    public static final int[] $SwitchMap$app$livedata$events$LoadState;

    static {
        // Any theme constant besides GREEN and PURPLE keeps slot 0 and so matches no numbered
        // case.
        int[] iArr = new int[SubscriptionTheme.values().length];
        // Each store has its own try, so a theme missing at runtime skips only its own entry and
        // the rest are still filled.
        try {
            iArr[SubscriptionTheme.GREEN.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SubscriptionTheme.PURPLE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$peldarex$android$core$common$entity$iap$SubscriptionTheme = iArr;
        // This second array is built after the theme table; the two are independent and share no
        // slots.
        int[] iArr2 = new int[LoadState.values().length];
        try {
            iArr2[LoadState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr2[LoadState.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr2[LoadState.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$app$livedata$events$LoadState = iArr2;
    }
}

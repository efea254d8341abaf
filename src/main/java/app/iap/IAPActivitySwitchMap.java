/*
 * Builds a table from IAPActivity ordinals to case numbers, 1 through 6 in declaration order, so
 * switches on the enum can branch on a fixed int. The table is filled once, when the class loads.
 */
package app.iap;

public abstract class IAPActivitySwitchMap {
    public static final int[] $SwitchMap$app$iap$IAPActivity;

    static {
        // The array is sized from the enum's constant count at runtime, and any slot never
        // assigned stays 0.
        int[] iArr = new int[IAPActivity.values().length];
        // Each store sits in its own try, so a constant missing at runtime leaves just its slot at
        // 0 instead of failing class setup.
        try {
            iArr[IAPActivity.LISTING_ITEM_ACTIVITY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[IAPActivity.LISTING_SUBSCRIPTION_ACTIVITY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[IAPActivity.OVERLAY_ACTIVITY.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[IAPActivity.PROMOTE_ITEM_ACTIVITY.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[IAPActivity.STORE_ACTIVITY.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[IAPActivity.SUBSCRIPTION_ACTIVITY.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$app$iap$IAPActivity = iArr;
    }
}

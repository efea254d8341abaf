/*
 * Maps PurchaseStep ordinals to case numbers once at class load: CONSUME 1, PURCHASE 2,
 * OPEN_ERROR_DIALOG 3.
 */
package app.iap;

public abstract class PurchaseStepSwitchMap {
    public static final int[] $SwitchMap$app$iap$PurchaseStep;

    static {
        // A slot whose constant is absent at runtime stays 0, since each NoSuchFieldError is
        // caught.
        int[] iArr = new int[PurchaseStep.values().length];
        try {
            iArr[PurchaseStep.CONSUME.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PurchaseStep.PURCHASE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[PurchaseStep.OPEN_ERROR_DIALOG.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$app$iap$PurchaseStep = iArr;
    }
}

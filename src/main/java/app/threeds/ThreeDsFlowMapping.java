/*
 * Maps J0.h ordinals to switch case numbers: FINGERPRINT to 1, CHALLENGE to 2, and every other
 * constant to 0.
 */
package app.threeds;

public abstract class ThreeDsFlowMapping {
    // Ordinal lookup table used by switches over J0.h.
    public static final int[] $SwitchMap$J0$h;

    static {
        int[] iArr = new int[J0.h.values().length];
        // Catching NoSuchFieldError leaves the slot 0 when a constant is absent, instead of
        // failing class initialisation.
        try {
            iArr[J0.h.FINGERPRINT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[J0.h.CHALLENGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$J0$h = iArr;
    }
}

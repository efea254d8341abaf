/*
 * Builds a lookup from SignUpType ordinal to a switch case number: EMAIL 1, FACEBOOK 2, GOOGLE 3,
 * APPLE 4.
 */
package app.dispatch;

import com.peldarex.android.core.common.entity.SignUpType;

public abstract class SignUpTypeSwitchMap {
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$SignUpType;

    static {
        // One slot per enum value; any slot not filled, including one whose constant throws
        // NoSuchFieldError at runtime, stays 0 and so matches no case.
        int[] ordinals = new int[SignUpType.values().length];
        try {
            ordinals[SignUpType.EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[SignUpType.FACEBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[SignUpType.GOOGLE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[SignUpType.APPLE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$peldarex$android$core$common$entity$SignUpType = ordinals;
    }
}

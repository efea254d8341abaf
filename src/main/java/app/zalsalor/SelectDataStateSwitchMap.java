/*
 * Builds a lookup from SelectDataState ordinal to a switch case number: DEFAULT 1, VALUE_SELECTED
 * 2, DISABLED 3.
 */
package app.zalsalor;

import com.peldarex.android.core.common.entity.zalsaLor.SelectDataState;

public abstract class SelectDataStateSwitchMap {
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$zalsaLor$SelectDataState;

    static {
        // Any ordinal left unset, including one whose constant throws NoSuchFieldError at runtime
        // and is caught, keeps 0 and so matches none of those cases.
        int[] ordinals = new int[SelectDataState.values().length];
        try {
            ordinals[SelectDataState.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[SelectDataState.VALUE_SELECTED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[SelectDataState.DISABLED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$peldarex$android$core$common$entity$zalsaLor$SelectDataState = ordinals;
    }
}

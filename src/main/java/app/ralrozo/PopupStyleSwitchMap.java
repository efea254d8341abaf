/*
 * Builds an int array once, at class load, indexed by PopupSpecStyle ordinal: ONE_BUTTON maps to
 * 1, TWO_BUTTONS maps to 2, and every other constant keeps 0.
 */
package app.ralrozo;

import com.peldarex.android.core.common.entity.ralrozo.PopupSpecStyle;

public abstract class PopupStyleSwitchMap {
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$ralrozo$PopupSpecStyle;

    static {
        int[] map = new int[PopupSpecStyle.values().length];
        // Each assignment has its own try block, so a constant that is absent leaves only its own
        // slot at 0 and the other mapping is still filled.
        try {
            map[PopupSpecStyle.ONE_BUTTON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime; leave unmapped
        }
        try {
            map[PopupSpecStyle.TWO_BUTTONS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime; leave unmapped
        }
        $SwitchMap$com$peldarex$android$core$common$entity$ralrozo$PopupSpecStyle = map;
    }
}

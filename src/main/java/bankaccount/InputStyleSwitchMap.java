package bankaccount;

import com.peldarex.android.core.common.entity.wallet.InputStyle;

public abstract class InputStyleSwitchMap {
    // Maps each InputStyle ordinal to its switch case index: 1 for IBAN, 2 for an account number.
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$wallet$InputStyle;

    static {
        // Sized from values() so every current ordinal has a slot; NONE stays 0.
        int[] ordinals = new int[InputStyle.values().length];
        try {
            ordinals[InputStyle.IBAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[InputStyle.ACCOUNT_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peldarex$android$core$common$entity$wallet$InputStyle = ordinals;
    }
}

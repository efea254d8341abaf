/*
 * Builds a table from WalletContext ordinals to case numbers: 1 for ITEM_LISTED, 2 for ITEM_SOLD,
 * 3 for OFFER_ACCEPTED, and 0 for any other constant. Each entry sits in its own try, so a
 * constant missing at run time leaves just that entry at 0.
 */
package wallet;

import com.peldarex.android.core.common.entity.wallet.WalletContext;

public abstract class WalletContextSwitchMap {

    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$wallet$WalletContext;

    static {
        int[] ordinals = new int[WalletContext.values().length];
        try {
            ordinals[WalletContext.ITEM_LISTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[WalletContext.ITEM_SOLD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[WalletContext.OFFER_ACCEPTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$peldarex$android$core$common$entity$wallet$WalletContext = ordinals;
    }
}

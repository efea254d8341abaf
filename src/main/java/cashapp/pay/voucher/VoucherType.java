/*
 * Enum of two view types that implement ViewType. Each constant stores
 * VoucherViewProvider.INSTANCE when constructed, so getViewFactory gives both the same factory.
 * $ENTRIES holds a Kotlin EnumEntries list built from values().
 */
package cashapp.pay.voucher;

import kotlin.enums.EnumEntries;

import app.imageload.ViewFactory;
import app.imageload.ViewType;

public enum VoucherType implements ViewType {
    SIMPLE_VOUCHER,
    FULL_VOUCHER;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final ViewFactory viewProvider = VoucherViewProvider.INSTANCE;

    @Override
    public final ViewFactory getViewFactory() {
        return this.viewProvider;
    }
}

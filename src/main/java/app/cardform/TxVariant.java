/*
 * Four transaction variants, each tied to the lowercase string code that getTxVariant returns,
 * plus a Companion object created once at class load.
 */
package app.cardform;

import kotlin.enums.EnumEntries;

public enum TxVariant {
    ACCEL("accel"),
    PULSE("pulse"),
    STAR("star"),
    NYCE("nyce");

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static final TxVariantCompanion Companion = new TxVariantCompanion();

    private final String txVariant;

    TxVariant(String txVariant) {
        this.txVariant = txVariant;
    }

    public final String getTxVariant() {
        return this.txVariant;
    }
}

/*
 * Builds a table once, at class load, that maps each WatchlistSubType ordinal to a switch case
 * number in listed order, from SELLING as 1 to NONE as 6.
 */
package app.listing.viewholder;

import com.peldarex.android.ui.myshpocktab.WatchlistSubType;

// Maps WatchlistSubType ordinals to switch case indices.
public abstract class WatchlistSubTypeSwitchMap {

    /**
     * Any ordinal not set below reads 0, which matches no numbered case and so falls to a switch's
     * default branch.
     */
    public static final int[] $SwitchMap$com$peldarex$android$ui$myshpocktab$WatchlistSubType;

    static {
        int[] ordinals = new int[WatchlistSubType.values().length];
        // Each constant is set inside its own try, so a NoSuchFieldError for one constant leaves
        // only that slot at 0.
        try {
            ordinals[WatchlistSubType.SELLING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[WatchlistSubType.SOLD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[WatchlistSubType.BUYING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[WatchlistSubType.BOUGHT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[WatchlistSubType.WATCHING.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[WatchlistSubType.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$peldarex$android$ui$myshpocktab$WatchlistSubType = ordinals;
    }
}

/*
 * Builds two ordinal-to-case tables at class initialization; constants absent at run time are
 * skipped, and unmapped ordinals stay 0.
 */
package app.watchlist3;

import app.livedata.events.LoadState;

import com.peldarex.android.ui.myshpocktab.WatchlistSubType;

// Ordinal lookup tables for switches over WatchlistSubType and LoadState
public abstract class WatchlistSwitchMaps {
    public static final int[] $SwitchMap$com$peldarex$android$ui$myshpocktab$WatchlistSubType;
    public static final int[] $SwitchMap$app$state$LoadState;

    static {
        int[] is = new int[WatchlistSubType.values().length];
        try {
            // Only WATCHING is mapped, to 1; every other subtype reads 0.
            is[WatchlistSubType.WATCHING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peldarex$android$ui$myshpocktab$WatchlistSubType = is;
        // Numbering differs from LoadStateSwitchMap, where LOADING is 1, so the two LoadState
        // tables are not interchangeable.
        int[] is1 = new int[LoadState.values().length];
        try {
            is1[LoadState.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[LoadState.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[LoadState.LOADING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$state$LoadState = is1;
    }
}

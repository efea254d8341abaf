/*
 * Lookup from a LoadState ordinal to a case label: 1 for LOADING, 2 for ERROR, 3 for SUCCESS, and
 * 0 for any other constant.
 */
package app.address.input;

import app.livedata.events.LoadState;

// Maps LoadState ordinals to switch case indices.
public abstract class LoadStateSwitchMapB {
    public static final int[] $SwitchMap$status$LoadState;

    static {
        int[] map = new int[LoadState.values().length];
        // Catching NoSuchFieldError lets the table still build if a constant is missing at
        // runtime; that slot then stays 0.
        try {
            map[LoadState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LoadState.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LoadState.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$status$LoadState = map;
    }
}

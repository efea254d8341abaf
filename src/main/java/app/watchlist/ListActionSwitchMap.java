/*
 * Maps each ListActionType ordinal to a case number: WATCHLIST_BUY is 1, WATCHLIST_SELL is 2 and
 * ITEMSCREEN is 3. A missing constant is caught and leaves its slot at 0 instead of failing
 * initialization.
 */
package app.watchlist;

public abstract class ListActionSwitchMap {

    public static final int[] $SwitchMap$app$watchlist$ListActionType;

    static {
        int[] ordinals = new int[ListActionType.values().length];
        try {
            ordinals[ListActionType.WATCHLIST_BUY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ListActionType.WATCHLIST_SELL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ListActionType.ITEMSCREEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$watchlist$ListActionType = ordinals;
    }
}

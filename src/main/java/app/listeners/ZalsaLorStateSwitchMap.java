/*
 * Builds two tables from ordinal to case number when the class loads, one for LoadState and one
 * for ZalsaLorTransactionState.
 */
package app.listeners;

import app.livedata.events.LoadState;
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorTransactionState;

// Maps LoadState and ZalsaLorTransactionState constants to the case indices used by switch statements.
public abstract class ZalsaLorStateSwitchMap {
    public static final int[] $SwitchMap$app$state$LoadState;
    public static final int[] $SwitchMap$com$peldarex$android$core$common$entity$zalsaLor$ZalsaLorTransactionState;

    static {
        // LOADING, SUCCESS and ERROR map to 1, 2 and 3, and entries that are never set stay 0.
        int[] is = new int[LoadState.values().length];
        try {
            is[LoadState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadState.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadState.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$state$LoadState = is;
        // Only COMPLETED gets a case number, 1. Every other transaction state stays 0, so a switch
        // that uses this table sends them to its default branch.
        int[] is1 = new int[ZalsaLorTransactionState.values().length];
        try {
            is1[ZalsaLorTransactionState.COMPLETED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peldarex$android$core$common$entity$zalsaLor$ZalsaLorTransactionState = is1;
    }
}

package com.peldarex.android.ui.myshpocktab;

import app.main.ui.util.CurrencyFormatter;

import extensions.HelpersKt;

import androidx.annotation.NonNull;

import com.peldarex.elisa.core.entity.wallet.Balance;
import com.peldarex.elisa.core.entity.wallet.WalletBalance;
import com.peldarex.elisa.wallet.WalletEntryView;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * Writes the combined wallet balance into the wallet entry once the balance request succeeds.
 */
public class WalletBalanceObserver implements SingleObserver {

    public final ShpMyPeldarexFragment fragment;
    public final WalletEntryView view;

    public WalletBalanceObserver(ShpMyPeldarexFragment fragment, WalletEntryView view) {
        this.fragment = fragment;
        this.view = view;
    }

    /**
     * Nothing to keep here: disposal is handled by the AutoDispose wrapper it is subscribed
     * through.
     */
    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }


    @Override
    public void onSuccess(@NonNull Object o) {
        WalletBalance b = (WalletBalance)o;

        // Visibility follows the visible flag even when no balance is present.
        HelpersKt.setVisible(this.view, b.visible);

        WalletEntryView v = this.view;
        Balance balance = b.balance;

        String value;

        // A null balance shows empty text.
        if (balance == null) {
            value = "";
        } else {

            BigDecimal amount = BigDecimal.ZERO;
            // Available and pending are summed, with null counted as zero: 10.50 and 4.25 give
            // 14.75, and 10.50 with null gives 10.50.
            for (BigDecimal a : Arrays.asList(balance.available, balance.pending)) {
                if (a == null) {
                    a = BigDecimal.ZERO;
                }
                amount = amount.add(a);
            }

            value = CurrencyFormatter.format(amount, balance.currency);
        }

        v.setupWalletBalance(value);
    }

    /**
     * Errors are ignored, so the entry keeps its previous state.
     */
    @Override public void onError(@NonNull Throwable e) {}
}

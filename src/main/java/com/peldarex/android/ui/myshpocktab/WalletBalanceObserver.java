/*
 * Receives the wallet balance result for one wallet entry view. It shows or hides the entry from
 * the walletEnabled flag and writes the payout plus pending total, formatted in the balance's
 * currency. A missing balance gives an empty string. Subscription and errors change nothing.
 */
package com.peldarex.android.ui.myshpocktab;

import app.compat.ViewUtils;

import androidx.core.view.ViewKt;

import androidx.annotation.NonNull;

import com.peldarex.android.core.common.entity.wallet.Balance;
import com.peldarex.android.core.common.entity.wallet.WalletBalance;
import com.peldarex.android.ui.tab.fragment.ShpMyPeldarexFragment;
import com.peldarex.elisa.wallet.WalletEntryView;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.math.BigDecimal;
import java.util.Arrays;

public class WalletBalanceObserver implements SingleObserver {

    public final ShpMyPeldarexFragment fragment;
    public final WalletEntryView view;

    public WalletBalanceObserver(ShpMyPeldarexFragment fragment, WalletEntryView view) {
        this.fragment = fragment;
        this.view = view;
    }

    /**
     * Nothing to keep here: disposal is handled by the fragment that subscribes it.
     */
    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }


    @Override
    public void onSuccess(@NonNull Object o) {
        // The emitted value must be a WalletBalance or this cast throws.
        WalletBalance b = (WalletBalance)o;

        ViewKt.setVisible(this.view, b.getWalletEnabled());

        WalletEntryView v = this.view;
        Balance balance = b.getBalance();

        String value;

        // With no balance the text is empty, but visibility still follows walletEnabled.
        if (balance == null) {
            value = "";
        } else {

            BigDecimal amount = BigDecimal.ZERO;
            // A null part counts as zero: payout 10 and pending 5.25 give 15.25, and payout 12.50
            // with pending null gives 12.50.
            for (BigDecimal a : Arrays.asList(balance.getPayout(), balance.getPending())) {
                if (a == null) {
                    a = BigDecimal.ZERO;
                }
                amount = amount.add(a);
            }

            value = ViewUtils.INSTANCE.formatCurrencyDefault(amount, balance.getCurrency());
        }

        v.setupWalletBalance(value);
    }

    /**
     * On error the entry keeps whatever visibility and text it already had.
     */
    @Override public void onError(@NonNull Throwable e) {}
}

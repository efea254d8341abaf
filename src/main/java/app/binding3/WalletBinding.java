/*
 * Holds the wallet screen's views as final public fields. All twelve arrive through the
 * constructor, and getRoot returns the CoordinatorLayout root. No lookup or check happens here, so
 * each field holds exactly what was passed, including null.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_wallet.xml for the views that WalletInitializer looks up and keeps.
 */
public final class WalletBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final TextView availableText;
    public final View divider;
    public final ImageView infoIcon;
    public final ShparkleButton makeTransferButton;
    public final TextView payoutText;
    public final TextView pendingText;
    public final TextView pendingVerification;
    public final RecyclerView recyclerView;
    /**
     * Typed as NestedScrollView, which takes part in nested scrolling with its parents, unlike a
     * plain ScrollView.
     */
    public final NestedScrollView scrollView;
    public final MaterialToolbar toolbar;
    public final SwipeRefreshLayout walletRefresher;

    /**
     * Arguments are stored in field order. Four are TextViews (availableText, payoutText,
     * pendingText, pendingVerification), so swapping two of them compiles but shows amounts in the
     * wrong views. For example, passing payoutText where pendingText belongs would put the pending
     * amount into the payout view.
     */
    public WalletBinding(CoordinatorLayout rootView, TextView availableText, View divider, ImageView infoIcon, ShparkleButton makeTransferButton, TextView payoutText, TextView pendingText, TextView pendingVerification, RecyclerView recyclerView, NestedScrollView scrollView, MaterialToolbar toolbar, SwipeRefreshLayout walletRefresher) {
        this.rootView = rootView;
        this.availableText = availableText;
        this.divider = divider;
        this.infoIcon = infoIcon;
        this.makeTransferButton = makeTransferButton;
        this.payoutText = payoutText;
        this.pendingText = pendingText;
        this.pendingVerification = pendingVerification;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.walletRefresher = walletRefresher;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}

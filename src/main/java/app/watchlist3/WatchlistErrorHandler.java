package app.watchlist3;

import kotlin.collections.CollectionsKt;

import androidx.fragment.app.FragmentActivity;

import app.error.ErrorUtils;
import app.billing.ProductDetailsRequest;
import app.util.CommonUtils;

import com.peldarex.android.core.common.error.PeldarexError;
import com.peldarex.android.ui.myshpocktab.fragment.WatchlistFragment;

public final class WatchlistErrorHandler {
    public final WatchlistFragment fragment;

    public WatchlistErrorHandler(WatchlistFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shows a snackbar for a load failure. A throwable takes precedence over str. When both are
     * null, only the log entry is written. Nothing is shown once the fragment is detached from its
     * activity.
     */
    public final void showLoadError(String str, Throwable th) {
        WatchlistFragment watchlistFragment = this.fragment;
        ProductDetailsRequest logger = watchlistFragment.logger;
        logger.getClass();
        // String concatenation logs a null str as "onErrorLoad null".
        ProductDetailsRequest.logSafely("onErrorLoad " + str);
        if (th != null) {
            FragmentActivity activity = watchlistFragment.getActivity();
            if (activity != null) {
                PeldarexError peldarexError = CollectionsKt.firstOrNull(ErrorUtils.getErrors(th));
                // A null error or a null message falls back to empty snackbar text, so the
                // snackbar is still shown.
                String errorMessage = peldarexError != null ? peldarexError.message : null;
                if (errorMessage == null) {
                    errorMessage = "";
                }
                CommonUtils.showSnackBarView(activity, errorMessage, null);
            }
        } else if (str != null) {
            FragmentActivity activity = watchlistFragment.getActivity();
            if (activity != null) {
                CommonUtils.showSnackBarView(activity, str, null);
            }
        }
    }
}

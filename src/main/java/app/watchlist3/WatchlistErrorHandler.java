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
     * Shows a snackbar for a load failure. A throwable takes precedence over message. When both are
     * null, only the log entry is written. Nothing is shown once the fragment is detached from its
     * activity.
     */
    public final void showLoadError(String message, Throwable throwable) {
        WatchlistFragment watchlistFragment = this.fragment;
        ProductDetailsRequest logger = watchlistFragment.logger;
        logger.getClass();
        // String concatenation logs a null message as "onErrorLoad null".
        ProductDetailsRequest.logSafely("onErrorLoad " + message);
        if (throwable != null) {
            FragmentActivity activity = watchlistFragment.getActivity();
            if (activity != null) {
                PeldarexError peldarexError = CollectionsKt.firstOrNull(ErrorUtils.getErrors(throwable));
                // A null error or a null message falls back to empty snackbar text, so the
                // snackbar is still shown.
                String errorMessage = peldarexError != null ? peldarexError.message : null;
                if (errorMessage == null) {
                    errorMessage = "";
                }
                CommonUtils.showSnackBarView(activity, errorMessage, null);
            }
        } else if (message != null) {
            FragmentActivity activity = watchlistFragment.getActivity();
            if (activity != null) {
                CommonUtils.showSnackBarView(activity, message, null);
            }
        }
    }
}

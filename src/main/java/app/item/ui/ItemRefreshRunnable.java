/*
 * Runnable for ShpItemActivity whose kind selects one of two UI adjustments. Kind 0 stops the
 * swipe-refresh spinner, unless the activity is finishing. Any other kind scrolls the scroll view
 * when the focused view belongs to an answer form.
 */
package app.item.ui;

import android.view.View;

import com.peldarex.android.ui.item.ShpItemActivity;
import com.peldarex.android.ui.latestactivities.views.AnswerFormView;

public final class ItemRefreshRunnable implements Runnable {
    public final ShpItemActivity activity;
    public final int kind;

    public ItemRefreshRunnable(ShpItemActivity shpItemActivity, int kind) {
        this.kind = kind;
        this.activity = shpItemActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ShpItemActivity shpItemActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = ShpItemActivity.ITEM_REFRESH_CODE;
                // The binding is touched only while the activity is alive, and nothing is done
                // once it is finishing.
                if (!shpItemActivity.isFinishing()) {
                    shpItemActivity.getBinding().swipeRefresh.setRefreshing(false);
                    return;
                }
                return;
            default:
                View currentFocus = shpItemActivity.getCurrentFocus();
                // Treats the focused view as part of the form only if its third ancestor is an
                // AnswerFormView.
                if (currentFocus != null && (currentFocus.getParent().getParent().getParent() instanceof AnswerFormView)) {
                    // Scrolls down by half the focused view's height; for example, a 120 px field
                    // moves the content 60 px.
                    shpItemActivity.getBinding().scrollView.scrollBy(0, currentFocus.getHeight() / 2);
                    return;
                }
                return;
        }
    }
}

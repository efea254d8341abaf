/*
 * Runs one of two deferred actions on the promote activity, picked by mode: mode 0 turns on the
 * swipe-refresh spinner and any other mode reloads the items. Both do nothing once the activity is
 * finishing.
 */
package promote;

import com.peldarex.android.promote.PromoteItemActivity;

public final class PromoteRunnable implements Runnable {

    public final int mode;
    public final PromoteItemActivity activity;

    public PromoteRunnable(PromoteItemActivity promoteItemActivity, int mode) {
        this.mode = mode;
        this.activity = promoteItemActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PromoteItemActivity promoteItemActivity = this.activity;
        switch (this.mode) {
            case 0:
                int defaultFlag = PromoteItemActivity.DEFAULT_FLAG;
                // Checked when run rather than when built, since the runnable may run after the
                // activity has begun to finish; the views and the reload are then left alone.
                if (!promoteItemActivity.isFinishing()) {
                    promoteItemActivity.getBinding().swipeRefreshLayout.setRefreshing(true);
                    return;
                }
                return;
            default:
                int defaultFlagValue = PromoteItemActivity.DEFAULT_FLAG;
                if (!promoteItemActivity.isFinishing()) {
                    promoteItemActivity.reloadItems();
                    return;
                }
                return;
        }
    }
}

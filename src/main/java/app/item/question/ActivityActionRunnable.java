/*
 * Runnable that performs one of two UI steps on a RemoveQuestionClickListener's activity, chosen
 * by an action code. Codes 0 and 1 show the loading indicator; 2 or any other code asks the
 * listener's companion to refresh the item activity.
 */
package app.item.question;

import com.peldarex.android.ui.item.ShpItemActivity;

public final class ActivityActionRunnable implements Runnable {

    /**
     * RunOnUiItemCoroutine passes 2 and ItemUiUpdateCoroutine passes 3, and both codes reach
     * refreshItemActivity.
     */
    public final int action;
    public final RemoveQuestionClickListener listener;

    public ActivityActionRunnable(RemoveQuestionClickListener removeQuestionClickListener, int action) {
        this.action = action;
        this.listener = removeQuestionClickListener;
    }

    @Override
    public final void run() {
        // Codes 0 and 1 read activityRef at run time and do nothing once the activity is gone; the
        // cast assumes the referent is a ShpItemActivity.
        switch (this.action) {
            case 0:
                ShpItemActivity shpItemActivity = (ShpItemActivity) this.listener.activityRef.get();
                if (shpItemActivity != null) {
                    shpItemActivity.showLoading();
                    return;
                }
                return;
            case 1:
                ShpItemActivity shpItemActivity2 = (ShpItemActivity) this.listener.activityRef.get();
                if (shpItemActivity2 != null) {
                    shpItemActivity2.showLoading();
                    return;
                }
                return;
            case 2:
                RemoveQuestionClickListener.Companion.refreshItemActivity(this.listener);
                return;
            default:
                RemoveQuestionClickListener.Companion.refreshItemActivity(this.listener);
                return;
        }
    }
}

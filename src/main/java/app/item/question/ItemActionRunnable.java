/*
 * Runnable that asks RemoveQuestionClickListener's companion to broadcast an update for one item.
 * Action 0 adds a check that the listener's activity still exists when the runnable runs.
 */
package app.item.question;

import com.peldarex.android.core.common.entity.item.Item;

public final class ItemActionRunnable implements Runnable {

    public final int action;
    public final RemoveQuestionClickListener listener;
    public final Item item;

    public ItemActionRunnable(RemoveQuestionClickListener removeQuestionClickListener, Item item, int action) {
        this.action = action;
        this.listener = removeQuestionClickListener;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // Action 0 re-reads activityRef on the UI thread because the activity may be gone
            // between posting and running. Action 1 and any other code broadcast without checking.
            case 0:
                RemoveQuestionClickListener removeQuestionClickListener = this.listener;
                if (removeQuestionClickListener.activityRef.get() != null) {
                    RemoveQuestionClickListener.Companion.broadcastItemUpdate(removeQuestionClickListener, this.item);
                    return;
                }
                return;
            case 1:
                RemoveQuestionClickListener.Companion.broadcastItemUpdate(this.listener, this.item);
                return;
            default:
                RemoveQuestionClickListener.Companion.broadcastItemUpdate(this.listener, this.item);
                return;
        }
    }
}

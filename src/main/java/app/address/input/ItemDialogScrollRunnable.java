/*
 * Two-step scroll for the item dialog's RecyclerView. Type 0 jumps to the top and then posts a
 * type 1 instance, which scrolls down by the root view's height if the list can still move
 * downward.
 */
package app.address.input;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.compat.ViewUtils;

import com.peldarex.android.dialog.ItemDialogActivity;

public final class ItemDialogScrollRunnable implements Runnable {

    public final int type;

    public final ItemDialogActivity activity;

    public ItemDialogScrollRunnable(ItemDialogActivity itemDialogActivity, int type) {
        this.type = type;
        this.activity = itemDialogActivity;
    }

    @Override
    public final void run() {
        ItemDialogActivity itemDialogActivity = this.activity;
        switch (this.type) {
            case 0: {
                try {
                    itemDialogActivity.getBinding().recyclerView.scrollToPosition(0);
                    // Posting runs the second step later on the view's message queue rather than
                    // now, giving scrollToPosition a chance to apply first. Any exception here
                    // silently skips both steps.
                    itemDialogActivity.getBinding().recyclerView.post(new ItemDialogScrollRunnable(itemDialogActivity, 1));
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            default: {
                if (itemDialogActivity.getBinding().recyclerView.canScrollVertically(1)) {
                    RecyclerView recyclerView = itemDialogActivity.getBinding().recyclerView;
                    RecyclerView.LayoutManager layoutManager = itemDialogActivity.getBinding().recyclerView.getLayoutManager();
                    Integer height = null;
                    View childAt = layoutManager != null ? layoutManager.getChildAt(0) : null;
                    // getRootView returns the top of the view hierarchy, so the scroll distance is
                    // that view's height, not one item's height.
                    View rootView = childAt != null ? childAt.getRootView() : null;
                    if (rootView != null) {
                        height = Integer.valueOf(rootView.getHeight());
                    }
                    // height stays null when there is no layout manager or no first child, and
                    // that null is passed on to ViewUtils.unboxInt.
                    recyclerView.scrollBy(0, ViewUtils.unboxInt(height));
                    return;
                }
                return;
            }
        }
    }
}

/*
 * Reacts to view layout changes in one of two ways, picked by extra, and casts target and
 * container to the types that case expects. Case 0 gives a select list's recycler view bottom
 * padding equal to the sheet's item offset when its content can scroll. Any other extra passes the
 * change in bottom edge to an item dialog activity, then removes the activity's
 * layoutChangeListener from the relative layout.
 */
package app.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import app.ui.binding3.ListItemHolder;

import com.peldarex.android.core.customviews.selectlist.SelectListBottomSheet;
import com.peldarex.android.dialog.ItemDialogActivity;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final int extra;
    public final Object target;
    public final Object container;

    public LayoutChangeHandler(final int extra, final Object target, final Object container) {
        this.extra = extra;
        this.target = target;
        this.container = container;
    }

    @Override
    public final void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        switch (extra) {
            case 0:
                final SelectListBottomSheet container1 = (SelectListBottomSheet)container;
                final View content = ((ListItemHolder)target).recyclerView;
                // Padding is added only when the list can scroll in either direction; a list that
                // fits keeps its padding.
                if (content.canScrollVertically(-1) || content.canScrollVertically(1)) {
                    final View container2 = ((ListItemHolder)target).recyclerView;
                    container2.setPadding(container2.getPaddingLeft(), container2.getPaddingTop(), container2.getPaddingRight(), ((Number) container1.getItemOffset().getValue()).intValue());
                }
                return;
            default:
                final int initialIndex = ItemDialogActivity.initialIndex;

                // Skips the first layout, where oldBottom is 0, and any layout that leaves the
                // bottom edge where it was.
                if (oldBottom == 0 || oldBottom == bottom) {
                    return;
                }

                final ItemDialogActivity activity = (ItemDialogActivity)target;
                // Passes oldBottom minus bottom, e.g. 1200 and 900 give 300, which is positive
                // when the bottom edge moved up.
                activity.highlightCheckout(oldBottom - bottom);
                final RelativeLayout relativeLayout = (RelativeLayout) container;
                relativeLayout.removeOnLayoutChangeListener(activity.layoutChangeListener);
                return;
        }
    }
}

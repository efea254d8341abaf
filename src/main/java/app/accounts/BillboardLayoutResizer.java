/*
 * Resizes an activity's web view when run, with the shape picked by the action code fixed at
 * construction. Action 0 makes the view a square whose side is 80% of the smaller display
 * dimension. Any other code makes it fill its parent. Both paths edit the view's existing layout
 * params and write them back with setLayoutParams so the new size takes effect.
 */
package app.accounts;

import android.view.ViewGroup;

import com.peldarex.android.ui.ShpBillboardActivity;

public final class BillboardLayoutResizer implements Runnable {
    public final ShpBillboardActivity activity;

    public BillboardLayoutResizer(ShpBillboardActivity shpBillboardActivity, int action) {
        this.action = action;
        this.activity = shpBillboardActivity;
    }

    public final int action;

    @Override
    public final void run() {
        ShpBillboardActivity shpBillboardActivity = this.activity;
        switch (this.action) {
            case 0:
                // Square of 80% of the smaller screen side
                ViewGroup.LayoutParams layoutParams = shpBillboardActivity.getWebView().getLayoutParams();
                int heightPixels = shpBillboardActivity.getResources().getDisplayMetrics().heightPixels;
                int widthPixels = shpBillboardActivity.getResources().getDisplayMetrics().widthPixels;
                // The smaller of the two display dimensions is scaled and truncated: for example,
                // 1080x1920 gives 1080 * 0.8 = 864.0, so each side is 864 pixels.
                int size = (int) (((double) (heightPixels > widthPixels ? widthPixels : heightPixels)) * 0.8d);
                if (layoutParams != null) {
                    layoutParams.height = size;
                }
                if (layoutParams != null) {
                    layoutParams.width = size;
                }
                shpBillboardActivity.getWebView().setLayoutParams(layoutParams);
                return;
            default:
                // Fill the parent
                ViewGroup.LayoutParams fullLayoutParams = shpBillboardActivity.getWebView().getLayoutParams();
                if (fullLayoutParams != null) {
                    // A value of -1 is ViewGroup.LayoutParams.MATCH_PARENT, so both dimensions
                    // fill the parent.
                    fullLayoutParams.height = -1;
                }
                if (fullLayoutParams != null) {
                    fullLayoutParams.width = -1;
                }
                shpBillboardActivity.getWebView().setLayoutParams(fullLayoutParams);
                return;
        }
    }
}

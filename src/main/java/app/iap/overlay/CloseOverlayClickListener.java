/*
 * Click listener that calls cancelPurchase on the overlay activity and then finishes it. The mode
 * given at construction is stored, but it does not change what a click does.
 */
package app.iap.overlay;

import android.view.View;

import com.peldarex.android.ui.iap.ShpIAPOverlayActivity;

public final class CloseOverlayClickListener implements View.OnClickListener {
    public final int mode;
    public final ShpIAPOverlayActivity activity;

    public CloseOverlayClickListener(ShpIAPOverlayActivity shpIAPOverlayActivity, int n) {
        this.mode = n;
        this.activity = shpIAPOverlayActivity;
    }

    public final void onClick(View view) {
        ShpIAPOverlayActivity shpIAPOverlayActivity = this.activity;
        int n = ShpIAPOverlayActivity.defaultFlags;
        shpIAPOverlayActivity.cancelPurchase();
        shpIAPOverlayActivity.finish();
    }
}

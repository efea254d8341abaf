/*
 * Runnable that applies one UI change to a Facebook connect activity, chosen by the action code
 * fixed at construction. Action 0 shows the content layout from the activity's binding, and action
 * 1 hides it, both through setVisibleOrGone. Every other code clears the inProgress flag.
 * ConnectFacebookError posts action 1 through runOnUiThread.
 */
package app.accounts;

import app.binding2.SimpleRelativeBinding;
import app.util.CommonUtils;

import com.peldarex.android.ui.ShpConnectFacebookAccountActivity;

public final class FacebookAccountRunnable implements Runnable {
    public final int action;

    public final ShpConnectFacebookAccountActivity activity;

    public FacebookAccountRunnable(ShpConnectFacebookAccountActivity shpConnectFacebookAccountActivity, int action) {
        this.action = action;
        this.activity = shpConnectFacebookAccountActivity;
    }

    @Override
    public final void run() {
        ShpConnectFacebookAccountActivity shpConnectFacebookAccountActivity = this.activity;
        switch (this.action) {
            case 0:
                int stableFlag = ShpConnectFacebookAccountActivity.stableFlag;
                // The binding is read through getValue on each run and cast to
                // SimpleRelativeBinding to reach contentLayout; true means visible.
                CommonUtils.setVisibleOrGone(((SimpleRelativeBinding) shpConnectFacebookAccountActivity.binding.getValue()).contentLayout, true);
                return;
            case 1:
                int stableFlagHide = ShpConnectFacebookAccountActivity.stableFlag;
                CommonUtils.setVisibleOrGone(((SimpleRelativeBinding) shpConnectFacebookAccountActivity.binding.getValue()).contentLayout, false);
                return;
            case 2:
                // Case 2 and the default branch do the same thing, so any code other than 0 or 1
                // ends the in-progress state.
                shpConnectFacebookAccountActivity.inProgress = false;
                return;
            default:
                shpConnectFacebookAccountActivity.inProgress = false;
                return;
        }
    }
}

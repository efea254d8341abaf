/*
 * Lets touches reach a view only while a SwipeRefreshLayout is idle. onTouch returns
 * isRefreshing(), and under the View.OnTouchListener contract a true result marks the event as
 * consumed, so the view's own handling is skipped during a refresh. One class serves several
 * screens, told apart by the classId passed at construction.
 */
package app.resources;

import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldarex.android.feature.dialog.DialogActivity;
import com.peldarex.android.feature.wallet.WalletActivity;
import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity;
import com.peldarex.android.settings.follow.FacebookFollowingActivity;
import com.peldarex.android.settings.follow.FollowersActivity;
import com.peldarex.android.settings.follow.FollowingActivity;

/**
 * Consumes touch events while the given layout is refreshing.
 */
public final class RefreshBlockingTouchListener implements View.OnTouchListener {
    /**
     * Chooses the switch branch: 0 to 5 each have a case and any other value falls to default, yet
     * every branch returns the same isRefreshing() result.
     */
    public final int classId;
    /**
     * Polled on every touch, so the answer reflects the refresh state at event time, not at the
     * moment the listener was built.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;

    public RefreshBlockingTouchListener(SwipeRefreshLayout swipeRefreshLayout, int classId) {
        this.classId = classId;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        switch (this.classId) {
            case 0:
                {
                    int value = DialogActivity.DEFAULT_REQUEST_VALUE;
                    return swipeRefreshLayout.isRefreshing();
                }
            case 1:
                {
                    int value = FacebookFollowingActivity.DEFAULT_FLAG;
                    return swipeRefreshLayout.isRefreshing();
                }
            case 2:
                {
                    int value = FollowersActivity.DEFAULT_FLAG;
                    return swipeRefreshLayout.isRefreshing();
                }
            case 3:
                {
                    int value = FollowingActivity.DEFAULT_FLAG;
                    return swipeRefreshLayout.isRefreshing();
                }
            case 4:
                {
                    int value = WalletActivity.DEFAULT_REQUEST_VALUE;
                    return swipeRefreshLayout.isRefreshing();
                }
            case 5:
                {
                    int value = MelviRioActivity.DEFAULT_REQUEST_VALUE;
                    return swipeRefreshLayout.isRefreshing();
                }
            default:
                // Values outside 0 to 5, negatives included, land here, so the result never
                // depends on classId.
                return swipeRefreshLayout.isRefreshing();
        }
    }
}

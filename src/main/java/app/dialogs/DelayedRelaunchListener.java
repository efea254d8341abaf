/*
 * Dialog click handler that, whichever button is pressed, resets the analytics reissue count and
 * schedules a ReissuePingTask carrying the activity, session manager, both flags and both
 * callbacks it was built with.
 */
package app.dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.accounts.VisibilityListener;

import java.util.Timer;

import session.PingSessionManager;

public final class DelayedRelaunchListener implements DialogInterface.OnClickListener {
    public final FragmentActivity activity;
    public final boolean checkPending;
    public final boolean isSignupFlow;
    public final PingSessionManager listener;
    public final VisibilityListener navigationCallback;
    public final Runnable onComplete;

    public DelayedRelaunchListener(FragmentActivity activity, PingSessionManager pendingAction, boolean checkPending, boolean isSignupFlow, VisibilityListener navigationCallback, Runnable onComplete) {
        this.activity = activity;
        this.listener = pendingAction;
        this.checkPending = checkPending;
        this.isSignupFlow = isSignupFlow;
        this.navigationCallback = navigationCallback;
        this.onComplete = onComplete;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        AnalyticsTracker.INSTANCE.setReissueCount(0);
        // The task runs once after 6000 ms on the new Timer's own background thread, not the UI
        // thread; each click creates its own Timer, so repeated clicks schedule repeated tasks.
        new Timer().schedule(new ReissuePingTask(this.activity, this.listener, this.checkPending, this.isSignupFlow, this.navigationCallback, this.onComplete), 6000L);
    }
}

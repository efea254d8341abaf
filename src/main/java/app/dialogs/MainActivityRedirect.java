/*
 * Dialog click handler that, when checkVerification is set, asks MainActivity to check for pending
 * verification: in place if the current activity passes the MainActivity class check, otherwise by
 * launching MainActivity and finishing the current one. With checkVerification false a click does
 * nothing.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.accounts.VisibilityListener;

import com.peldarex.android.ui.tab.MainActivity;

public final class MainActivityRedirect implements DialogInterface.OnClickListener {
    public final boolean checkVerification;
    public final FragmentActivity activity;
    public final VisibilityListener callback;

    public MainActivityRedirect(boolean checkVerification, FragmentActivity fragmentActivity, VisibilityListener visibilityListener) {
        this.checkVerification = checkVerification;
        this.activity = fragmentActivity;
        this.callback = visibilityListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.checkVerification) {
            FragmentActivity activity = this.activity;
            // True when the activity's class is MainActivity or a supertype of it; then the extra
            // goes on the current intent and the optional callback's onShow is invoked instead of
            // a new launch.
            if (activity.getClass().isAssignableFrom(MainActivity.class)) {
                activity.getIntent().putExtra("extra_check_for_pending_verification", true);
                VisibilityListener visibilityListener = this.callback;
                if (visibilityListener != null) {
                    visibilityListener.onShow();
                    return;
                }
                return;
            }
            // The new MainActivity gets the same extra, and finish() removes the current activity
            // from the back stack.
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("extra_check_for_pending_verification", true);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}

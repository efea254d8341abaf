/*
 * Handles the outcome of a ping request for an activity held only weakly, so an activity that has
 * been collected is skipped rather than kept alive. onError picks a reaction by the throwable's
 * type: verification screens or intent extras, a version-expired screen, a ConnectionErrorDialog
 * for connection errors, or session invalidation, logout and a dialog for server errors; other
 * types get no specific reaction. Both callbacks then record analytics, and while the activity is
 * alive they show (on error) or hide (on success) the loading callback.
 */
package app.dialogs;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;

import app.accounts.VisibilityListener;
import app.resources10.AnimationResIds;

import com.facebook.login.LoginManager;
import com.peldarex.android.core.common.entity.ping.PingData;
import com.peldarex.android.core.common.network.ShpServerException;
import com.peldarex.android.core.network.ResponseListener;
import com.peldarex.android.core.network.ShpInternetConnectionException;
import com.peldarex.android.core.network.PeldarexErrorResponse;
import com.peldarex.android.exceptions.ShpNeedsEmailVerificationException;
import com.peldarex.android.exceptions.ShpNeedsSMSVerificationException;
import com.peldarex.android.exceptions.ShpVersionExpiredException;
import com.peldarex.android.login.EmailConfirmationActivity;
import com.peldarex.android.ui.errors.ShpErrorVersionExpiredActivity;
import com.peldarex.android.ui.login.SMSVerificationRequestActivity;
import com.peldarex.android.ui.login.ShpLoginEmailVerificationActivity;
import com.peldarex.android.ui.tab.MainActivity;

import java.lang.ref.WeakReference;

import session.PingSessionManager;

public final class NetworkErrorHandler implements ResponseListener {
    /**
     * get() returns null once the activity is collected, so every branch below checks for null
     * before using it.
     */
    public final WeakReference activityRef;
    public final boolean finishOnSuccess;
    public final boolean isSignupFlow;
    public final VisibilityListener loadingCallback;
    public final Runnable onDone;
    /**
     * Handed to ConnectionErrorDialog on connection errors and invalidated on server errors.
     */
    public final PingSessionManager pendingAction;

    public NetworkErrorHandler(WeakReference activityRef, Runnable onDone, boolean finishOnSuccess, VisibilityListener loadingCallback, boolean isSignupFlow, PingSessionManager pendingAction) {
        this.activityRef = activityRef;
        this.onDone = onDone;
        this.finishOnSuccess = finishOnSuccess;
        this.loadingCallback = loadingCallback;
        this.isSignupFlow = isSignupFlow;
        this.pendingAction = pendingAction;
    }

    @Override // com.peldarex.android.core.network.ResponseListener
    public final void onError(PeldarexErrorResponse error) {
        // May be null here, and is passed to trackFirstAppOpen even then.
        FragmentActivity fragmentActivity = (FragmentActivity) this.activityRef.get();
        AnalyticsTracker.INSTANCE.trackFirstAppOpen(fragmentActivity);
        Throwable th = error.throwable;
        // Each check matches when the throwable is the named type or a subclass of it.
        if (th instanceof ShpNeedsSMSVerificationException) {
            if (fragmentActivity != null) {
                // True when the activity's class is MainActivity or one of its supertypes; then
                // the flag is left on the current intent instead of a new screen being opened.
                if (fragmentActivity.getClass().isAssignableFrom(MainActivity.class)) {
                    // Extras are written only if finishOnSuccess is set and the activity is not
                    // finishing, but onDone runs in either case.
                    if (this.finishOnSuccess && !fragmentActivity.isFinishing()) {
                        fragmentActivity.getIntent().setAction(fragmentActivity.getIntent().getAction());
                        fragmentActivity.getIntent().putExtra("needs_sms_verification", true);
                        VisibilityListener visibilityListener = this.loadingCallback;
                        if (visibilityListener != null) {
                            visibilityListener.onShow();
                        }
                    }
                    Runnable runnable = this.onDone;
                    if (runnable != null) {
                        runnable.run();
                    }
                } else {
                    // Fade-in animation options; if startActivity with them throws any exception,
                    // the same intent is started again without options.
                    Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(fragmentActivity, android.R.anim.fade_in, AnimationResIds.no_move_animation).toBundle();
                    Intent intent = new Intent(fragmentActivity, SMSVerificationRequestActivity.class);
                    intent.putExtra("extra_is_signup_flow", this.isSignupFlow);
                    try {
                        fragmentActivity.startActivity(intent, bundle);
                    } catch (Exception unused) {
                        fragmentActivity.startActivity(intent);
                    }
                }
            }
        } else if (th instanceof ShpNeedsEmailVerificationException) {
            if (fragmentActivity != null) {
                if (fragmentActivity.getClass().isAssignableFrom(MainActivity.class)) {
                    if (this.finishOnSuccess && !fragmentActivity.isFinishing()) {
                        fragmentActivity.getIntent().setAction(fragmentActivity.getIntent().getAction());
                        fragmentActivity.getIntent().putExtra("needs_email_verification", true);
                        // The exception's error code and the email from the response data are
                        // stored alongside the flag.
                        fragmentActivity.getIntent().putExtra("email_verification_error_code", ((ShpNeedsEmailVerificationException) th).errorCode);
                        fragmentActivity.getIntent().putExtra("EXTRA_USER_EMAIL", error.data.getEmail());
                        VisibilityListener visibilityListener2 = this.loadingCallback;
                        if (visibilityListener2 != null) {
                            visibilityListener2.onShow();
                        }
                    }
                    Runnable runnable2 = this.onDone;
                    if (runnable2 != null) {
                        runnable2.run();
                    }
                } else {
                    ShpNeedsEmailVerificationException shpNeedsEmailVerificationException2 = (ShpNeedsEmailVerificationException) th;
                    Bundle bundle2 = ActivityOptionsCompat.makeCustomAnimation(fragmentActivity, android.R.anim.fade_in, AnimationResIds.no_move_animation).toBundle();
                    // Code 235 opens EmailConfirmationActivity with the email and signup flag; any
                    // other code opens ShpLoginEmailVerificationActivity with only the code, so
                    // for example errorCode 100 takes the second path.
                    if (shpNeedsEmailVerificationException2.errorCode == 235) {
                        Intent intent2 = new Intent(fragmentActivity, EmailConfirmationActivity.class);
                        intent2.putExtra("EXTRA_USER_EMAIL", error.data.getEmail());
                        intent2.putExtra("extra_is_signup_flow", this.isSignupFlow);
                        try {
                            fragmentActivity.startActivity(intent2, bundle2);
                        } catch (Exception unused2) {
                            fragmentActivity.startActivity(intent2);
                        }
                    } else {
                        Intent intent3 = new Intent(fragmentActivity, ShpLoginEmailVerificationActivity.class);
                        intent3.putExtra("error_code", shpNeedsEmailVerificationException2.errorCode);
                        try {
                            fragmentActivity.startActivity(intent3, bundle2);
                        } catch (Exception unused3) {
                            fragmentActivity.startActivity(intent3);
                        }
                    }
                }
            }
        } else if (th instanceof ShpVersionExpiredException) {
            if (fragmentActivity != null) {
                Intent intent4 = new Intent(fragmentActivity, ShpErrorVersionExpiredActivity.class);
                fragmentActivity.startActivity(intent4);
                // Finishing after the start keeps back navigation from returning to this activity.
                fragmentActivity.finish();
            }
        } else if (th instanceof ShpInternetConnectionException) {
            if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
                // runOnUiThread runs the dialog at once on the main thread or posts it there from
                // any other thread; nothing is shown while the activity is finishing.
                fragmentActivity.runOnUiThread(new ConnectionErrorDialog(fragmentActivity, th, this.pendingAction, this.finishOnSuccess, this.isSignupFlow, this.loadingCallback, this.onDone));
            }
        } else if (th instanceof ShpServerException) {
            if (fragmentActivity != null) {
                // The session is invalidated and the Facebook login cleared even if the activity
                // is finishing; a logout failure is swallowed so the dialog step still follows.
                this.pendingAction.invalidateSession();
                try {
                    LoginManager.Companion.getInstance().logOut();
                } catch (Exception unused4) {
                }
                if (!fragmentActivity.isFinishing()) {
                    fragmentActivity.runOnUiThread(new DeferredDialogAction(fragmentActivity, th, this.finishOnSuccess, this.loadingCallback));
                }
            }
        }
        // Runs for every error, including types that matched no branch above.
        if (this.finishOnSuccess) {
            AnalyticsTracker.INSTANCE.trackAppStart();
        }
        // An unmatched error type still ends with onShow whenever the activity is alive.
        if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
            VisibilityListener visibilityListener3 = this.loadingCallback;
            if (visibilityListener3 != null) {
                visibilityListener3.onShow();
            }
        }
    }

    @Override // com.peldarex.android.core.network.ResponseListener
    public final void onResponse(Object response) {
        // The cast throws ClassCastException if the listener is handed anything other than
        // PingData.
        PingData responseData = (PingData) response;
        FragmentActivity fragmentActivity = (FragmentActivity) this.activityRef.get();
        // Same reset that DelayedRelaunchListener performs before scheduling its delayed task.
        AnalyticsTracker.INSTANCE.setReissueCount(0);
        AnalyticsTracker.INSTANCE.trackFirstAppOpen(fragmentActivity);
        // onDone runs before analytics and the hide call, and even when the activity no longer
        // exists.
        Runnable runnable = this.onDone;
        if (runnable != null) {
            runnable.run();
        }
        if (this.finishOnSuccess) {
            AnalyticsTracker.INSTANCE.trackAppStart();
        }
        if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
            VisibilityListener visibilityListener = this.loadingCallback;
            if (visibilityListener != null) {
                visibilityListener.onHide();
            }
        }
    }
}

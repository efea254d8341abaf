/*
 * Shows the offline message screen and watches for the network to come back in two ways, a
 * connectivity broadcast receiver and a fixed-rate timer, both of which lead to
 * fetchNetworkStatus. onCreate builds the view and the receiver. onResume registers the receiver,
 * sets the shared network-error flag and starts the timer. onStop unregisters the receiver and
 * cancels the timer. Leaving with back starts CloseAppActivity in a cleared task and resets the
 * shared flag.
 */
package com.peldarex.android.ui.errors;

import analytics.EventTracker;

import events.ActionCallback;

import errors.ErrorDialogs;

import util.AnalyticsTracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.camera.camera2.internal.compat.workaround.a;
import androidx.fragment.app.FragmentActivity;

import com.peldarex.android.R;
import com.peldarex.android.receiver.ShpNetworkConnectivityChangeReceiver;
import com.peldarex.android.ui.CloseAppActivity;
import com.peldarex.android.ui.customviews.ShpMessageLineView;

import app.compat.SchedulerProvider;

import network.NetworkStatusProvider;

import io.reactivex.disposables.b_2;
import io.reactivex.internal.observers.f;

import consumers.ErrorConsumer;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Offline screen that stays until connectivity returns and the network status check is retried. It
 * marks itself in ErrorDialogs.networkErrorShown while shown.
 */
@SuppressLint("NewApi")
public class ShpErrorNetworkConnectionActivity extends Hilt_ShpErrorNetworkConnectionActivity {
    /**
     * Holds each subscription made by fetchNetworkStatus; onDestroy acts on it after
     * super.onDestroy.
     */
    public final b_2 disposables = new b_2(0);
    @Inject
    public NetworkStatusProvider networkStatusProvider;
    @Inject
    public SchedulerProvider schedulerProvider;
    /**
     * Created in onCreate, registered in onResume and unregistered in onStop; it starts a status
     * check only when it is told connectivity is present.
     */
    public ShpNetworkConnectivityChangeReceiver connectivityReceiver;
    @Inject
    public EventTracker eventTracker;
    /**
     * Replaced with a fresh Timer on each onResume and set to null in onStop, so it is null while
     * the activity is stopped.
     */
    public Timer pollTimer;

    @Override
    public final FragmentActivity getHostActivity() {
        return this;
    }

    @Override
    public final int getBackgroundColor() {
        // This value is returned only if the theme color lookup below throws.
        int c = -16777216;
        try {
            c = this.getResources().getColor(R.color.shp_listview_background, this.getTheme());
        } catch (Exception ignored) {
        }
        return c;
    }

    /**
     * Can be called from the receiver and from the timer's background thread, so checks may
     * overlap; each call adds its own subscription to disposables.
     */
    public final void fetchNetworkStatus() {
        // The provider's io and main-thread schedulers are both given to the chain; the first
        // handler is built with this activity and failures go to ErrorConsumer.
        final f disposable =
                this.networkStatusProvider
                        .checkStatus()
                        .i(this.schedulerProvider.io())
                        .f(this.schedulerProvider.mainThread())
                        .g(new a(this, 4), new ErrorConsumer(this, 3));
        disposables.d(disposable);
    }

    @Override
    public final void onBackPressed() {
        // exit the app
        Intent intent = new Intent(this, com.peldarex.android.ui.CloseAppActivity.class);
        // NEW_TASK with CLEAR_TASK removes this screen and the rest of the task before
        // CloseAppActivity starts; super.onBackPressed is not called.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Clears the shared shown flag that onResume set, because the screen is being left.
        ErrorDialogs.INSTANCE.setNetworkErrorShown(false);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent, and the resulting view is then set as the whole content.
        final View decorView = LayoutInflater.from(this).inflate(R.layout.activity_offline, null, false);
        final ShpMessageLineView messageLineView =
                decorView.findViewById(R.id.offline_messageLineView);

        messageLineView.setMessageTitle(this.getResources().getString(R.string.shp_offline_title));
        messageLineView.setMessageSubtitle(this.getResources().getString(R.string.shp_offline_subtitle));
        messageLineView.setMessageBody(this.getResources().getString(R.string.shp_offline_message));

        this.setContentView(decorView);

        // Only a report that connectivity is present starts a check; a report of lost connectivity
        // does nothing.
        this.connectivityReceiver = new ShpNetworkConnectivityChangeReceiver() {
            @Override
            public final void onConnectivityChanged(boolean hasConnectivity) {
                if (hasConnectivity) {
                    ShpErrorNetworkConnectionActivity.this.fetchNetworkStatus();
                }
            }
        };

        // This first Timer is cancelled and replaced in onResume before any task is scheduled on
        // it.
        this.pollTimer = new Timer();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        this.disposables.g();
    }

    @Override
    public final void onResume() {

        super.onResume();

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Listens for the connectivity-change broadcast; onStop undoes this, so it is registered
        // again on every resume.
        AnalyticsTracker.registerReceiver(this.connectivityReceiver, intentFilter);

        // mark the offline screen as shown
        ErrorDialogs.INSTANCE.setNetworkErrorShown(true);

        // Tracked on every resume, not only the first time the screen appears.
        this.eventTracker.track(new ActionCallback(14));

        // start a poll timer - if we are connected, we'll validate the network and api connection
        if (this.pollTimer != null) {
            // A cancelled java.util.Timer cannot take new tasks, so the old one is cancelled and a
            // new one is created each time.
            this.pollTimer.cancel();
        }
        this.pollTimer = new Timer();
        // The first run comes after 3000 ms and then every 15000 ms at a fixed rate, on the
        // Timer's own background thread rather than the main thread.
        this.pollTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public final void run() {
                ShpErrorNetworkConnectionActivity activity = ShpErrorNetworkConnectionActivity.this;
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null when there is no active network, so no check
                // is made while fully offline.
                if (connectivityManager.getActiveNetworkInfo() != null) {
                    activity.fetchNetworkStatus();
                }
            }
        }, 3000, 15000);
    }

    @Override
    public final void onStop() {
        super.onStop();

        AnalyticsTracker.unregisterReceiver(this.connectivityReceiver);

        // remove/cancel poll timer
        try {
            // If onStop runs while pollTimer is already null, the exception thrown here is caught
            // and nothing is cancelled.
            this.pollTimer.cancel();
            this.pollTimer = null;
        } catch (Exception e) {
            logger.getClass();
        }
    }
}

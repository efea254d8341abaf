// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no registry serves here:
// a view's first-draw listener; once the view is laid out it is attached, and on the first draw it runs its
// callback once, later, on the main thread. Nothing is measured or sent.
package com.google.firebase.perf.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

public final class FirstDrawDoneListener implements ViewTreeObserver.OnDrawListener {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable callback;
    private boolean done;

    public FirstDrawDoneListener(Runnable callback) {
        this.callback = callback;
    }

    /** Attaches the listener to the laid-out view's draws. */
    public static void attachOnLayout(FirstDrawDoneListener listener, View view) {
        view.getViewTreeObserver().addOnDrawListener(listener);
    }

    @Override
    public void onDraw() {
        if (done) {
            return;
        }
        done = true;
        main.post(callback);
    }
}

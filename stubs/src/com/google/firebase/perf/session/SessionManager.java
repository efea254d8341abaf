// Stand-in for Firebase Performance (com.google.firebase:firebase-perf), which no registry serves here:
// the session manager. b(manager, context, session) is the step that starts gauge collection for a new session
// (action.dispatch.TaskRunnable kind 16 posts it); nothing is measured here, so it collects nothing.
package com.google.firebase.perf.session;

import android.content.Context;

public final class SessionManager {
    private SessionManager() {
    }

    public static void b(SessionManager manager, Context context, PerfSession session) {
    }
}

// Stand-in for Firebase Performance (com.google.firebase:firebase-perf), which no registry serves here:
// a performance session; nothing is measured here, so none is ever made.
package com.google.firebase.perf.session;

public final class PerfSession {
    private PerfSession() {
    }
}

// Stand-in for Firebase Performance (com.google.firebase:firebase-perf), which no registry serves here:
// a NetworkRequestMetric; nothing is measured here, so none is ever made.
package com.google.firebase.perf.v1;

public final class NetworkRequestMetric {
    private NetworkRequestMetric() {
    }
}

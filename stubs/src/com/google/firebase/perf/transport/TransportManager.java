// Stand-in for Firebase Performance (com.google.firebase:firebase-perf), which no registry serves here:
// the transport that sends metrics. f, c and d are the steps that send a gauge, trace or network-request metric
// (action.dispatch.TaskRunnable kinds 17 to 19 post them); nothing leaves the machine, so they send nothing.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;

public final class TransportManager {
    private TransportManager() {
    }

    public static void f(TransportManager manager, GaugeMetric metric, ApplicationProcessState state) {
    }

    public static void c(TransportManager manager, TraceMetric metric, ApplicationProcessState state) {
    }

    public static void d(TransportManager manager, NetworkRequestMetric metric, ApplicationProcessState state) {
    }
}

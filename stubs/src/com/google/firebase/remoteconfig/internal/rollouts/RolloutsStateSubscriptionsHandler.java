// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry serves here:
// tells a rollouts subscriber the rollouts of the active configuration. No configuration here holds rollouts.
package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import java.util.Collections;

public final class RolloutsStateSubscriptionsHandler {
    private RolloutsStateSubscriptionsHandler() {
    }

    /** The step run when the active configuration is there: hands its rollouts state to the subscriber. */
    public static void a(RolloutsStateSubscriptionsHandler handler, Task<?> activeTask, RolloutsStateSubscriber subscriber,
            ConfigContainer container) {
        if (container != null) {
            subscriber.onRolloutsStateChanged(RolloutsState.create(Collections.<RolloutAssignment>emptySet()));
        }
    }
}

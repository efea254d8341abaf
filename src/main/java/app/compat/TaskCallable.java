/*
 * One Callable class runs one of several tasks against a stored target, picking the task by an
 * integer kind. Each task can then be handed to anything that accepts a Callable. The target's
 * runtime type must match the branch that kind selects, or the cast throws ClassCastException.
 */
package app.compat;

import kotlin.Unit;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class TaskCallable
implements Callable {
    public final int kind;
    public final Object target;

    public TaskCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() throws FirebaseInstallationsException, IOException {
        // Kinds 0 to 3 pick fixed branches; any other value, negatives included, falls to the
        // default branch, which reads from a ConfigStorageClient.
        switch (this.kind) {
            case 0: {
                ((Fb.l_2)this.target).invoke();
                // Returning Unit.INSTANCE gives this no-result branch a non-null value for the
                // caller.
                return Unit.INSTANCE;
            }
            case 1: {
                return CrashlyticsCore.b((CrashlyticsCore)this.target);
            }
            case 2: {
                return FirebaseInstallations.a((FirebaseInstallations)this.target);
            }
            case 3: {
                return ((RemoteConfigComponent)this.target).getDefault();
            }
            default: {
                return ((ConfigStorageClient)this.target).read();
            }
        }
    }
}

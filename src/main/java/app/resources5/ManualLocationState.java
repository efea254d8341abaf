/*
 * Exposes the stored manual_location flag as a BehaviorSubject. The flag is read once from
 * PrefsStore with false as the fallback, and subscribers receive the latest value at once.
 */
package app.resources5;

import app.compat.PrefsStore;
import app.compat.SchedulerProvider;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class ManualLocationState {
    public final BehaviorSubject<Boolean> manualLocationSubject;

    public ManualLocationState(PrefsStore prefsStore, SchedulerProvider schedulerProvider) {
        this.manualLocationSubject = BehaviorSubject.createDefault(prefsStore.getBoolean("manual_location", false));
    }
}

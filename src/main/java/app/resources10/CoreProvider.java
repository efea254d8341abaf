package app.resources10;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class CoreProvider implements Provider<ActivityRetainedLifecycle> {
    @Override
    public final ActivityRetainedLifecycle get() {
        // Returns a new lifecycle on each call and caches nothing.
        return new RetainedLifecycleImpl();
    }
}

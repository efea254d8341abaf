/*
 * Provides one shared built-ins instance for fallback use, built eagerly when the class
 * initializes.
 */
package builtins;

import app.builtins.KotlinBuiltIns;

import app.resolver.NoOpMembersProvider;
import app.resolver.VisibilityChecker;

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;

public final class FallbackBuiltInsHolder extends KotlinBuiltIns {
    public static final FallbackBuiltInsHolder INSTANCE;

    static {
        FallbackBuiltInsHolder builtInsHolder = new FallbackBuiltInsHolder(new LockBasedStorageManager("FallbackBuiltIns"));
        // setUp(true) runs before INSTANCE is assigned, and class initialization completes first,
        // so readers of INSTANCE never get an instance that hasn't been set up.
        builtInsHolder.setUp(true);
        INSTANCE = builtInsHolder;
    }

    @Override
    public final VisibilityChecker getVisibilityChecker() {
        // Returns the shared INCLUDE_ALL checker for every call.
        return NoOpMembersProvider.INCLUDE_ALL;
    }

    public FallbackBuiltInsHolder(LockBasedStorageManager storageManager) {
        super(storageManager);
    }
}

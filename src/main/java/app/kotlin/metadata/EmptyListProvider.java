/*
 * A no-argument function, shared through one instance, that returns Kotlin's shared empty list and
 * triggers MetadataSets loading before it returns.
 */
package app.kotlin.metadata;

import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function0;

import java.util.Set;

public final class EmptyListProvider implements Function0 {
    public static final EmptyListProvider instance = new EmptyListProvider();

    @Override
    public final Object invoke() {
        // Reading the field makes sure MetadataSets is initialized
        Set set = MetadataSets.values;
        return EmptyList.INSTANCE;
    }
}

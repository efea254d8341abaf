/*
 * Not a stand-in: a bridge into kotlin-reflect 2.2.21 (served, on the class path). app.connectivity.ConnectivityMonitor
 * (kind 1) holds a copy of DescriptorEquivalenceForOverrides' type-constructor equality that the shrinker merged into
 * the app; the owner predicate it hands to areTypeParametersEquivalent is one of the library's own lambdas, a private
 * static method, reached by reflection.
 */
package kotlin.reflect.jvm.internal.impl.resolve;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;

public final class DescriptorEquivalenceForOverridesAccess {
    private DescriptorEquivalenceForOverridesAccess() {
    }

    /** The library's owner predicate for the callables a and b. */
    public static Function2<DeclarationDescriptor, DeclarationDescriptor, Boolean> sameCallables(
            final CallableDescriptor a, final CallableDescriptor b) {
        final Method lambda;
        try {
            lambda = DescriptorEquivalenceForOverrides.class.getDeclaredMethod(
                    "areCallableDescriptorsEquivalent$lambda$1$0", CallableDescriptor.class, CallableDescriptor.class,
                    DeclarationDescriptor.class, DeclarationDescriptor.class);
            lambda.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        return (x, y) -> {
            try {
                return (Boolean) lambda.invoke(null, a, b, x, y);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(e.getCause());
            }
        };
    }
}

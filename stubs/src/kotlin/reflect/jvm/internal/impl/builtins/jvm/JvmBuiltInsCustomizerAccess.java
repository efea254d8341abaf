/*
 * Not a stand-in: a bridge into kotlin-reflect 2.2.21 (served, on the class path). app.dispatch3.MultiTypeHandler's
 * getNeighbors is the supertype walk of JvmBuiltInsCustomizer.getJdkMethodStatus, which maps each supertype to its
 * Java analogue through JvmBuiltInsCustomizer's private getJavaAnalogue. This class sits in kotlin-reflect's package
 * and calls that method by reflection, unchanged.
 */
package kotlin.reflect.jvm.internal.impl.builtins.jvm;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

import java.lang.reflect.Method;

public final class JvmBuiltInsCustomizerAccess {
    private JvmBuiltInsCustomizerAccess() {
    }

    /** The Java class that the built-in class stands for, or null when there is none. */
    public static ClassDescriptor getJavaAnalogue(JvmBuiltInsCustomizer customizer, ClassDescriptor classDescriptor) {
        try {
            Method method = JvmBuiltInsCustomizer.class.getDeclaredMethod("getJavaAnalogue", ClassDescriptor.class);
            method.setAccessible(true);
            return (ClassDescriptor) method.invoke(customizer, classDescriptor);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

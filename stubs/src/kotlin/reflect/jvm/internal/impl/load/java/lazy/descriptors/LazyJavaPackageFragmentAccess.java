/*
 * Not a stand-in: a bridge into kotlin-reflect 2.2.21 (served, on the class path). app.inbox.EventDispatcher
 * (its resolveClassDescriptor, the library's JavaDescriptorResolver.resolveClass that the shrinker merged into the
 * app, target a LazyJavaPackageFragmentProvider) looks a Java class up in its package fragment; the library keeps
 * that lookup module-internal, so Kotlin code outside the library can't name it.
 */
package kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;

public final class LazyJavaPackageFragmentAccess {
    private LazyJavaPackageFragmentAccess() {
    }

    /** The class the fragment's Java scope finds for javaClass, or null. */
    public static ClassDescriptor findClassifierByJavaClass(LazyJavaPackageFragment fragment, JavaClass javaClass) {
        return fragment.findClassifierByJavaClass$descriptors_jvm(javaClass);
    }
}

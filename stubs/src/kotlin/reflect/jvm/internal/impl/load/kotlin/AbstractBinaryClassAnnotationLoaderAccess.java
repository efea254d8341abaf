/*
 * Not a stand-in: a bridge into kotlin-reflect 2.2.21 (served, on the class path). app.core.handlers.AccountSyncManager
 * holds a copy of kotlin-reflect's member-annotation visitor that the shrinker merged into the app after widening
 * the access of AbstractBinaryClassAnnotationLoader.loadAnnotationIfNotSpecial, which kotlin-reflect keeps
 * protected. This class sits in kotlin-reflect's package and hands that call on to the library unchanged.
 */
package kotlin.reflect.jvm.internal.impl.load.kotlin;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

import java.util.List;

public final class AbstractBinaryClassAnnotationLoaderAccess {
    private AbstractBinaryClassAnnotationLoaderAccess() {
    }

    public static <A> KotlinJvmBinaryClass.AnnotationArgumentVisitor loadAnnotationIfNotSpecial(
            AbstractBinaryClassAnnotationLoader<A, ?> loader, ClassId annotationClassId, SourceElement source,
            List<A> result) {
        return loader.loadAnnotationIfNotSpecial(annotationClassId, source, result);
    }
}

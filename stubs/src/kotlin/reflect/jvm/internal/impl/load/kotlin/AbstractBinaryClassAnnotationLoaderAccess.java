/*
 * Not a stand-in: a bridge into kotlin-reflect 2.2.21 (served, on the class path). app.core.handlers.AccountSyncManager
 * and app.core.handlers.ActionHandler hold copies of kotlin-reflect's annotation visitors that the shrinker merged
 * into the app after widening the access of AbstractBinaryClassAnnotationLoader's loadAnnotationIfNotSpecial,
 * loadAnnotation and isImplicitRepeatableContainer, which kotlin-reflect keeps protected. This class sits in
 * kotlin-reflect's package and hands those calls on to the library unchanged.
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

    public static <A> KotlinJvmBinaryClass.AnnotationArgumentVisitor loadAnnotation(
            AbstractBinaryClassAnnotationLoader<A, ?> loader, ClassId annotationClassId, SourceElement source,
            List<A> result) {
        return loader.loadAnnotation(annotationClassId, source, result);
    }

    public static boolean isImplicitRepeatableContainer(AbstractBinaryClassAnnotationLoader<?, ?> loader,
                                                        ClassId classId) {
        return loader.isImplicitRepeatableContainer(classId);
    }
}

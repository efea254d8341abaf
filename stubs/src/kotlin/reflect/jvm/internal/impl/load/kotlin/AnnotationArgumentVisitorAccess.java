/*
 * Not a stand-in: a bridge into kotlin-reflect 2.2.21 (served, on the class path). app.core.handlers.ActionHandler
 * (role 2) holds a copy of the array-argument visitor of BinaryClassAnnotationAndConstantLoaderImpl that the shrinker
 * merged into the app. It reads the state of the annotation-argument visitor that the loader's loadAnnotation hands
 * out (an anonymous class: the annotation class, its id, the argument map, the result list and the loader) and calls
 * the loader's private createConstant; app.item.phone.PhoneNumberForm reads the element list of the array-argument
 * visitor that the loader's visitArray hands out. This class sits in kotlin-reflect's package and hands those reads and calls
 * on to the library unchanged; they are private or anonymous, so they are reached by reflection.
 */
package kotlin.reflect.jvm.internal.impl.load.kotlin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;

public final class AnnotationArgumentVisitorAccess {
    private AnnotationArgumentVisitorAccess() {
    }

    public static ConstantValue<?> createConstant(BinaryClassAnnotationAndConstantLoaderImpl loader, Name name,
                                                  Object value) {
        try {
            Method method = BinaryClassAnnotationAndConstantLoaderImpl.class
                    .getDeclaredMethod("createConstant", Name.class, Object.class);
            method.setAccessible(true);
            return (ConstantValue<?>) method.invoke(loader, name, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object annotationClass(KotlinJvmBinaryClass.AnnotationArgumentVisitor collector) {
        return read(collector, "$annotationClass");
    }

    public static Object annotationClassId(KotlinJvmBinaryClass.AnnotationArgumentVisitor collector) {
        return read(collector, "$annotationClassId");
    }

    public static Object arguments(KotlinJvmBinaryClass.AnnotationArgumentVisitor collector) {
        return read(collector, "arguments");
    }

    public static Object result(KotlinJvmBinaryClass.AnnotationArgumentVisitor collector) {
        return read(collector, "$result");
    }

    public static Object loader(KotlinJvmBinaryClass.AnnotationArgumentVisitor collector) {
        return read(collector, "this$0");
    }

    /** The element list of the array-argument visitor that the loader's visitArray hands out (app.item.phone.PhoneNumberForm). */
    public static Object elements(KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor arrayVisitor) {
        return read(arrayVisitor, "elements");
    }

    private static Object read(Object collector, String name) {
        try {
            Field field = collector.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(collector);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

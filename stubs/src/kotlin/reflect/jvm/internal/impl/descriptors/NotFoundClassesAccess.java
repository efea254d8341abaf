/*
 * Not a stand-in: a bridge into kotlin-reflect 2.2.21 (served, on the class path). app.core.handlers.ActionHandler
 * (role 9) holds a copy of NotFoundClasses that the shrinker merged into the app: its two memoized lookups (package
 * fragments by name, mock classes by request) and the package-private ClassRequest key. This class sits in
 * kotlin-reflect's package and hands them on from a real NotFoundClasses; the lookups are private fields, reached by
 * reflection.
 */
package kotlin.reflect.jvm.internal.impl.descriptors;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

public final class NotFoundClassesAccess {
    private NotFoundClassesAccess() {
    }

    public static Object packageFragments(NotFoundClasses notFoundClasses) {
        return read(notFoundClasses, "packageFragments");
    }

    public static Object classes(NotFoundClasses notFoundClasses) {
        return read(notFoundClasses, "classes");
    }

    public static Object classRequest(ClassId classId, List<Integer> typeParametersCount) {
        try {
            Constructor<?> constructor = Class.forName(NotFoundClasses.class.getName() + "$ClassRequest")
                    .getDeclaredConstructor(ClassId.class, List.class);
            constructor.setAccessible(true);
            return constructor.newInstance(classId, typeParametersCount);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object read(NotFoundClasses notFoundClasses, String name) {
        try {
            Field field = NotFoundClasses.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(notFoundClasses);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

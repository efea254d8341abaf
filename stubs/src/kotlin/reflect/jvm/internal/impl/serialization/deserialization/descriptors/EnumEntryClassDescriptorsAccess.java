/*
 * Not a stand-in: a bridge into kotlin-reflect 2.2.21 (served, on the class path). app.core.handlers.ActionHandler
 * (role 7) holds a copy of DeserializedClassDescriptor.EnumEntryClassDescriptors that the shrinker merged into the
 * app: its enum-entry lookup and its lazily computed enum member names. This class sits in kotlin-reflect's package
 * and hands those on to a real EnumEntryClassDescriptors of the same class (a package-private inner class; the name
 * computation is private and reached by reflection).
 */
package kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Set;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;

public final class EnumEntryClassDescriptorsAccess {
    private EnumEntryClassDescriptorsAccess() {
    }

    public static Object create(DeserializedClassDescriptor owner) {
        try {
            Constructor<?> constructor = Class.forName(DeserializedClassDescriptor.class.getName() + "$EnumEntryClassDescriptors")
                    .getDeclaredConstructor(DeserializedClassDescriptor.class);
            constructor.setAccessible(true);
            return constructor.newInstance(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ClassDescriptor findEnumEntry(Object entries, Name name) {
        try {
            Method method = entries.getClass().getDeclaredMethod("findEnumEntry", Name.class);
            method.setAccessible(true);
            return (ClassDescriptor) method.invoke(entries, name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static Set<Name> computeEnumMemberNames(Object entries) {
        try {
            Method method = entries.getClass().getDeclaredMethod("computeEnumMemberNames");
            method.setAccessible(true);
            return (Set<Name>) method.invoke(entries);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

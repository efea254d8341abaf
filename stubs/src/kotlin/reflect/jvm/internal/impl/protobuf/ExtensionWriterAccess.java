/*
 * Not a stand-in: a bridge into kotlin-reflect 2.2.21 (served, on the class path). app.dispatch.MultiTaskHandler
 * kind 21 holds a copy of protobuf-lite's GeneratedMessageLite.ExtendableMessage.ExtensionWriter that the shrinker
 * merged into the app after widening the access of what it reads: the message's extension FieldSet, the
 * package-private ExtensionDescriptor and FieldSet.writeElementNoTag. This class sits in kotlin-reflect's protobuf
 * package and hands those reads and calls on to the library unchanged; the two private members are reached by
 * reflection, since no other path to them exists.
 */
package kotlin.reflect.jvm.internal.impl.protobuf;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

public final class ExtensionWriterAccess {
    private ExtensionWriterAccess() {
    }

    /** The entries of the message's extension set, in field-number order (FieldSet.iterator()). */
    public static Iterator<? extends Map.Entry<?, Object>> extensionIterator(
            GeneratedMessageLite.ExtendableMessage<?> message) {
        try {
            Field extensions = GeneratedMessageLite.ExtendableMessage.class.getDeclaredField("extensions");
            extensions.setAccessible(true);
            return ((FieldSet<?>) extensions.get(message)).iterator();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getNumber(Object descriptor) {
        return ((GeneratedMessageLite.ExtensionDescriptor) descriptor).getNumber();
    }

    public static WireFormat.FieldType getLiteType(Object descriptor) {
        return ((GeneratedMessageLite.ExtensionDescriptor) descriptor).getLiteType();
    }

    public static boolean isRepeated(Object descriptor) {
        return ((GeneratedMessageLite.ExtensionDescriptor) descriptor).isRepeated();
    }

    public static void writeElementNoTag(CodedOutputStream output, WireFormat.FieldType type, Object value)
            throws IOException {
        try {
            Method write = FieldSet.class.getDeclaredMethod("writeElementNoTag", CodedOutputStream.class,
                    WireFormat.FieldType.class, Object.class);
            write.setAccessible(true);
            write.invoke(null, output, type, value);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Not a stand-in: a bridge into kotlin-reflect 2.2.21 (served, on the class path). app.dispatch.ActionDispatcher
 * (its balance() and the no-argument constructor) holds a copy of protobuf-lite's RopeByteString.Balancer that the
 * shrinker merged into the app after widening the access of what it reads: ByteString.isBalanced, RopeByteString's
 * depth table, its constructor and its two halves. This class sits in kotlin-reflect's protobuf package and hands
 * those reads and calls on to the library unchanged; the private members are reached by reflection, since no other
 * path to them exists.
 */
package kotlin.reflect.jvm.internal.impl.protobuf;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class RopeByteStringAccess {
    private RopeByteStringAccess() {
    }

    public static boolean isBalanced(ByteString byteString) {
        return byteString.isBalanced();
    }

    public static boolean isRope(ByteString byteString) {
        return byteString instanceof RopeByteString;
    }

    /** RopeByteString.minLengthByDepth: the minimum length of a balanced rope of each depth. */
    public static int[] minLengthByDepth() {
        return (int[]) read(null, "minLengthByDepth");
    }

    /** A rope of left followed by right (RopeByteString's own constructor). */
    public static ByteString newRope(ByteString left, ByteString right) {
        try {
            Constructor<RopeByteString> constructor =
                    RopeByteString.class.getDeclaredConstructor(ByteString.class, ByteString.class);
            constructor.setAccessible(true);
            return constructor.newInstance(left, right);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ByteString left(ByteString rope) {
        return (ByteString) read(rope, "left");
    }

    public static ByteString right(ByteString rope) {
        return (ByteString) read(rope, "right");
    }

    private static Object read(Object rope, String name) {
        try {
            Field field = RopeByteString.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(rope);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

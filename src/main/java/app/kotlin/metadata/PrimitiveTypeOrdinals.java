/*
 * Maps each PrimitiveType ordinal to a switch case number, 1 for BOOLEAN up to 8 for DOUBLE, so
 * code can branch on primitive types by number.
 */
package app.kotlin.metadata;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public abstract class PrimitiveTypeOrdinals {
    public static final int[] $SwitchMap$builtins$PrimitiveType;

    static {
        // Sized from the enum's run-time values, so every ordinal indexes in range; any constant
        // not listed below keeps 0.
        int[] mapping = new int[PrimitiveType.values().length];
        // If a constant is absent from PrimitiveType at run time, NoSuchFieldError is swallowed
        // and its slot stays 0 instead of failing initialization.
        try {
            mapping[PrimitiveType.BOOLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PrimitiveType.CHAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PrimitiveType.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PrimitiveType.SHORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PrimitiveType.INT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PrimitiveType.FLOAT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PrimitiveType.LONG.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PrimitiveType.DOUBLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$builtins$PrimitiveType = mapping;
    }
}

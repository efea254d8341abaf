/*
 * Base type for primitive type values, with one shared PrimitiveTypeValue constant per primitive
 * kind, eight in all, and a string form produced by TypeFormatter.
 */
package app.kotlin.metadata;

import primitives.PrimitiveKind;

public abstract class PrimitiveTypes {
    /**
     * Each constant constructs the subclass while this base class is still initializing, so
     * PrimitiveTypeValue is loaded as part of that step.
     */
    public static final PrimitiveTypeValue booleanType = new PrimitiveTypeValue(PrimitiveKind.BOOLEAN);
    public static final PrimitiveTypeValue charType = new PrimitiveTypeValue(PrimitiveKind.CHAR);
    public static final PrimitiveTypeValue byteType = new PrimitiveTypeValue(PrimitiveKind.BYTE);
    public static final PrimitiveTypeValue shortType = new PrimitiveTypeValue(PrimitiveKind.SHORT);
    public static final PrimitiveTypeValue intType = new PrimitiveTypeValue(PrimitiveKind.INT);
    public static final PrimitiveTypeValue floatType = new PrimitiveTypeValue(PrimitiveKind.FLOAT);
    public static final PrimitiveTypeValue longType = new PrimitiveTypeValue(PrimitiveKind.LONG);
    public static final PrimitiveTypeValue doubleType = new PrimitiveTypeValue(PrimitiveKind.DOUBLE);

    /**
     * Final, so every subclass prints through the same formatter.
     */
    @Override
    public final String toString() {
        return TypeFormatter.format(this);
    }
}

/*
 * Wraps one PrimitiveKind; the shared instances are the constants declared in PrimitiveTypes.
 */
package app.kotlin.metadata;

import primitives.PrimitiveKind;

public final class PrimitiveTypeValue extends PrimitiveTypes {
    public final PrimitiveKind primitiveType;

    public PrimitiveTypeValue(PrimitiveKind primitiveKind) {
        this.primitiveType = primitiveKind;
    }
}

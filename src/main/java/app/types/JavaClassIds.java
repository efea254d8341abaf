/*
 * Holds one shared ClassId, built once for java.lang.Class.
 */
package app.types;

import names.ClassId;

public abstract class JavaClassIds {
    public static final ClassId javaClassId;

    static {
        javaClassId = new ClassId("java.lang.Class");
    }
}

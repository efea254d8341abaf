/*
 * Callback contract for walking one annotation's arguments: an argument arrives as a plain value,
 * enum entry, class literal or method descriptor, while visitAnnotation and visitArray return
 * visitors for nested parts, and visitEnd closes the walk.
 */
package app.kotlin.metadata;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

public interface AnnotationVisitor {
    void visitMethod(Name method, ClassLiteralValue desc);

    void visitValue(Name name, Object value);
    void visitEnd();
    AnnotationVisitor visitAnnotation(ClassId annotation, Name name);
    ArrayVisitor visitArray(Name name);
    void visitEnumEntry(Name name, ClassId enumClass, Name enumEntryName);
}

/*
 * Receives the elements of one array-valued annotation argument: plain values, enum entries, type
 * names, or nested annotations through a returned visitor; visitEnd follows the last element.
 */
package app.kotlin.metadata;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

public interface ArrayVisitor {
    void visitTypeName(ClassLiteralValue typeName);
    void visitElement(Object element);
    void visitEnd();

    void visitEnumValue(ClassId enumClass, Name enumEntryName);

    AnnotationVisitor visitElementAnnotation(ClassId annotation);
}

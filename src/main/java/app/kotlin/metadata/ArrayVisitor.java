package app.kotlin.metadata;

import names.ClassId;
import names.Name;

import constant.ConstantValue;

/**
 * Receives the elements of one array argument, as handed out by AnnotationVisitor.visitArray.
 */
public interface ArrayVisitor {
    void visitTypeName(ConstantValue typeName);
    void visitElement(Object element);
    void visitEnd();

    void visitEnumValue(ClassId enumClass, Name enumEntryName);

    AnnotationVisitor visitElementAnnotation(ClassId annotation);
}

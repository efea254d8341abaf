package app.kotlin.metadata;

import names.ClassId;
import names.Name;

import constant.ConstantValue;

/**
 * Receives the arguments of one annotation. visitAnnotation and visitArray return separate
 * visitors for nested annotations and arrays.
 */
public interface AnnotationVisitor {
    void visitMethod(Name method, ConstantValue desc);

    void visitValue(Name name, Object value);
    void visitEnd();
    AnnotationVisitor visitAnnotation(ClassId annotation, Name name);
    ArrayVisitor visitArray(Name name);
    void visitEnumEntry(Name name, ClassId enumClass, Name enumEntryName);
}

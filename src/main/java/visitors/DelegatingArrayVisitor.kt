package visitors

import app.kotlin.metadata.AnnotationVisitor
import app.kotlin.metadata.ArrayVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue

/**
 * Collects the string elements of one array argument for [owner], the annotation visitor that
 * handed it out; [kind] tells which of the owner's arrays it is. Other element kinds are skipped.
 */
class DelegatingArrayVisitor(val owner: Any, val kind: Int) : ArrayVisitor {
    val elements = ArrayList<String>()

    override fun visitTypeName(typeName: ClassLiteralValue) {}

    override fun visitElement(element: Any?) {
        if (element is String) {
            elements.add(element)
        }
    }

    override fun visitEnd() {}

    override fun visitEnumValue(enumClass: ClassId, enumEntryName: Name) {}

    override fun visitElementAnnotation(annotation: ClassId): AnnotationVisitor? = null
}

package builders

import app.core.handlers.ActionHandler
import app.kotlin.metadata.AnnotationVisitor
import app.kotlin.metadata.ArrayVisitor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue

/**
 * Visits one annotation that stands as an element of an array argument: the arguments go to the
 * annotation loader's [collector], which puts the finished annotation into [result]; at the end
 * that annotation is added to the array's elements (the owner's first slot).
 */
class CollectingVisitor(
    private val collector: AnnotationArgumentVisitor?,
    private val owner: ActionHandler,
    private val result: ArrayList<AnnotationDescriptor>
) : AnnotationVisitor {

    override fun visitMethod(method: Name?, desc: ClassLiteralValue) {
        collector?.visitClassLiteral(method, desc)
    }

    override fun visitValue(name: Name?, value: Any?) {
        collector?.visit(name, value)
    }

    override fun visitEnumEntry(name: Name?, enumClass: ClassId, enumEntryName: Name) {
        collector?.visitEnum(name, enumClass, enumEntryName)
    }

    // Nested annotations and arrays inside the element have no visitor of this interface.
    override fun visitAnnotation(annotation: ClassId, name: Name?): AnnotationVisitor? = null

    override fun visitArray(name: Name?): ArrayVisitor? = null

    override fun visitEnd() {
        collector?.visitEnd()
        @Suppress("UNCHECKED_CAST")
        (owner.first as ArrayList<Any?>).add(AnnotationValue(result.single()))
    }
}

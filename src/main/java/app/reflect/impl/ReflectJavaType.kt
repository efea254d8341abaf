/*
 * Base for reflected Java types whose subclasses supply javaType(); equality, hashing and toString
 * all go through it, so two wrappers of the same Type are equal whatever their subclass.
 */
package app.reflect.impl

import kotlin.reflect.jvm.internal.impl.name.ClassId
import app.reflect.structure.AnnotatedType
import java.lang.reflect.Type

abstract class ReflectJavaType : AnnotatedType {

    abstract fun javaType(): Type

    /**
     * Returns the first annotation whose class id equals fqName, or null when none matches.
     */
    override fun resolveType(fqName: ClassId) = annotations.find {
        it.annotation.annotationClass.java.classId.classId() == fqName
    }

    override fun equals(other: Any?): Boolean {
        return other is ReflectJavaType && javaType() == other.javaType()
    }

    override fun hashCode() = javaType().hashCode()

    override fun toString(): String = "${javaClass.name}: ${javaType()}"
}

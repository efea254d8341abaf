/*
 * Wraps a java.lang.reflect.TypeVariable for annotation lookup and identity. annotations and
 * resolveType read its declared annotations only when it is also an AnnotatedElement, and equality
 * and hashing follow the wrapped variable.
 */
package app.reflect.impl

import kotlin.reflect.jvm.internal.impl.name.ClassId
import app.reflect.AnnotatedDeclaration
import java.lang.reflect.AnnotatedElement
import java.lang.reflect.TypeVariable

class ReflectTypeVariable(val typeVariable: TypeVariable<*>) : ReflectElement(), AnnotatedDeclaration {

    override val annotations: Collection<Descriptor>
        get() = (typeVariable as? AnnotatedElement)?.declaredAnnotations?.let { com.bumptech.glide.b_2.h(it) } ?: emptyList()

    override fun resolveType(fqName: ClassId): Descriptor? =
        (typeVariable as? AnnotatedElement)?.declaredAnnotations?.let { annotations -> com.bumptech.glide.b_2.f(annotations, fqName) }

    override fun equals(other: Any?): Boolean {
        return other is ReflectTypeVariable && this.typeVariable == other.typeVariable
    }

    override fun hashCode(): Int {
        return typeVariable.hashCode()
    }

    override fun toString(): String {
        return "${javaClass.name}: $typeVariable"
    }
}

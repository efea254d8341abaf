/*
 * Reflected declaration carrying its own annotation array, an optional type, a name and a vararg
 * flag. Both annotations and resolveType pass the raw array to helper functions, and toString
 * renders the declaration like a parameter.
 */
package app.reflect.impl

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import app.reflect.AnnotatedDeclaration

class ReflectAnnotations(
        val type: ReflectJavaType?,
        val reflectAnnotations: Array<Annotation>,
        val name: String?,
        val isVararg: Boolean
) : ReflectElement(), AnnotatedDeclaration {


    override val annotations: Collection<Descriptor> get() = com.bumptech.glide.b_2.h(reflectAnnotations)


    override fun resolveType(fqName: ClassId): Descriptor? {
        return com.bumptech.glide.b_2.f(reflectAnnotations, fqName)
    }

    override fun toString(): String {
        // A null name prints as "null" and never reaches Name.identifier.
        val name = if (this.name != null) Name.identifier(this.name) else null
        // For example, a vararg named args prints as the class name, then "vararg args: " followed
        // by the type.
        return "${javaClass.name}: ${if (isVararg) "vararg " else ""}$name: $type"
    }
}

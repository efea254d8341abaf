/*
 * Wraps a WildcardType as a ReflectJavaType with no annotations. bound() turns its one meaningful
 * bound into the matching wrapper (primitive, array, wildcard or class) and rejects wildcards with
 * more than one upper or lower bound.
 */
package app.reflect.impl

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

class ReflectWildcardType(val wildcardType: WildcardType) : ReflectJavaType() {

    override fun javaType(): Type = wildcardType

    override val annotations: Collection<Descriptor> get() = emptyList()

    /** The single bound of this wildcard, or null when it is unbounded or only bounded by Object. */
    fun bound(): ReflectJavaType? {
        val upperBounds = wildcardType.upperBounds
        val lowerBounds = wildcardType.lowerBounds
        if (upperBounds.size > 1 || lowerBounds.size > 1) {
            throw UnsupportedOperationException("Wildcard types with many bounds are not yet supported: " + wildcardType)
        }
        // A lower bound takes precedence: ? super String reports upper bound Object and lower
        // bound String, so it yields ReflectClassType(String).
        if (lowerBounds.size == 1) {
            val bound = lowerBounds.single()
            return when {
                bound is Class<*> && bound.isPrimitive -> ReflectPrimitiveType(bound)
                // Generic array types such as T[] and array classes such as int[] both become
                // ReflectArrayType.
                bound is GenericArrayType || bound is Class<*> && bound.isArray -> ReflectArrayType(bound)
                bound is WildcardType -> ReflectWildcardType(bound)
                else -> ReflectClassType(bound)
            }
        } else if (upperBounds.size == 1) {
            val bound = upperBounds.single()
            // Object counts as no bound, so plain ? and ? extends Object both end in null, while ?
            // extends Number yields ReflectClassType(Number).
            if (bound != Any::class.java) {
                return when {
                    bound is Class<*> && bound.isPrimitive -> ReflectPrimitiveType(bound)
                    bound is GenericArrayType || bound is Class<*> && bound.isArray -> ReflectArrayType(bound)
                    bound is WildcardType -> ReflectWildcardType(bound)
                    else -> ReflectClassType(bound)
                }
            }
        }
        return null
    }
}

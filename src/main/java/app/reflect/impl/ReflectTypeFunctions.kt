/*
 * Four functions in one class: each companion instance fixes a kind and invoke dispatches on it.
 * The argument is cast without a check, so passing the wrong type throws ClassCastException.
 */
package app.reflect.impl

import kotlin.reflect.jvm.internal.impl.name.Name
import java.lang.reflect.ParameterizedType

/**
 * Four small functions on reflected types, selected by [kind].
 */
class ReflectTypeFunctions(val kind: Int): (Any?) -> Any?  {

    companion object {

        val ownerType = ReflectTypeFunctions(0)
        val typeArguments = ReflectTypeFunctions(1)

        val isAnonymous = ReflectTypeFunctions(2)
        val simpleName = ReflectTypeFunctions(3)
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val type: ParameterizedType = value as ParameterizedType
                // Yields null when the owner is absent or is a plain class rather than a
                // ParameterizedType.
                return type.ownerType as? ParameterizedType
            }
            1 -> {
                val type: ParameterizedType = value as ParameterizedType
                // The arguments come back as a lazy sequence over the array, in declaration order.
                return type.actualTypeArguments.asSequence()
            }
            2 -> {
                val element: Class<*> = value as Class<*>
                // Anonymous classes have an empty simple name, so this returns true for them.
                return element.simpleName.isEmpty()
            }
            else -> {
                val element: Class<*> = value as Class<*>
                // Returns null instead of throwing when the simple name is not a valid identifier.
                return element.simpleName.takeIf { Name.isValidIdentifier(it) }?.let { Name.identifier(it) }
            }
        }
    }
}

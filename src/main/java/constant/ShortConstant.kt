/*
 * Holds a Short constant whose type is the module's builtin Short. It renders as Kotlin source, so
 * 5 prints as "5.toShort()".
 */
package constant

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ShortConstant(value: Short) : ObjectHolder<Short>(value) {
    override fun getType(module: ModuleDescriptor): KotlinType = module.builtIns.getPrimitiveKotlinType(PrimitiveType.SHORT)
    override fun toString(): String = "${value.toInt()}.toShort()"
}

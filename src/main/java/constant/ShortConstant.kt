package constant

import app.builtins.PrimitiveType
import descriptors.ModuleDescriptor
import types.KotlinType

/**
 * Renders the value as a Kotlin expression, so 5 becomes "5.toShort()".
 */
class ShortConstant(value: Short) : ObjectHolder<Short>(value) {
    override fun getType(module: ModuleDescriptor): KotlinType = module.builtIns.getPrimitiveKotlinType(PrimitiveType.SHORT)
    override fun toString(): String = "${value.toInt()}.toShort()"
}

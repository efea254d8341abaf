/*
 * Holds a String constant whose type is the module's builtin String. It renders wrapped in double
 * quotes, so hi prints as "hi", and the content is appended unchanged.
 */
package constant

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class StringConstant(value: String) : ConstantValue<String>(value) {
    override fun getType(module: ModuleDescriptor): KotlinType = module.builtIns.stringType
    override fun toString(): String = buildString {
        append('\"')
        append(this@StringConstant.value)
        append('\"')
    }
}

/*
 * Provides two shared producers of built-ins objects, fixed by the constructor selector: b takes
 * the ServiceLoader path and c builds the object directly.
 */
package he

import java.util.ServiceLoader

// Selector 0 loads the built-ins loader through ServiceLoader, any other value creates default built-ins.
class a_2(@JvmField val a: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (a) {
            0 -> {
                val loader = ServiceLoader.load(c_2::class.java, c_2::class.java.classLoader)
                // Each call creates a fresh ServiceLoader and uses only the first implementation;
                // with none registered it throws instead of returning null.
                return loader.firstOrNull()
                    ?: throw IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
            }
            else -> {
                val builtins: i_2 = e_2(Ye.l_2("DefaultBuiltIns"))
                builtins.c(false)
                return builtins
            }
        }
    }

    companion object {
        @JvmField
        val b = a_2(0)

        @JvmField
        val c = a_2(1)
    }
}

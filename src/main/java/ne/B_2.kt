/*
 * Abstract package declaration bound to a module and a qualified name. Its text "package <name> of
 * <module>" is built once at construction and returned by toString. Visitors are dispatched with
 * the declaration itself.
 */
package ne

import Ie.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

abstract class B_2(module: ModuleDescriptor, val fqName: c_2) :
    n_2(module, le.g.a, fqName.g(), ke.Q_2.J),
    ke.G_2 {
    @JvmField
    val g_2: String = "package " + fqName + " of " + module

    final override fun d_3(): ModuleDescriptor {
        // Casts the superclass result, so it throws if that value is not a ModuleDescriptor.
        return super.d_3() as ModuleDescriptor
    }

    override val source: ke.Q_2
        get() = ke.Q_2.J

    final override fun <R, D> n(visitor: ke.n_2<R, D>, data: D): R {
        return visitor.m(this, data)
    }

    override fun toString(): String {
        return g_2
    }
}

package he

import Ze.e0_2
import ke.B_2
import ne.w_2

// Selector 0 looks up a built-in class by name, any other value builds an invariant array type of the module.
class g(@JvmField val b: i_2, @JvmField val a: Int) : Function1<Any?, Any> {
    override fun invoke(param: Any?): Any {
        when (a) {
            0 -> {
                // Selector 0 expects an Ie.g name, and any other argument type throws
                // ClassCastException.
                val name = param as Ie.g
                val module = b.k()
                val packageFqName = q_2.l
                val memberScope = (module.C(packageFqName) as w_2).h
                // A missing classifier or one that is not a ke.f raises AssertionError and is
                // never returned.
                val classifier = memberScope.c(name, se.c_2.FROM_BUILTINS)
                    ?: throw AssertionError("Built-in class " + packageFqName.c(name) + " is not found")
                if (classifier !is ke.f) {
                    throw AssertionError("Must be a class descriptor $name, but was $classifier")
                }
                return classifier
            }
            else -> {
                // This branch expects a B_2 module as its argument.
                val module = param as B_2
                return module.c().h(e0_2.INVARIANT, b.t())
            }
        }
    }
}

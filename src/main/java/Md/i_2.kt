/*
 * Does the same as h, but on top of c_2: it supplies an arity, and with no completion toString
 * renders the object as a lambda, not through the superclass.
 */
package Md

import Kd.f
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class i_2(
    override val arity: Int,
    completion: f<Any?>?
) : c_2(completion), FunctionBase<Any?> {
    override fun toString(): String {
        return if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
    }
}

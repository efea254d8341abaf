/*
 * Adds an arity to g-based objects, and when completion is null, toString renders the object as a
 * lambda.
 */
package Md

import Kd.f
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class h(
    override val arity: Int,
    completion: f<Any?>?
) : g(completion), FunctionBase<Any?> {
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}

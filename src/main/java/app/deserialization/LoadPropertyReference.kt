/*
 * Wraps a two-argument call as a function reference whose reflective name is loadProperty;
 * invoking it forwards to p1.f(p2).
 */
package app.deserialization

import De.G_2
import Ve.v_2
import kotlin.jvm.internal.FunctionReferenceImpl

object LoadPropertyReference: FunctionReferenceImpl(2, v_2::class.java, "loadProperty", "loadProperty(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Property;)Lorg/jetbrains/kotlin/descriptors/PropertyDescriptor;", 0), (v_2, G_2) -> Any? {
    override fun invoke(p1: v_2, p2: G_2): Any? = p1.f(p2)
}

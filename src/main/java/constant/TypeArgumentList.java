/*
 * Passes the list and a TypeFactory built from the given KotlinType with argument 5 to the
 * superclass, and keeps the type as well.
 */
package constant;

import java.util.List;

import factory.TypeFactory;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class TypeArgumentList extends TypeArgumentBase {
    public final KotlinType context;

    public TypeArgumentList(final List delegate, final KotlinType context) {
        super(delegate, new TypeFactory(context, 5));
        this.context = context;
    }
}

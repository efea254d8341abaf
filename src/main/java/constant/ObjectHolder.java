package constant;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;

/**
 * Adds nothing to ConstantValue; the delegate goes to the superclass unchanged.
 */
public abstract class ObjectHolder<T> extends ConstantValue<T> {
    public ObjectHolder(final T delegate) {
        super(delegate);
    }
}

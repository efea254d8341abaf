package constant;

/**
 * Adds nothing to ObjectWrapper; the delegate goes to the superclass unchanged.
 */
public abstract class ObjectHolder extends ObjectWrapper {
    public ObjectHolder(final Object delegate) {
        super(delegate);
    }
}

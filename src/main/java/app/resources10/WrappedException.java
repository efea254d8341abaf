package app.resources10;

/**
 * Extends Throwable directly, so it is a checked type that catch (Exception e) does not catch.
 */
public final class WrappedException extends Throwable {
    /**
     * Wraps the given throwable into a WrappedException
     * @param t the error or exception to wrap
     */
    public WrappedException(Throwable t) {
        super(t);
    }
}

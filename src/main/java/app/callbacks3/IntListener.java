package app.callbacks3;

/**
 * Listener interface for receiving an integer.
 *
 */
public interface IntListener {

    /**
     * Single abstract method, so a lambda or method reference can implement it.
     */
    void accept(int i);

}

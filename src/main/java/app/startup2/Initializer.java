/*
 * Declares a one-method contract, init, taking no arguments and returning nothing.
 */
package app.startup2;

public interface Initializer {
    void init();
}

/*
 * Defines a callback with one no-argument method that returns nothing.
 */
package app.resources5;

public interface Action2 {
    void run();
}

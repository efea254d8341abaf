/*
 * Declares a controller that can be shown, given a state with a flag, and reset.
 */
package app.control;

public interface ResettableController {

    void show();

    void setState(int state, boolean flag);

    void reset();
}

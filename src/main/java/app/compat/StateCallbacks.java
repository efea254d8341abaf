/*
 * Listener told when something is shown and when it is dismissed.
 */
package app.compat;

public interface StateCallbacks {
    public void onDismissed();

    public void onShown();
}

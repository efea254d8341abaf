/*
 * Callbacks for when something is hidden (onHide) or shown (onShow).
 */
package app.accounts;

public interface VisibilityListener {
    void onHide();

    void onShow();
}

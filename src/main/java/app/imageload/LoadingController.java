package app.imageload;

/**
 * The pay button's side of a payment component: whether the button may be pressed, and what a
 * press does.
 */
public interface LoadingController {
    boolean isEnabled();

    void handleClick();
}

/*
 * Plain mutable float bounds: four edges plus width and height.
 */
package app.ui.seekbar;

public final class RangeThumbBounds {
    public float bottom;
    public float height;
    public float left;
    public float right;
    public float top;
    public float width;
}

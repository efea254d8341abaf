/*
 * Two constants naming the minimum and maximum thumb.
 */
package app.ui.seekbar;

public enum ThumbIndex {
    MIN,
    MAX
}

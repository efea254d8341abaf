/*
 * Three vertical placements declared top to bottom, so their ordinals run 0, 1, 2.
 */
package app.ui.alignment;

public enum VerticalPosition {
    TOP,
    CENTER,
    BOTTOM
}

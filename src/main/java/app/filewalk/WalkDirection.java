/*
 * Order of a tree walk: top-down or bottom-up directory nodes.
 */
package app.filewalk;

public enum WalkDirection {
    TOP_DOWN,
    BOTTOM_UP
}

/*
 * Single-constant enum whose only value is MIN.
 */
package app.ui.seekbar;

public enum SeekbarLimit {
    MIN
}

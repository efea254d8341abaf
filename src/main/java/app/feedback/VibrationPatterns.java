/*
 * Exposes one shared four-element long array as a public static constant.
 */
package app.feedback;

public abstract class VibrationPatterns {
    public static final long[] PATTERNS = {0, 250, 150, 500};
}

/*
 * A mutable width and height pair that cannot be subclassed.
 */
package ui.sizes;

import app.measure.Measurable;

public final class FixedSizePair implements Measurable {
    public int width;
    public int height;
}

/*
 * A mutable width and height pair that subclasses can extend.
 */
package ui.sizes;

import app.measure.Measurable;

public class DimensionPair implements Measurable {
    public int width;
    public int height;
}

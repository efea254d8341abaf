/*
 * Adds a mutable depth to the inherited width and height pair.
 */
package ui.sizes;

public final class ExtendedDimensionPair extends DimensionPair {
    public int depth;
}

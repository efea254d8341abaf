/*
 * Marker interface that adds no members beyond those of Marker2.
 */
package app.api;

import app.address.input.Marker2;

public interface ScrollableContent extends Marker2 {
}

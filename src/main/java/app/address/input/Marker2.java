/*
 * Empty interface with no members; implementing it adds no behaviour.
 */
package app.address.input;

public interface Marker2 {
}

/*
 * Declares an interface with no members, so it contributes only a type.
 */
package app.resources7;

public interface Marker2 {
}

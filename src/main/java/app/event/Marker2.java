/*
 * Empty marker interface with no members; implementing it adds no behavior.
 */
package app.event;

public interface Marker2 {}

/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package app.inbox;

public interface InboxMarker {

}

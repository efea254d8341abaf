package app.resources10;

/**
 * Entry point of the service component for PeldarexFirebaseMessagingService; it has no members.
 */
public interface ServiceMarker {
}

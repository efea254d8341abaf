package app.analytics;

import app.subjects.SubjectType;
import java.util.HashMap;
import java.util.Map;

/**
 * One analytics event on its way to the trackers named in subjects; urgent events are sent without
 * waiting for the next batch.
 */
public final class TrackingEvent {
    public final String name;
    /** A copy of the given properties, so a tracker may add its shared ones. */
    public final Map<String, Object> properties;
    public final SubjectType[] subjects;
    public final boolean urgent;

    public TrackingEvent(String name, Map<String, ?> properties, SubjectType[] subjects, boolean urgent) {
        this.name = name;
        this.properties = new HashMap<>(properties);
        this.subjects = subjects;
        this.urgent = urgent;
    }
}

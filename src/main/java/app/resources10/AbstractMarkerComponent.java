package app.resources10;

import components.ComponentMarker;
import runtime.RuntimeEntryPoint;

/**
 * Abstract and empty. A concrete subclass must implement both interfaces.
 */
public abstract class AbstractMarkerComponent implements RuntimeEntryPoint, ComponentMarker {

}

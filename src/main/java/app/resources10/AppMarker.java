/*
 * An empty marker interface that AbstractComponent implements.
 */
package app.resources10;

public interface AppMarker {
}

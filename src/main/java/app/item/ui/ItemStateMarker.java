/*
 * Empty marker interface with no methods for implementers to provide.
 */
package app.item.ui;

public interface ItemStateMarker {
}

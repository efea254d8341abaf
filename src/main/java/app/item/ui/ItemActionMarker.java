package app.item.ui;

/**
 * Empty marker interface; implementing it adds no methods to provide.
 */
public interface ItemActionMarker {
}

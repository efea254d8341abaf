package app.resources5;

/**
 * Implemented by the application class; it has no members.
 */
public interface UiElementsProvider {
}

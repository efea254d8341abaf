package app.common.core.ui.listeners;

/**
 * Marks the synthetic constructors of the collections grid's adapter and row holder; callers pass
 * null, and no instance is ever made.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}

package components;

/**
 * Marks the generated component classes. It has no members.
 */
public interface ComponentMarker {
}

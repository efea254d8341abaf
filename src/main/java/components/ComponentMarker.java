package components;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Marks the generated component classes, so that Hilt's entry point lookup accepts them.
 */
public interface ComponentMarker extends GeneratedComponent {
}

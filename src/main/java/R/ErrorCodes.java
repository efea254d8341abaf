/*
 * Exposes a one-element set of error code strings, built once when the class loads.
 */
package R;

import core.CoreUtilsKt;

import java.util.Set;

public final class ErrorCodes {
    public static final Set<String> codes = CoreUtilsKt.singletonSet("A005");
}

/*
 * Extends Marker2 and declares no members of its own.
 */
package checkout.googlepay;

import components.Marker2;

public interface SubmitCallbacks extends Marker2 {
}

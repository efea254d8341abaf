/*
 * Contract that binds a PermissionOutcome to a ResultCallback and takes a CoroutineScope in
 * onResult.
 */
package checkout.state;

import kotlinx.coroutines.CoroutineScope;

public interface ResultBinder
{
    void bindCallback(final PermissionOutcome p0, final ResultCallback p1);
    
    void onResult(final CoroutineScope p0);
}

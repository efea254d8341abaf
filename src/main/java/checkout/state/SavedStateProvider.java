/*
 * Exposes a SavedStateHandle for state that survives process recreation.
 */
package checkout.state;

import androidx.lifecycle.SavedStateHandle;

public interface SavedStateProvider
{
    SavedStateHandle getSavedStateHandle();
}

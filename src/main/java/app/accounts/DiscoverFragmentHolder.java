/*
 * Implemented by objects that expose a DiscoverItemStorageRetainedFragment through
 * getDiscoverFragment.
 */
package app.accounts;

import com.peldarex.android.ui.DiscoverItemStorageRetainedFragment;

public interface DiscoverFragmentHolder {
    DiscoverItemStorageRetainedFragment getDiscoverFragment();
}

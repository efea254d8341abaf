package core.common.client.ui.tabs;

import androidx.fragment.app.FragmentActivity;

/**
 * A screen with the bottom tabs (CollectionActivity): it hands out its activity and itself, and
 * reloads its list when asked.
 */
public interface ActivityTabsProvider {
    FragmentActivity getFragmentActivity();

    ActivityTabsProvider getTabsProvider();

    void refresh();
}

package app.tabs

import app.obritor.ObriTorContent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names the tabs of a pager; kind 4 labels each tab of the grouped input sheet with its group.
 */
class TabConfigurationDispatcher(
    private val kind: Int,
    private val host: Any,
    private val content: Any,
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            4 -> tab.text = (content as ObriTorContent).groups[position].label
        }
    }
}

/*
 * When a tab is selected, its tag is passed as the chosen InboxFilter to the inbox fragment's view
 * model; unselecting and reselecting do nothing.
 */
package app.inbox

import com.google.android.material.tabs.TabLayout
import com.peldarex.android.core.common.entity.inbox.InboxFilter
import com.peldarex.android.myinbox.MyInboxFragment

// InboxTabSelectedListener — listens to tab selection changes
class InboxTabSelectedListener(val fragment: MyInboxFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val viewModel = fragment.getViewModel
        val tag = tab.tag
        // A tag that is not an InboxFilter, including a null tag, makes this cast throw.
        viewModel.selectFilter(tag as InboxFilter)
    }
    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}

package com.peldarex.android.ui.tab.fragment.discover

/**
 * Reposts itself every 50 ms while a layout pass runs and stops once the view or adapter is gone.
 */
class RecyclerAdapterRefresher(@JvmField val fragment: ShpDiscoverFragment) : Runnable {

    override fun run() {
        val recyclerView = fragment.recyclerView
        if (recyclerView == null || recyclerView.adapter == null) {
            return
        }
        // The adapter must not be notified during a layout pass, so try again shortly
        if (fragment.recyclerView.isComputingLayout) {
            fragment.recyclerView.postDelayed(this, 50L)
            return
        }
        val adpt = fragment.recyclerView.adapter
        if (adpt != null) {
            adpt.notifyDataSetChanged()
        }
    }
}

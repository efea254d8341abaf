package com.peldarex.elisa.home.sell

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.R

/**
 * The main screen's events for the home sell tab, by [kind]: 0 the tab was selected (loads it when
 * nothing is shown yet), 1 a refresh was requested, 2 a scroll to the top was requested.
 */
class MainEventObserver(private val kind: Int, private val fragment: HomeSellFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> if (fragment.viewModel.items.value?.data == null) fragment.viewModel.refresh()
            1 -> fragment.viewModel.refresh()
            else -> fragment.view?.findViewById<RecyclerView>(R.id.recyclerView)?.smoothScrollToPosition(0)
        }
    }
}

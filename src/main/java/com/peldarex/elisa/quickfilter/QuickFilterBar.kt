/*
 * A LinearLayout that inflates a bar with a horizontal RecyclerView backed by a QuickFilterAdapter
 * created during construction. setQuickFilterChangedListener hands the listener to that adapter
 * both for filter changes and, wrapped in ClearAllListener, as its clear-all callback. Until it is
 * called, the adapter has no listener.
 */
package com.peldarex.elisa.quickfilter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.AdResourceIds
import com.peldarex.android.R
import com.peldarex.elisa.quickfilter.listener.QuickFilterChangedListener

class QuickFilterBar : LinearLayout {

    private var listener: QuickFilterChangedListener? = null
    /**
     * Only the instance created in initView is attached to the RecyclerView; assigning another
     * adapter here does not attach it.
     */
    var adapter: QuickFilterAdapter? = null

    /**
     * Both constructors require an AttributeSet and only pass it on to LinearLayout.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // With this as root the layout is attached to the bar and the bar itself is returned, so
        // view is this.
        val view = LayoutInflater.from(context).inflate(R.layout.quick_filter_bar, this)
        adapter = QuickFilterAdapter()
        view.findViewById<RecyclerView>(AdResourceIds.id.rvQuickFilter).adapter = adapter
        view.findViewById<RecyclerView>(AdResourceIds.id.rvQuickFilter).layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
    }

    /**
     * A later call replaces the listener and the clear-all callback on the current adapter.
     */
    fun setQuickFilterChangedListener(quickFilterChangedListener: QuickFilterChangedListener) {
        this.listener = quickFilterChangedListener
        adapter?.listener = quickFilterChangedListener
        adapter?.onClearAllClickListener = ClearAllListener(quickFilterChangedListener)
    }

    /**
     * Adapts the listener to the no-argument function type that the adapter's
     * onClearAllClickListener holds.
     */
    private class ClearAllListener(
            private val listener: QuickFilterChangedListener
    ) : () -> Unit {

        override fun invoke() {
            listener.onClearAllFilters()
        }

    }
}

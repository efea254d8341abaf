/*
 * Lays out saved search alerts as a vertical list of inflated rows, showing at most three at
 * first. setMelleVan copies the alerts, clears the layout, adds rows for the first three and, when
 * there are more, a button row whose click clears the layout and adds a row for every alert. Each
 * row's SearchAlertViewHolder reports clicks and deletes to itemListener, which passes them to
 * whatever searchAlertItemListener is set at that moment.
 */
package com.peldarex.android.mellevan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peldarex.android.entity.PeldarexSearchAlert

class MelleVanView : LinearLayout {

    var searchAlertItemListener: SearchAlertItemListener? = null
    var alerts: MutableList<PeldarexSearchAlert> = ArrayList()
    /**
     * Keyed by alert, so equal alerts share one entry holding the holder bound last.
     */
    val viewHolders: HashMap<PeldarexSearchAlert, SearchAlertViewHolder> = HashMap()
    var expandState = EXPAND_STATE_NO_MORE

    /**
     * Reads searchAlertItemListener at event time, so it can be set after the rows exist; while it
     * is null, events are dropped.
     */
    val itemListener = object : SearchAlertItemListener {

        override fun onAlertClick(alert: PeldarexSearchAlert) {
            searchAlertItemListener?.onAlertClick(alert)
        }

        override fun onAlertDelete(alert: PeldarexSearchAlert) {
            searchAlertItemListener?.onAlertDelete(alert)
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    fun addAlertViews(alerts: List<PeldarexSearchAlert>) {
        alerts
            .forEach {
                // Inflated without attaching, then added, so rows keep the order of the given
                // list.
                val view = LayoutInflater.from(context).inflate(2131558838, this, false)
                addView(view)
                val viewHolder = SearchAlertViewHolder(view, itemListener)
                viewHolder.bindAlert(it)
                viewHolders[it] = viewHolder
            }
    }

    fun addMoreButton() {
        // With five alerts this adds the button below three rows; with exactly three, no button is
        // added.
        if (alerts.size > 3 && expandState != EXPAND_STATE_SHOW_MORE)
        {
            expandState = EXPAND_STATE_NO_MORE
            val view = LayoutInflater.from(context).inflate(2131558963, this, false)
            // "Show more" lists every alert in place of the first three and the button.
            view.setOnClickListener { removeAllViews(); addAlertViews(alerts) }
            addView(view)
        }
    }

    fun setMelleVan(_alerts: List<PeldarexSearchAlert>) {
        // Copies the input, so later changes by the caller do not alter the full list that the
        // button shows.
        this.alerts = ArrayList(_alerts)
        this.removeAllViews()
        addAlertViews(alerts.take(3))
        addMoreButton()
    }

    companion object {
        const val DEFAULT_STATE = 0
        private const val EXPAND_STATE_SHOW_MORE = 1
        private const val EXPAND_STATE_NO_MORE = 2
    }
}

package com.peldarex.android.mellevan

import com.peldarex.android.entity.PeldarexSearchAlert

/**
 * The search-alert list's listener: a row tap opens the alert, its remove button deletes it.
 */
interface SearchAlertItemListener : SearchAlertListener {
    fun onAlertDelete(alert: PeldarexSearchAlert)

    override fun onRemoveClick(alert: PeldarexSearchAlert) = onAlertDelete(alert)
}

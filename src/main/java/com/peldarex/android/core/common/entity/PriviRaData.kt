/*
 * Holds import, export and insurance-claim flags, a check time and a purchase URL; an omitted
 * check time becomes the construction time.
 */
package com.peldarex.android.core.common.entity

import org.joda.time.DateTime

data class PriviRaData(
        val imported: Boolean = false,
        val exported: Boolean = false,
        val insuranceClaim: Boolean = true,
        val dateChecked: DateTime = DateTime.now(),
        val purchaseUrl: String = ""
)
